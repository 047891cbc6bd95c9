/*
 * A gold purchase bottom sheet over a data-bound layout. The constructor keeps at most three
 * packages, fills one card per package and wires the cards, both pay rows, confirm and close. It
 * then calls showPicked to paint the starting choice. Every click only updates picked or payWay
 * and repaints through showPicked. Confirming flags paid before closing, so the dismiss listener
 * runs onClose only for closes that did not pay.
 */
package com.welratec.common.widget.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.welratec.common.bean.GoldSetMealItemBean
import com.welratec.common.utils.singleclick.onSingleClick
import com.welratec.home.R
import com.welratec.home.databinding.DialogFirstRechargeBottomBinding

/**
 * A bottom sheet to buy gold (the home module's dialog_first_recharge_bottom): the user picks one
 * of the first three packages of [list] (card1..card3, the first picked at first) and a way to pay
 * (1 WeChat, 2 Alipay), and tv_sure closes it and calls [onPay] with both. [onClose] runs whenever
 * the sheet closes without paying.
 */
class RechargeBeanBottomDialog(
    context: Context,
    list: List<GoldSetMealItemBean>,
    onPay: (GoldSetMealItemBean, Int) -> Unit,
    onClose: () -> Unit
) : Dialog(context, R.style.StDialog) {

    private val binding: DialogFirstRechargeBottomBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context), R.layout.dialog_first_recharge_bottom, null, false)
    /**
     * Packages after the third have no card and cannot be picked.
     */
    private val meals = list.take(3)
    /**
     * An index into meals. It starts at the first package and only changes to an index whose card
     * is visible.
     */
    private var picked = 0
    private var payWay = PAY_WECHAT
    private var paid = false

    init {
        setContentView(binding.root)
        window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setGravity(Gravity.BOTTOM)
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        binding.apply {
            // Each card is paired with the text view that shows its package.
            val cards = listOf(card1 to tvBean, card2 to tvGiveBean, card3 to tvViscount)
            cards.forEachIndexed { index, (card, text) ->
                val meal = meals.getOrNull(index)
                // Cards without a package are hidden and get no click handler.
                card.visibility = if (meal == null) android.view.View.GONE else android.view.View.VISIBLE
                if (meal != null) {
                    // Gold and price on two lines: 100 gold at 6.0 reads 100金币, then ¥6, because
                    // price drops a zero fraction while 6.5 stays 6.5.
                    text.text = "${meal.gold}金币\n¥${price(meal.price)}"
                    card.onSingleClick {
                        picked = index
                        showPicked()
                    }
                }
            }
            layWxPayDialogfrb.onSingleClick {
                payWay = PAY_WECHAT
                showPicked()
            }
            layZfbPayDialogfrb.onSingleClick {
                payWay = PAY_ALIPAY
                showPicked()
            }
            // With no packages, confirm is disabled, and the click still returns early if no
            // package sits at picked.
            tvSureDialogfrb.isEnabled = meals.isNotEmpty()
            tvSureDialogfrb.onSingleClick {
                val meal = meals.getOrNull(picked) ?: return@onSingleClick
                // Flagged before dismiss, so onClose does not also run.
                paid = true
                dismiss()
                onPay(meal, payWay)
            }
            ivClose.onSingleClick { dismiss() }
        }
        // Paints the first package and PAY_WECHAT as picked before the sheet is shown.
        showPicked()
        setOnDismissListener { if (!paid) onClose() }
    }

    /** Marks the picked package and pay way, and shows the package's price. */
    private fun showPicked() {
        binding.apply {
            // Highlights only the card at picked; the other cards go white.
            listOf(card1, card2, card3).forEachIndexed { index, card ->
                card.setCardBackgroundColor(if (index == picked) PICKED_COLOR else Color.WHITE)
            }
            imgWxtagDialogfrb.setImageResource(if (payWay == PAY_WECHAT) R.drawable.ic_check_sel else R.drawable.ic_check_def)
            imgZfbtagDialogfrb.setImageResource(if (payWay == PAY_ALIPAY) R.drawable.ic_check_sel else R.drawable.ic_check_def)
            val meal = meals.getOrNull(picked)
            // With no package, the price is blank and the total line shows the no-package message.
            tvGiftPrice.text = if (meal == null) "" else "¥${price(meal.price)}"
            tvallPrice.text = if (meal == null) "暂无可购买的套餐" else "共${meal.gold}金币"
        }
    }

    /** A price without a needless ".0". */
    private fun price(value: Double): String =
        if (value % 1.0 == 0.0) value.toLong().toString() else value.toString()

    private companion object {
        /** The pay way ids are the values given to onPay. */
        const val PAY_WECHAT = 1
        const val PAY_ALIPAY = 2

        // Parsed once and shared by every instance.
        val PICKED_COLOR = Color.parseColor("#FFE8EE")
    }
}
