package com.welratec.bdmy.adapter

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welratec.bdmy.bean.HomeBannerBean
import com.welratec.common.callback.OnCommonCallBack2
import com.welratec.common.utils.singleclick.onSingleClick
import com.youth.banner.adapter.BannerAdapter

/**
 * The man's home banner: one plain text page per entry. A tap reports
 * back(bean.index, bean, 0) to the callback set with [setCommonCallBack2].
 */
class HomeBannerAdapter(val context: Context, mDatas: MutableList<HomeBannerBean>) :
    BannerAdapter<HomeBannerBean, HomeBannerHolder>(mDatas) {

    private var bannerCallBack: OnCommonCallBack2? = null

    fun setCommonCallBack2(callBack: OnCommonCallBack2) {
        bannerCallBack = callBack
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): HomeBannerHolder {
        val tvTitle = TextView(parent.context)
        // -1 is MATCH_PARENT for both sides, because banner pages must fill the whole banner.
        tvTitle.layoutParams = ViewGroup.LayoutParams(-1, -1)
        tvTitle.gravity = Gravity.CENTER
        tvTitle.textSize = 16F
        return HomeBannerHolder(tvTitle)
    }

    override fun onBindView(holder: HomeBannerHolder, data: HomeBannerBean, position: Int, size: Int) {
        holder.tvTitle.text = titleOf(data.action)
        holder.itemView.onSingleClick {
            bannerCallBack?.back(data.index, data, 0)
        }
    }

    private fun titleOf(action: String): String = when (action) {
        "recharge" -> "首充"
        "vip" -> "开通会员"
        "speed" -> "极速约会"
        "recoman" -> "求男神"
        else -> action
    }
}

class HomeBannerHolder(val tvTitle: TextView) : RecyclerView.ViewHolder(tvTitle)
