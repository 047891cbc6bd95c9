package com.welratec.common.widget.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.welratec.common.bean.SignInBean

/**
 * Tells the user what they won. Confirming closes it and runs [callback].
 */
class SignPrizeDialog(context: Context, signInBean: SignInBean, callback: () -> Unit) : Dialog(context) {
    private val tvPrize = TextView(context)

    init {
        val unit = when (signInBean.showType) {
            6 -> "天会员"
            11 -> "积分"
            12 -> "钻石"
            else -> "金币"
        }
        tvPrize.text = "恭喜获得 ${signInBean.num}$unit"
        tvPrize.gravity = Gravity.CENTER
        val btnSure = Button(context)
        btnSure.text = "确定"
        btnSure.setOnClickListener {
            dismiss()
            callback()
        }
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        layout.setPadding(48, 48, 48, 48)
        layout.addView(tvPrize)
        layout.addView(btnSure)
        setContentView(layout)
    }
}
