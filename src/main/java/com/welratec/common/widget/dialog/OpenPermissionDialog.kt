/*
 * A permission rationale built in code: the caller's text above cancel and settings buttons. Each
 * button closes the dialog and then passes its code to handler.
 */
package com.welratec.common.widget.dialog

import android.app.Dialog
import android.content.Context
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Explains why a permission is needed. [handler] gets 1 when the user declines and 2 when they
 * choose to open the settings.
 */
class OpenPermissionDialog(context: Context, content: String, handler: (Int) -> Unit) : Dialog(context) {

    init {
        val tvContent = TextView(context)
        tvContent.text = content
        val btnCancel = Button(context)
        btnCancel.text = "取消"
        btnCancel.setOnClickListener {
            dismiss()
            handler(1)
        }
        val btnSettings = Button(context)
        btnSettings.text = "去设置"
        btnSettings.setOnClickListener {
            dismiss()
            handler(2)
        }
        val buttons = LinearLayout(context)
        buttons.addView(btnCancel)
        buttons.addView(btnSettings)
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        layout.setPadding(48, 48, 48, 48)
        layout.addView(tvContent)
        layout.addView(buttons)
        // There is no dismiss listener, so back press or an outside touch closes the dialog
        // without calling handler.
        setContentView(layout)
    }
}
