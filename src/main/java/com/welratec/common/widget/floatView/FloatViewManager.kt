package com.welratec.common.widget.floatView

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.imsdk.v2.V2TIMMessage
import com.welratec.common.utils.SizeUtils
import com.welratec.common.utils.loadImage
import java.lang.ref.WeakReference

/**
 * A small panel floating at the right edge of a screen that lists who sent the new messages not
 * yet read: one line per sender (avatar, name, count). Tapping a line posts LiveEventBus
 * "clickBoyNewMessage" with the index, in the list last given to [setList], of that sender's
 * first message; "×" posts "cleanAllBoyNewMessage". It is hidden while the list is empty.
 */
class FloatViewManager private constructor() {

    private val mainHandler = Handler(Looper.getMainLooper())
    private var panelRef: WeakReference<LinearLayout>? = null
    private var messages: List<V2TIMMessage> = emptyList()

    /** Puts the (empty, hidden) panel on [activity]'s content; it moves off any earlier screen. */
    fun attach(activity: Activity) {
        val content = activity.findViewById<FrameLayout>(android.R.id.content) ?: return
        panelRef?.get()?.let { old -> (old.parent as? ViewGroup)?.removeView(old) }
        val panel = LinearLayout(activity)
        panel.orientation = LinearLayout.VERTICAL
        val pad = SizeUtils.dp2px(activity, 6f)
        panel.setPadding(pad, pad, pad, pad)
        panel.background = GradientDrawable().apply {
            setColor(Color.parseColor("#CC000000"))
            cornerRadius = SizeUtils.dp2px(activity, 8f).toFloat()
        }
        panel.visibility = View.GONE
        val params = FrameLayout.LayoutParams(
            SizeUtils.dp2px(activity, 150f), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.CENTER_VERTICAL)
        params.marginEnd = SizeUtils.dp2px(activity, 8f)
        content.addView(panel, params)
        panelRef = WeakReference(panel)
        render()
    }

    /** Shows the senders of [list], the new messages in the order they came. */
    fun setList(list: ArrayList<V2TIMMessage>) {
        val copy = ArrayList(list)
        mainHandler.post {
            messages = copy
            render()
        }
    }

    private fun render() {
        val panel = panelRef?.get() ?: return
        val context = panel.context
        panel.removeAllViews()
        if (messages.isEmpty()) {
            panel.visibility = View.GONE
            return
        }
        val close = TextView(context)
        close.text = "\u00d7"
        close.textSize = 18f
        close.setTextColor(Color.WHITE)
        close.gravity = Gravity.END
        close.setOnClickListener { LiveEventBus.get<Any>("cleanAllBoyNewMessage").post(null) }
        panel.addView(close, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        // Senders in the order of their first message, each with that message's index.
        val firstIndex = LinkedHashMap<String, Int>()
        val counts = HashMap<String, Int>()
        messages.forEachIndexed { index, message ->
            val sender = message.userID ?: message.sender ?: ""
            if (!firstIndex.containsKey(sender)) firstIndex[sender] = index
            counts[sender] = (counts[sender] ?: 0) + 1
        }
        val avatarSize = SizeUtils.dp2px(context, 32f)
        for ((sender, index) in firstIndex) {
            val message = messages[index]
            val row = LinearLayout(context)
            row.orientation = LinearLayout.HORIZONTAL
            row.gravity = Gravity.CENTER_VERTICAL
            row.setPadding(0, SizeUtils.dp2px(context, 4f), 0, SizeUtils.dp2px(context, 4f))
            val avatar = ImageView(context)
            avatar.scaleType = ImageView.ScaleType.CENTER_CROP
            context.loadImage(avatar, message.faceUrl)
            row.addView(avatar, LinearLayout.LayoutParams(avatarSize, avatarSize))
            val name = TextView(context)
            val count = counts[sender] ?: 1
            name.text = (message.nickName?.takeIf { it.isNotEmpty() } ?: sender) + if (count > 1) " ($count)" else ""
            name.setTextColor(Color.WHITE)
            name.textSize = 13f
            name.maxLines = 1
            name.ellipsize = TextUtils.TruncateAt.END
            name.setPadding(SizeUtils.dp2px(context, 6f), 0, 0, 0)
            row.addView(name, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            row.setOnClickListener { LiveEventBus.get("clickBoyNewMessage", Int::class.java).post(index) }
            panel.addView(row)
        }
        panel.visibility = View.VISIBLE
    }

    companion object {
        private val INSTANCE = FloatViewManager()

        @JvmStatic
        fun getInstance(): FloatViewManager = INSTANCE
    }
}
