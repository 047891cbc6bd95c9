package com.welratec.bdmy

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Offers the VIP membership on the main screen [context]. Confirming orders it there and goes to
 * billing, whose answer reaches [callback]: 1 when paid, 0 when not.
 */
class VipDialog(context: Context, private val callback: (Int) -> Unit) : Dialog(context) {

    init {
        val tvTitle = TextView(context)
        tvTitle.text = "开通会员"
        tvTitle.textSize = 18F
        tvTitle.gravity = Gravity.CENTER
        val tvContent = TextView(context)
        tvContent.text = "开通会员，畅享专属特权"
        val btnCancel = Button(context)
        btnCancel.text = "取消"
        btnCancel.setOnClickListener {
            dismiss()
        }
        val btnConfirm = Button(context)
        btnConfirm.text = "立即开通"
        btnConfirm.setOnClickListener {
            dismiss()
            (context as MainActivity).orderVip(callback)
        }
        val buttons = LinearLayout(context)
        buttons.addView(btnCancel)
        buttons.addView(btnConfirm)
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        layout.setPadding(48, 48, 48, 48)
        layout.addView(tvTitle)
        layout.addView(tvContent)
        layout.addView(buttons)
        setContentView(layout)
    }
}
