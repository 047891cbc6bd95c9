package com.welratec.home.ui.dialog

import android.app.Dialog
import android.content.Context
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The new user's reward offer; claiming closes it and runs [onClaim].
 */
class FirstRewardDialog(context: Context, onClaim: () -> Unit) : Dialog(context) {
    init {
        val title = TextView(context)
        title.text = "新人专属奖励"
        val btnClaim = Button(context)
        btnClaim.text = "立即领取"
        btnClaim.setOnClickListener {
            dismiss()
            onClaim()
        }
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        layout.setPadding(48, 48, 48, 48)
        layout.addView(title)
        layout.addView(btnClaim)
        setContentView(layout)
    }
}
