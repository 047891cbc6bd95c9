package com.welratec.common.widget.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.Button
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.welratec.common.bean.SigInBean

/**
 * The 7-day sign-in card: each day of [list] shows whether it is signed. [callback] runs once
 * the card is closed, however it is closed.
 */
class SignDialog(context: Context, list: List<SigInBean>, callback: () -> Unit) : Dialog(context) {

    init {
        val title = TextView(context)
        title.gravity = Gravity.CENTER
        title.textSize = 17f
        val signed = list.count { it.status != 0 }
        title.text = "每日签到  已签到${signed}天"

        val days = GridLayout(context)
        days.columnCount = 4
        for (bean in list.sortedBy { it.singInDay }) {
            val day = TextView(context)
            day.gravity = Gravity.CENTER
            day.setPadding(16, 16, 16, 16)
            day.text = "第${bean.singInDay}天\n" + if (bean.status != 0) "已签到" else "未签到"
            day.setTextColor(if (bean.status != 0) Color.parseColor("#FF2742") else Color.GRAY)
            days.addView(day)
        }

        val btnOk = Button(context)
        btnOk.text = "我知道了"
        btnOk.setOnClickListener { dismiss() }

        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        layout.setPadding(48, 48, 48, 48)
        layout.addView(title)
        layout.addView(days)
        layout.addView(btnOk)
        setContentView(layout)
        setOnDismissListener { callback() }
    }
}
