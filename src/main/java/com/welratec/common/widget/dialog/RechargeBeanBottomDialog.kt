package com.welratec.common.widget.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.welratec.common.bean.GoldSetMealItemBean

/**
 * A bottom sheet to buy gold: the user picks one of [list] and a way to pay (1 WeChat, 2 Alipay),
 * and "立即充值" closes it and calls [onPay] with both. [onClose] runs whenever the sheet closes
 * without paying.
 */
class RechargeBeanBottomDialog(
    context: Context,
    list: List<GoldSetMealItemBean>,
    onPay: (GoldSetMealItemBean, Int) -> Unit,
    onClose: () -> Unit
) : Dialog(context) {

    private var paid = false

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        layout.setPadding(48, 48, 48, 48)
        layout.setBackgroundColor(Color.WHITE)

        val title = TextView(context)
        title.text = "金币充值"
        title.textSize = 17f
        title.gravity = Gravity.CENTER
        layout.addView(title)

        val meals = RadioGroup(context)
        meals.orientation = RadioGroup.VERTICAL
        list.forEachIndexed { index, bean ->
            val item = RadioButton(context)
            item.id = MEAL_ID_BASE + index
            item.text = "${bean.gold}金币  ¥${bean.price}"
            meals.addView(item)
        }
        if (list.isNotEmpty()) meals.check(MEAL_ID_BASE)
        layout.addView(meals)

        val ways = RadioGroup(context)
        ways.orientation = RadioGroup.HORIZONTAL
        val wx = RadioButton(context).apply { id = PAY_WECHAT; text = "微信支付" }
        val ali = RadioButton(context).apply { id = PAY_ALIPAY; text = "支付宝支付" }
        ways.addView(wx)
        ways.addView(ali)
        ways.check(PAY_WECHAT)
        layout.addView(ways)

        val btnPay = Button(context)
        btnPay.text = "立即充值"
        btnPay.isEnabled = list.isNotEmpty()
        btnPay.setOnClickListener {
            val bean = list.getOrNull(meals.checkedRadioButtonId - MEAL_ID_BASE) ?: return@setOnClickListener
            paid = true
            dismiss()
            onPay(bean, ways.checkedRadioButtonId)
        }
        layout.addView(btnPay)
        setContentView(layout)

        window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setGravity(Gravity.BOTTOM)
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        setOnDismissListener { if (!paid) onClose() }
    }

    private companion object {
        const val MEAL_ID_BASE = 1000

        /** The pay way ids are the values given to onPay. */
        const val PAY_WECHAT = 1
        const val PAY_ALIPAY = 2
    }
}
