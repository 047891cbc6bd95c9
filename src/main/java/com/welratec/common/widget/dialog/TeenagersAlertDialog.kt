package com.welratec.common.widget.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Tells the user about teen mode. "进入青少年模式" opens the teen-mode settings and then runs
 * [onEnter]; "我知道了" just closes it. [onDismiss] runs whenever it closes.
 */
class TeenagersAlertDialog(context: Context, onEnter: () -> Unit, onDismiss: () -> Unit) : Dialog(context) {

    init {
        val title = TextView(context)
        title.text = "青少年模式"
        title.textSize = 17f
        title.gravity = Gravity.CENTER
        val content = TextView(context)
        content.text = "为呵护未成年人健康成长，本应用推出了青少年模式。开启后将限制使用时段和部分功能，可在“设置”中随时开启。"
        val btnEnter = Button(context)
        btnEnter.text = "进入青少年模式"
        btnEnter.setOnClickListener {
            dismiss()
            ARouter.getInstance().build("/mine/TeensSettingActivity").navigation()
            onEnter()
        }
        val btnKnow = Button(context)
        btnKnow.text = "我知道了"
        btnKnow.setOnClickListener { dismiss() }
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        layout.setPadding(48, 48, 48, 48)
        layout.addView(title)
        layout.addView(content)
        layout.addView(btnEnter)
        layout.addView(btnKnow)
        setContentView(layout)
        setOnDismissListener { onDismiss() }
    }
}
