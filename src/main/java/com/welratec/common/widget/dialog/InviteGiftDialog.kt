/*
 * A gift-request prompt built in code: a title, the gift icon and name, then refuse and send
 * buttons. Both buttons go through answer, which flags the reply before closing. The dismiss
 * listener reports false only when no button was used, so the callback runs exactly once per
 * close.
 */
package com.welratec.common.widget.dialog

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.welratec.common.helper.inviteGift.CustomInviteGiftMessage
import com.welratec.common.utils.SizeUtils
import com.welratec.common.utils.loadImage

/**
 * Shows that the call peer asks for the gift in [message]. [callback] gets true when the user
 * chooses to send it ("赠送") and false when they refuse or close the dialog.
 */
class InviteGiftDialog(activity: Activity, message: CustomInviteGiftMessage, callback: (Boolean) -> Unit) : Dialog(activity) {

    /**
     * Set by answer before dismiss, so the dismiss listener skips its own false.
     */
    private var answered = false

    init {
        val title = TextView(activity)
        title.text = "对方邀请你赠送礼物"
        title.textSize = 17f
        title.gravity = Gravity.CENTER
        val icon = ImageView(activity)
        val size = SizeUtils.dp2px(activity, 80f)
        // The icon is 80 dp square and centered horizontally in the vertical layout.
        icon.layoutParams = LinearLayout.LayoutParams(size, size).apply { gravity = Gravity.CENTER_HORIZONTAL }
        activity.loadImage(icon, message.giftIcon)
        val name = TextView(activity)
        name.text = message.giftName
        name.gravity = Gravity.CENTER
        val btnRefuse = Button(activity)
        btnRefuse.text = "拒绝"
        btnRefuse.setOnClickListener { answer(false, callback) }
        val btnSend = Button(activity)
        btnSend.text = "赠送"
        btnSend.setOnClickListener { answer(true, callback) }
        val buttons = LinearLayout(activity)
        buttons.gravity = Gravity.CENTER
        buttons.addView(btnRefuse)
        buttons.addView(btnSend)
        val layout = LinearLayout(activity)
        layout.orientation = LinearLayout.VERTICAL
        layout.setPadding(48, 48, 48, 48)
        layout.addView(title)
        layout.addView(icon)
        layout.addView(name)
        layout.addView(buttons)
        setContentView(layout)
        // Back press or an outside touch closes the dialog without an answer, which counts as
        // refusing.
        setOnDismissListener { if (!answered) callback(false) }
    }

    /**
     * Flags the reply, closes, then reports it. This order keeps the listener from adding a second
     * callback.
     */
    private fun answer(send: Boolean, callback: (Boolean) -> Unit) {
        answered = true
        dismiss()
        callback(send)
    }
}
