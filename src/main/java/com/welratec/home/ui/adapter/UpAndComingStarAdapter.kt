/*
 * Binds each nearby-person entry to a list row: avatar, name, a combined city/job/age/height tag,
 * introduction, activity count, badges, a greeting button and up to three photos in a nested
 * three-column grid. Each row has two SVGA animations. One is a looping hint, played only on the
 * first row when the person has not been greeted. The other is a one-shot greeting, played by the
 * payload bind. The full bind registers the finish callback that the payload bind's animation
 * later triggers, so a row must be fully bound before a payload update reaches it. Attach and
 * recycle hooks restart or stop the looping hint as rows move on and off screen.
 */
package com.welratec.home.ui.adapter

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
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

/**
 * ctx is used only for the photo grid's layout manager; every other lookup uses the adapter's own
 * context.
 */
class UpAndComingStarAdapter(val ctx: Context, data: MutableList<PeopleNearbyItemBean>?) :
    BaseQuickAdapter<PeopleNearbyItemBean, BaseViewHolder>(R.layout.item_up_and_coming_star, data) {
    override fun convert(holder: BaseViewHolder, item: PeopleNearbyItemBean) {
        context.loadImage(holder.getView(R.id.ivHeader), item.headPortrait, R.drawable.ic_head_default)
        // The delegate reports every accessibility action as handled without calling the default
        // behaviour, so those actions are not carried out on the menu area.
        holder.getView<SecConstraintLayout>(R.id.clMenu).accessibilityDelegate = object : View.AccessibilityDelegate() {
            override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean {
                return true
            }
        }
        // City is part of the tag only when sex is 1; for any other value the tag is built from
        // job, age and height alone.
        val cityName = if (item.sex == 1) (item.cityName ?: "") else ""
        val ageSizeText = if (item.jobs.isNullOrEmpty()) {
            // The age is shown only when Constants.isShowAge is true and age is positive, and
            // height only when positive. Age 25 and height 170 give "25岁 | 170cm". With age hidden
            // this is "170cm", and with neither it is "", which hides tvHomeTown.
            if (Constants.isShowAge && item.age > 0) item.age.toString() + "岁" + (if (item.height > 0) " | ${item.height}cm" else "") else (if (item.height > 0) "${item.height}cm" else "")
        } else {
            // With a job, each present part is joined with " | ": job J, age 25 and height 170
            // give "J | 25岁 | 170cm", and with age hidden this is "J | 170cm".
            item.jobs +
                    (if (Constants.isShowAge && item.age > 0) " | ${item.age}岁" + (if (item.height > 0) " | ${item.height}cm" else "") else (if (item.height > 0) " | ${item.height}cm" else ""))
        }
        var tagName =
            if (cityName.isNotEmpty()) {
                if (ageSizeText.isNotEmpty()) {
                    // split always returns at least one part, so the size check below only chooses
                    // between appending the whole text and keeping its first two parts.
                    val listTag = ageSizeText.split("|")
                    var tagName1 = cityName
                    if (listTag.isNotEmpty()) {   //有城市时最多再拼接前2条标签
                        // Fewer than three parts are appended whole: city C with "25岁 | 170cm"
                        // gives "C | 25岁 | 170cm". Three or more parts keep only the first two,
                        // trimmed, so "J | 25岁 | 170cm" gives "C | J | 25岁".
                        tagName1 = if (listTag.size < 3 && listTag.isNotEmpty()) "$cityName | $ageSizeText" else {
                            var sbTemp = StringBuilder()
                            listTag.forEachIndexed { index, s ->
                                if (index < 2) {
                                    sbTemp.append(" | ${s.trim()}")
                                }
                            }
                            "$cityName$sbTemp"
                        }
                    }
                    tagName1
                } else cityName
            } else if (ageSizeText.isNotEmpty()) {
                ageSizeText
            } else ""


        // ivRealName is hidden on every row. ivRealPeople shows only when isReal is 1 and sex is
        // not 1, and ivVip only when lvMember is positive and sex is not 2. isSayHi 0 selects the
        // greeting texts, icons and backgrounds; any other value selects the message ones.
        holder.setText(R.id.tvName, item.nickName)
            .setGone(R.id.ivRealName, true)
            .setGone(R.id.ivRealPeople, !(item.isReal == 1 && item.sex != 1))
            .setText(R.id.tvHomeTown, tagName)
            .setGone(R.id.tvHomeTown, tagName.isEmpty())
            .setText(R.id.tvIntroduction, item.remark)
            .setText(R.id.tvHot, item.activeNum.toString().showMoney())
            .setGone(R.id.iv_online_state_itemhp, item.isOnLine == 0)
            .setText(R.id.tv_dashan_itemhp, if (item.isSayHi == 0) "打招呼" else "发消息")
            .setBackgroundResource(
                R.id.tv_dashan_itemhp,
                if (item.isSayHi == 0) R.drawable.bg_home_say_hello1 else R.drawable.bg_home_say_hello2
            )
            .setGone(R.id.ivVip, !(item.lvMember > 0 && item.sex != 2))
            .setTextColor(
                R.id.tvName,
                ContextCompat.getColor(context, if (item.lvMember > 0) R.color.color_EF1F64 else R.color.color_2A3034)
            )
            .setImageResource(
                R.id.ivMenu,
                if (item.isSayHi == 0) R.drawable.ic_dashan_home else R.drawable.ic_sixin_home
            )
            .setText(
                R.id.tvMenu,
                if (item.isSayHi == 0) "搭讪" else "私信"
            )
            .setTextColor(
                R.id.tvMenu,
                ContextCompat.getColor(context, if (item.isSayHi == 0) R.color.black else R.color.main_end)
            );
        // 图集
        val imgRecyclerView = holder.getView<RecyclerView>(R.id.recyclerView)
        // An empty or null resource yields no photos and hides the grid; otherwise the
        // "|"-separated entries are shown in their given order.
        val listSplite = if (item.resource.isNullOrEmpty()) emptyList() else item.resource!!.split("|")
        logd("--lfc", "item.resource" + item.resource)
        logd("--lfc", "listSplite" + listSplite)
        var listImgs = mutableListOf<String>()
        listImgs.addAll(listSplite)
        if (listImgs.size > 3) {//给adapter显示最多3张
            // subList is a view over the first three entries. This capped list is what both the
            // grid and the preview receive, so preview positions match grid positions.
            listImgs = listImgs.subList(0, 3)
        }
        // A new photo adapter and click listener are created on every bind, replacing whatever the
        // recycled grid held.
        val adapterImg = HomeChildImgItemAdapter(listImgs)
        if (imgRecyclerView != null) {
            imgRecyclerView.layoutManager = GridLayoutManager(ctx, 3, GridLayoutManager.VERTICAL, false)
            adapterImg.addChildClickViewIds(R.id.lay_root_img)
            adapterImg.setOnItemChildClickListener { adapter, view, position ->
                view.determineTriggerSingleClick {
                    when (view.id) {
                        R.id.lay_root_img -> {
                            // The preview needs an Activity, so nothing opens when the page
                            // manager has no current one.
                            ActivityPageManager.getInstance().currentActivity?.let {
                                ImageUtils().showImagePreview(it, listImgs, position)
                            }
                        }
                    }
                }
            }
            imgRecyclerView.adapter = adapterImg
        }
        imgRecyclerView.isVisible = listImgs.isNotEmpty()
        // 设置SVGA动画
        val svgaImageView = holder.getView<SVGAImageView>(R.id.svgaLoop);
        // The looping hint plays only on the row at absolute position 0 and only while isSayHi is
        // 0. Every other row keeps svgaLoop invisible, which still occupies layout space, with
        // ivMenu shown.
        if (holder.absoluteAdapterPosition == 0 && item.isSayHi == 0) {
            svgaImageView.visibility = View.VISIBLE
            holder.getView<ImageView>(R.id.ivMenu).visibility = View.VISIBLE
            // A new parser decodes the asset on each such bind; once decoding completes,
            // stepToFrame(0, true) starts playback from the first frame.
            val parser = SVGAParser(context)
            parser.decodeFromAssets("home_greetings_loop.svga", object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    svgaImageView.videoItem = videoItem
                    svgaImageView.stepToFrame(0, true)
                }

                // A decode error is ignored, leaving the loop view visible with whatever video it
                // already held.
                override fun onError() {}
            })
        } else {
            holder.getView<ImageView>(R.id.ivMenu).visibility = View.VISIBLE
            svgaImageView.visibility = View.INVISIBLE
        }
        //打招呼的svga
        val svgaImageViewSay = holder.getView<SVGAImageView>(R.id.svga)
        // This callback is registered on every full bind so that the one-shot greeting started by
        // the payload bind ends in the message state.
        svgaImageViewSay.setCallback(object : SVGACallback {
            override fun onFinished() {
                //这儿要在动画执行完成再显示打招呼的view
                svgaImageViewSay.visibility = View.INVISIBLE
                // The icon and colour switch to the message state unconditionally, while the text
                // still depends on isSayHi of the item captured at this bind.
                holder.setGone(R.id.clMenu, false)
                    .setImageResource(
                        R.id.ivMenu,
                        R.drawable.ic_sixin_home
                    )
                    .setText(
                        R.id.tvMenu,
                        if (item.isSayHi == 0) "搭讪" else "私信"
                    )
                    .setTextColor(
                        R.id.tvMenu,
                        ContextCompat.getColor(context, R.color.main_end)
                    );
            }

            override fun onPause() {}

            override fun onRepeat() {}

            override fun onStep(frame: Int, percentage: Double) {}
        })

    }


    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        try {
            // The looping hint is stopped only for holders marked not recyclable; any exception is
            // printed and the recycle still completes.
            if (!holder.isRecyclable) {
                val svgaImageView = holder.getView<SVGAImageView>(R.id.svgaLoop)
                svgaImageView.stopAnimation()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


    }

    /**
     * A row can be reattached without being bound again, so the looping hint is restarted here for
     * the first row. The check reads data[0] rather than the holder's bound item.
     */
    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (data.size > 0 && holder.absoluteAdapterPosition == 0 && data[0].isSayHi == 0) {
            val svgaImageView = holder.getView<SVGAImageView>(R.id.svgaLoop)
            svgaImageView.visibility = View.VISIBLE
            holder.getView<ImageView>(R.id.ivMenu).visibility = View.VISIBLE
            val parser = SVGAParser(context)
            parser.decodeFromAssets("home_greetings_loop.svga", object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    svgaImageView.videoItem = videoItem
                    svgaImageView.stepToFrame(0, true)
                }

                override fun onError() {}
            })
        }
    }

    /**
     * Any payload runs this path regardless of its content: it hides the loop hint, shows clMenu
     * and plays greetings.svga once decoded. When the player finishes, the callback set in the
     * full bind switches the menu to the message state.
     */
    override fun convert(holder: BaseViewHolder, item: PeopleNearbyItemBean, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        //  执行打招呼的动画
        holder.getView<SVGAImageView>(R.id.svgaLoop).visibility = View.INVISIBLE
        val svgaImageViewSay = holder.getView<SVGAImageView>(R.id.svga)
        svgaImageViewSay.visibility = View.VISIBLE
        holder.setGone(R.id.clMenu, false)
        holder.getView<ImageView>(R.id.ivMenu).visibility = View.VISIBLE

        val parser = SVGAParser(context)
        parser.decodeFromAssets("greetings.svga", object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                svgaImageViewSay.videoItem = videoItem
                svgaImageViewSay.stepToFrame(0, true)
            }

            override fun onError() {}
        })
    }
}
