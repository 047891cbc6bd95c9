/*
 * Binds each person card in a feed list: avatar, name coloured by membership level, a subtitle
 * built from city, job, age and height, up to three photos in a nested HomeChildImgItemAdapter
 * grid, and a greet or message menu. The first row, while not yet greeted, plays a looping SVGA
 * hint, set up in convert and again in onViewAttachedToWindow. A payload refresh swaps that hint
 * for a larger greeting animation. The finish callback installed by the full convert then hides
 * the greeting animation and shows the message menu. onViewRecycled stops the loop for
 * non-recyclable holders.
 */
package com.welratec.home.ui.adapter

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.welratec.common.support.Constants
import com.welratec.common.utils.ActivityPageManager
import com.welratec.common.utils.ImageUtils
import com.welratec.common.utils.loadImage
import com.welratec.common.utils.logd
import com.welratec.common.utils.showMoney
import com.welratec.common.utils.singleclick.determineTriggerSingleClick
import com.welratec.common.widget.SecConstraintLayout
import com.welratec.home.R
import com.welratec.home.bean.PeopleNearbyItemBean

class HotPushAdapter(val ctx:Context, data: MutableList<PeopleNearbyItemBean>?) :
    BaseQuickAdapter<PeopleNearbyItemBean, BaseViewHolder>(R.layout.item_hot_push, data) {
    override fun convert(holder: BaseViewHolder, item: PeopleNearbyItemBean) {
        context.loadImage(
            holder.getView<ImageView>(R.id.ivHeader),
            item.headPortrait,
            R.drawable.ic_head_default
        )
        // Returning true without calling super reports every accessibility action on clMenu as
        // handled without carrying it out.
        holder.getView<SecConstraintLayout>(R.id.clMenu).accessibilityDelegate = object : View.AccessibilityDelegate(){
            override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean {
                return true
            }
        }
        // City text is kept only for sex 1; every other row starts with an empty city.
        val cityName = if(item.sex==1) item.cityName?:"" else ""
        var mSubtitleJobs = ""
        /**
         * 如果showAge > 0 且 showHight>0, 则要展示"|“分割
         * showAge==0 且showHeight>0, 则不需要展示”|“分割
         * showAge >0 且 showHeight == 0，则不需要展示”|“分割
         */
        val jobs = item.jobs
        // With isShowAge on: no jobs, age 25 and height 170 give "25岁 | 170cm"; jobs "Teacher",
        // age 0 and height 165 give "Teacher | 165cm"; no jobs and neither value give an empty
        // string.
        mSubtitleJobs = if (jobs.isNullOrEmpty()) {
            if (Constants.isShowAge && item.age > 0) {
                "${item.age}岁${if (item.height > 0) " | ${item.height}cm" else ""}"
            } else {
                if (item.height > 0) "${item.height}cm" else ""
            }
        } else {
            "${jobs}${if (Constants.isShowAge && item.age > 0) {
                " | ${item.age}岁${if (item.height > 0) " | ${item.height}cm" else ""}"
            } else {
                if (item.height > 0) " | ${item.height}cm" else ""
            }}"
        }
        val cityNameResult: String = if (cityName.isNotEmpty()) {
            if (mSubtitleJobs.isNotEmpty()) {
                // Splitting on "|" counts the subtitle parts. Fewer than three are appended whole
                // after the city. Three keep only the first two, trimmed. For example, city
                // "Shanghai" with "Teacher | 25岁 | 170cm" gives "Shanghai | Teacher | 25岁",
                // dropping the height.
                val list = mSubtitleJobs.split("|")
                if (list.isNotEmpty()) {
                    if (list.size < 3 && list.size > 0) {
                        "$cityName | $mSubtitleJobs"
                    } else {
                        val builder = StringBuilder()
                        list.forEachIndexed { index, s ->
                            if(index<2){
                                builder.append(" | " + s.trim())
                            }
                        }
                        "$cityName$builder"
                    }
                } else {
                    cityName
                }
            } else {
                cityName
            }
        } else {
            mSubtitleJobs
        }
        // ivRealName is always hidden. The real-person badge shows only for isReal 1 when sex is
        // not 1.
        holder.setText(R.id.tvName, item.nickName)
            .setGone(R.id.ivRealName, true)
            .setGone(R.id.ivRealPeople, item.isReal != 1 || item.sex == 1)
            .setText(
                R.id.tvHomeTown,
                cityNameResult
            )
            .setGone(R.id.tvHomeTown,cityNameResult.isNullOrEmpty())
            .setText(R.id.tvIntroduction, item.remark)
            .setText(R.id.tvHot, item.activeNum.toString().showMoney().toString())
            .setGone(R.id.iv_online_state_itemhp, item.isOnLine == 0)//是否在线
            .setText(R.id.tv_dashan_itemhp, if (item.isSayHi == 0) "打招呼" else "发消息")
            .setBackgroundResource(
                R.id.tv_dashan_itemhp,
                if (item.isSayHi == 0) R.drawable.bg_home_say_hello1 else R.drawable.bg_home_say_hello2
            )
            .setGone(R.id.ivVip,item.lvMember<=0||item.sex==2)//是否会员
            .setTextColor(R.id.tvName,
                ContextCompat.getColor(context,
                    if (item.lvMember<=0) R.color.color_2A3034 else R.color.color_EF1F64))//vip
            .setImageResource(R.id.ivMenu,if(item.isSayHi==0) R.drawable.ic_dashan_home else R.drawable.ic_sixin_home)
            .setText(R.id.tvMenu,if(item.isSayHi==0) "搭讪" else "私信")
            .setTextColor(R.id.tvMenu,ContextCompat.getColor(context,if(item.isSayHi==0) R.color.black else R.color.main_end))
        // resource holds photo URLs joined by "|"; null or empty yields no photos.
        val list = if ((item.resource ?: "").isEmpty()) {
            listOf()
        } else {
            (item.resource ?: "").split("|")
        }
        logd("--lfc", "item.resource" + item.resource)
        logd("--lfc", "listSplite" + list)
        var listImgs: MutableList<String> = mutableListOf()
        listImgs.addAll(list)
        // Only the first three photos are kept, so "a|b|c|d" keeps a, b and c.
        if (listImgs.size > 3) {
            listImgs = listImgs.subList(0, 3)
        }
        val recyclerView = holder.getView<RecyclerView>(R.id.recyclerView)

        // A fresh child adapter and a three-column grid layout manager are created on every bind.
        val adapterImg =
            HomeChildImgItemAdapter(listImgs)
        recyclerView.layoutManager = GridLayoutManager(ctx, 3, RecyclerView.VERTICAL, false)
        adapterImg.addChildClickViewIds(R.id.lay_root_img)
        // Tapping a photo opens a preview of the same listImgs at the tapped position on the
        // current activity, and does nothing when there is none.
        adapterImg.setOnItemChildClickListener { _, view, position ->
            view.determineTriggerSingleClick{
                when (view.id) {
                    R.id.lay_root_img -> {
                        ActivityPageManager.getInstance().currentActivity?.let {
                            ImageUtils().showImagePreview(
                                it,
                                listImgs,
                                position
                            )
                        }
                    }
                    else -> {}
                }
            }
        }
        recyclerView.adapter = adapterImg
        // The grid is hidden when the row has no photos.
        recyclerView.visibility = if(listImgs.size==0) View.GONE else View.VISIBLE
        val svgaLoopView = holder.getView<SVGAImageView>(R.id.svgaLoop)
        // Only adapter position 0, and only while isSayHi is 0, decodes home_greetings_loop.svga
        // from assets and plays it from frame 0.
        if(holder.absoluteAdapterPosition==0 && item.isSayHi==0){
            svgaLoopView.visibility= View.VISIBLE
            holder.getView<ImageView>(R.id.ivMenu).visibility = View.VISIBLE
            SVGAParser(context).decodeFromAssets("home_greetings_loop.svga", object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    svgaLoopView.setVideoItem(videoItem)
                    svgaLoopView.stepToFrame(0, true)
                }
                override fun onError() {}
            })
        }else{
            holder.getView<ImageView>(R.id.ivMenu).visibility = View.VISIBLE
            // INVISIBLE rather than GONE keeps the loop view's space in the layout.
            svgaLoopView.visibility= View.INVISIBLE
        }

        val svgaSayView = holder.getView<SVGAImageView>(R.id.svga)
        // Serves the greeting animation started by the payload convert. On finish it hides that
        // animation and shows clMenu with the message icon and main_end colour, while the label
        // still follows the isSayHi captured at this bind.
        svgaSayView.callback = object : SVGACallback {
            override fun onPause() {}
            override fun onFinished() {
                svgaSayView.visibility= View.INVISIBLE
                holder.setGone(R.id.clMenu,false)
                    .setImageResource(R.id.ivMenu,R.drawable.ic_sixin_home)
                    .setText(R.id.tvMenu,if(item.isSayHi==0) "搭讪" else "私信")
                    .setTextColor(R.id.tvMenu,ContextCompat.getColor(context,R.color.main_end))
            }

            override fun onRepeat() {}
            override fun onStep(frame: Int, percentage: Double) {
            }
        }
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        try {
            // Only holders marked not recyclable have their loop animation stopped; any exception
            // from the lookup or stop is printed and swallowed.
            if(!holder.isRecyclable){
                holder.getView<SVGAImageView>(R.id.svgaLoop).stopAnimation()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        if(data.size>0){
            // The item is not passed here, so the check reads data[0]; the size check above
            // prevents indexing an empty list. The loop is decoded again on every attach of the
            // first row.
            if(holder.absoluteAdapterPosition==0 && data[0].isSayHi==0){
                val svgaLoopView = holder.getView<SVGAImageView>(R.id.svgaLoop)
                svgaLoopView.visibility= View.VISIBLE
                holder.getView<ImageView>(R.id.ivMenu).visibility = View.VISIBLE
                SVGAParser(context).decodeFromAssets("home_greetings_loop.svga", object : SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        svgaLoopView.setVideoItem(videoItem)
                        svgaLoopView.stepToFrame(0, true)
                    }
                    override fun onError() {}
                })
            }
        }
    }
    /**
     * Runs for refreshes that carry a payload. It hides the small loop, shows the svga view and
     * plays greetings.svga from frame 0, relying on the callback set by the earlier full bind to
     * restore the menu when it ends.
     */
    override fun convert(holder: BaseViewHolder, item: PeopleNearbyItemBean, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        // 小渐变SVGA隐藏
        holder.getView<SVGAImageView>(R.id.svgaLoop).visibility= View.INVISIBLE
        //显示大渐变SVGA
        val svgaSayView = holder.getView<SVGAImageView>(R.id.svga)
        svgaSayView.visibility= View.VISIBLE
        holder.setGone(R.id.clMenu,false)
        holder.getView<ImageView>(R.id.ivMenu).visibility = View.VISIBLE
        SVGAParser(context).decodeFromAssets("greetings.svga", object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                svgaSayView.setVideoItem(videoItem)
                svgaSayView.stepToFrame(0, true)
            }
            override fun onError() {}
        })
    }
}
