/*
 * Drives a banner carousel with one matching page per CommonCustomeBean. Each page shows a title
 * chosen by type, an online-count caption and a looping CoverFlowAdapter strip. Its join button
 * reports the page type through commonCallBack2, which the owner must set before taps. The owner
 * replaces the page list with updateData.
 */
package com.welratec.home.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.welratec.common.R
import com.welratec.common.bean.CommonCustomeBean
import com.welratec.common.callback.OnCommonCallBack2
import com.welratec.common.support.myInfo
import com.welratec.common.utils.singleclick.onSingleClick
import com.welratec.common.widget.auto_recyclerview.CoverFlowAdapter
import com.youth.banner.adapter.BannerAdapter

class HomeMatchingBannerAdapter(val context: Context, mDatas: MutableList<CommonCustomeBean>) :
    BannerAdapter<CommonCustomeBean, MatchingRootHolder>(mDatas) {
    //    创建ViewHolder
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): MatchingRootHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_home_matching_banner, parent, false);
        // Banner pages must fill the whole banner.
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return MatchingRootHolder(view)
    }

    override fun onBindView(
        holder: MatchingRootHolder,
        data: CommonCustomeBean,
        position: Int,
        size: Int
    ) {
        // Only types 1 and 2 set a title; any other type leaves the title text unchanged.
        if (data.type == 1) {
            holder.tvTitle1Itemhmb?.text = "语音速配"
        } else if (data.type == 2) {
            holder.tvTitle1Itemhmb?.text = "视频速配"
        }
        //onLineCounts
        if (data.onlineCounts == 0) {
            // A zero count clears the caption instead of showing 0; a count of 12 gives "12"
            // followed by the players suffix.
            holder.tvTitel2Itemhmb?.text = ""
        } else {
            holder.tvTitel2Itemhmb?.text = "" + data.onlineCounts + "人在玩"
        }


        holder.rlvUsersItemhmb?.let {
            // A new CoverFlowAdapter is built on every bind, using the current user's sex from
            // myInfo.
            it.adapter = CoverFlowAdapter(it.context, true, myInfo.sex)
            it.setLoop()
            it.start()
        }
        holder.tvJionusItemhmb?.onSingleClick {
            when (data.type) {
                1 -> {
                    // The callback receives the type as the string "1" or "2"; any other type does
                    // nothing on tap.
                    commonCallBack2?.onAchieve("1")
                }
                2 -> {
                    commonCallBack2?.onAchieve("2")
                }
            }
        }
    }

    var commonCallBack2: OnCommonCallBack2? = null
    fun updateData(data: MutableList<CommonCustomeBean>?) {
        // Clearing first means a null or empty list leaves the banner with no pages.
        this.mDatas.clear()
        if (!data.isNullOrEmpty()) {
            this.mDatas.addAll(data)
        }
        notifyDataSetChanged()
    }
}
