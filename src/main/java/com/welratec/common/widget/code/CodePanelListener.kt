/*
 * Callbacks that report the entered digits each time the list grows, fills, shrinks or empties.
 */
package com.welratec.common.widget.code

interface CodePanelListener {

    fun onClearPanel()

    /**
     * 输入数字
     */
    fun onInputNumber(numbers: List<String>)

    /**
     * 输入完毕
     */
    fun onInputComplete(numbers: List<String>)

    /**
     * 数字被删除
     */
    fun onBackspace(numbers: List<String>)

}
