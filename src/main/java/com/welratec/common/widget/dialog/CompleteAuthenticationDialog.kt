/*
 * A verification prompt whose three buttons are built from a list of label-and-value pairs. Each
 * button marks a choice, closes the dialog and reports its value. The dismiss listener reports 3
 * only when no button was pressed, so back press and an outside touch count as skipping. The
 * handler therefore gets exactly one value per close.
 */
package com.welratec.common.widget.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Asks the user to finish verifying their account. [handler] gets 1 for the real-person check,
 * 2 for the personal details, and 3 when they skip it ("跳过", or closing it any other way).
 */
class CompleteAuthenticationDialog(context: Context, handler: (Int) -> Unit) : Dialog(context) {

    /**
     * Set before dismiss, so the dismiss listener does not report a second value.
     */
    private var chosen = false

    init {
        val title = TextView(context)
        title.text = "完成认证"
        title.textSize = 17f
        title.gravity = Gravity.CENTER
        val content = TextView(context)
        content.text = "完成真人认证和个人资料认证，让更多人看到你，获得更多推荐。"
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        // The padding is 48 raw pixels, not dp.
        layout.setPadding(48, 48, 48, 48)
        layout.addView(title)
        layout.addView(content)
        for ((text, value) in listOf("去真人认证" to 1, "完善个人资料" to 2, "跳过" to 3)) {
            val button = Button(context)
            button.text = text
            button.setOnClickListener {
                chosen = true
                dismiss()
                handler(value)
            }
            layout.addView(button)
        }
        setContentView(layout)
        setOnDismissListener { if (!chosen) handler(3) }
    }
}
