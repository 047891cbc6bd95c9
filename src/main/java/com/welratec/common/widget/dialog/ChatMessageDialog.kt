/*
 * An in-app message banner built in code. The constructor reads the sender and the text from the
 * message and builds an avatar-and-text row. It then turns the dialog window into a transparent
 * strip at the top that does not block the activity below. show() arms a main-looper timer to
 * close the banner, and every dismissal removes that timer. A tap opens the chat through the
 * router, closes the banner and then calls the callback.
 */
package com.welratec.common.widget.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo
import com.welratec.common.utils.SizeUtils
import com.welratec.common.utils.loadImage

/**
 * A banner at the top of [activity], just under the status bar ([statusBarHeight] px), telling of
 * a new message: the sender's avatar, name and the message text. It leaves the screen usable,
 * closes by itself after a few seconds, and a tap opens the chat and then runs [callback].
 */
class ChatMessageDialog(
    activity: Activity,
    statusBarHeight: Int,
    messageInfo: MessageInfo,
    callback: () -> Unit
) : Dialog(activity) {

    /**
     * Uses the main looper, so the auto-close runs on the UI thread, where the dialog is
     * dismissed.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Checks isShowing because a tap may already have closed the banner.
     */
    private val autoClose = Runnable { if (isShowing) dismiss() }

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val message = messageInfo.timMessage
        // The name falls back from a non-empty nickname to the sender, then to an empty string.
        val name = message?.nickName?.takeIf { it.isNotEmpty() } ?: message?.sender ?: ""
        // The text comes from extra only when extra is a non-empty String; otherwise a fixed
        // new-message label is shown.
        val text = (messageInfo.extra as? String)?.takeIf { it.isNotEmpty() } ?: "[新消息]"
        val pad = SizeUtils.dp2px(activity, 12f)

        val avatar = ImageView(activity)
        avatar.scaleType = ImageView.ScaleType.CENTER_CROP
        val avatarSize = SizeUtils.dp2px(activity, 40f)
        avatar.layoutParams = LinearLayout.LayoutParams(avatarSize, avatarSize)
        activity.loadImage(avatar, message?.faceUrl)

        val tvName = TextView(activity)
        tvName.text = name
        tvName.setTextColor(Color.BLACK)
        tvName.textSize = 15f
        tvName.maxLines = 1
        tvName.ellipsize = TextUtils.TruncateAt.END
        val tvText = TextView(activity)
        tvText.text = text
        tvText.setTextColor(Color.DKGRAY)
        tvText.textSize = 13f
        tvText.maxLines = 1
        tvText.ellipsize = TextUtils.TruncateAt.END
        val texts = LinearLayout(activity)
        texts.orientation = LinearLayout.VERTICAL
        texts.setPadding(pad, 0, 0, 0)
        texts.addView(tvName)
        texts.addView(tvText)

        val layout = LinearLayout(activity)
        layout.orientation = LinearLayout.HORIZONTAL
        layout.gravity = Gravity.CENTER_VERTICAL
        layout.setPadding(pad, pad, pad, pad)
        layout.background = GradientDrawable().apply {
            setColor(Color.WHITE)
            cornerRadius = SizeUtils.dp2px(activity, 10f).toFloat()
        }
        layout.addView(avatar)
        // Zero width with weight 1 lets the text column take the space left after the avatar, so
        // long lines end in an ellipsis instead of widening the row.
        layout.addView(texts, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        // openChat runs before dismiss and callback. When it finds no id it returns early, yet the
        // banner still closes and the callback still runs.
        layout.setOnClickListener {
            openChat(message?.userID, message?.groupID, name)
            dismiss()
            callback()
        }
        setContentView(layout)

        window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setGravity(Gravity.TOP)
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Without dimming, and with FLAG_NOT_TOUCH_MODAL, touches outside the banner reach the
            // activity, so the screen stays usable while it shows.
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
            val attributes = window.attributes
            // With top gravity, y moves the window down by the status bar height, so the banner
            // sits just below the status bar.
            attributes.y = statusBarHeight
            window.attributes = attributes
        }
        setCanceledOnTouchOutside(true)
        // Removing the pending close on every dismissal keeps a stale timer from closing a later
        // showing.
        setOnDismissListener { handler.removeCallbacks(autoClose) }
    }

    override fun show() {
        super.show()
        // Clears any earlier timer first, so showing again restarts the full SHOW_MILLIS instead
        // of stacking closes.
        handler.removeCallbacks(autoClose)
        handler.postDelayed(autoClose, SHOW_MILLIS)
    }

    /** Opens the single chat with [userID], or else the group chat [groupID]. */
    private fun openChat(userID: String?, groupID: String?, name: String) {
        val info = ChatInfo()
        // A user id takes precedence over a group id: type 1 is a single chat, type 2 a group
        // chat.
        if (!userID.isNullOrEmpty()) {
            info.type = 1
            info.id = userID
        } else if (!groupID.isNullOrEmpty()) {
            info.type = 2
            info.id = groupID
        } else {
            // With neither id there is nothing to open.
            return
        }
        info.chatName = name
        // navigation() is given no Context here. FLAG_ACTIVITY_NEW_TASK is what Android requires
        // to start an activity from outside an activity context.
        ARouter.getInstance().build("/message/ChatActivity")
            .withSerializable("chatInfo", info)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .navigation()
    }

    private companion object {
        const val SHOW_MILLIS = 3000L
    }
}
