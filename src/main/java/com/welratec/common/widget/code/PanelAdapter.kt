/*
 * Keeps the digits typed on a twelve-key pad in numberList, up to LEGAL_PASSWORD_COUNT (6), and
 * reports each change to the listener. convert binds a click handler to every key, which sends the
 * press to onInputNumber or onBackspace. Every callback dereferences mListener with !!, so a
 * listener has to be set before the first key press. The listener always receives the same
 * numberList instance.
 */
package com.welratec.common.widget.code

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welratec.common.R
import com.welratec.common.utils.singleclick.onSingleClick

class PanelAdapter(layoutResId: Int) : BaseQuickAdapter<PasswordItem, BaseViewHolder>(layoutResId) {


    companion object {
        // 合法的密码位数
        val LEGAL_PASSWORD_COUNT = 6
    }

    private val numberList = ArrayList<String>()

    private fun isInputComplete(): Boolean {
        return numberList.size == LEGAL_PASSWORD_COUNT
    }

    private var mListener: CodePanelListener? = null

    init {
        setNewData(generateData().toMutableList())
    }

    fun setListener(listener: CodePanelListener) {
        mListener = listener
    }

    override fun convert(helper: BaseViewHolder, item: PasswordItem) {
        when (item.type) {
            PasswordItem.TYPE_NUMBER -> {
                helper.setVisible(R.id.tv_number, true)
                helper.setVisible(R.id.tv_clear, false)
                helper.setVisible(R.id.iv_backspace, false)
                helper.setText(R.id.tv_number, item.number)
            }
            PasswordItem.TYPE_CLEAR -> {
                helper.setVisible(R.id.tv_clear, false)
                helper.setVisible(R.id.tv_number, false)
                helper.setVisible(R.id.iv_backspace, false)
            }
            PasswordItem.TYPE_BACKSPACE -> {
                helper.setVisible(R.id.iv_backspace, true)
                helper.setVisible(R.id.tv_clear, false)
                helper.setVisible(R.id.tv_number, false)
            }
            else -> {
                helper.setVisible(R.id.tv_number, true)
                helper.setVisible(R.id.tv_clear, false)
                helper.setVisible(R.id.iv_backspace, false)
                helper.setText(R.id.tv_number, item.number)
            }
        }
        // The handler is bound again each time the view is rebound, so it always uses the current
        // item.
        helper.getView<View>(R.id.ll_content).onSingleClick {
            when (item.type) {
                PasswordItem.TYPE_NUMBER -> {
                    onInputNumber(item)
                }
                // The clear key does nothing when clicked, and its label is hidden above.
                PasswordItem.TYPE_CLEAR -> {
                }
                PasswordItem.TYPE_BACKSPACE -> {
                    onBackspace()
                }
                else -> onInputNumber(item)
            }
        }
    }

    private fun onInputNumber(item: PasswordItem) {
        // Once six digits are stored, further presses are ignored.
        if (isInputComplete()) {
            return
        }
        numberList.add(item.number)
        if (isInputComplete()) {
            // The sixth digit is reported through onInputComplete instead of onInputNumber.
            mListener!!.onInputComplete(numberList)
        } else {
            mListener!!.onInputNumber(numberList)
        }
    }

    private fun onBackspace() {
        // This is the index of the last digit. With one digit stored it is 0; the digit is removed
        // and onClearPanel fires instead of onBackspace.
        val number = numberList.size - 1
        if (number < 0) {
            return
        }
        numberList.removeAt(number)
        if (number == 0) {
            mListener!!.onClearPanel()
        } else {
            mListener!!.onBackspace(numberList)
        }
    }

    fun onClearPanel() {
        // An empty list returns early, so the listener is not told about a clear that changes
        // nothing.
        if (numberList.isEmpty()) {
            return
        }
        numberList.clear()
        mListener!!.onClearPanel()
    }

    /**
     * i = 0..8 give keys "1" to "9" with type 0. i = 9 is the clear key and keeps the label "10".
     * i = 10 is relabelled "0". i = 11 is backspace.
     */
    private fun generateData(): List<PasswordItem> {
        var item: PasswordItem
        val list = ArrayList<PasswordItem>()
        for (i in 0..11) {
            item = PasswordItem((i + 1).toString())
            when (i) {
                9 -> item.type = PasswordItem.TYPE_CLEAR
                10 -> item.number = "0"
                11 -> item.type = PasswordItem.TYPE_BACKSPACE
            }
            list.add(item)
        }

        return list
    }

}
