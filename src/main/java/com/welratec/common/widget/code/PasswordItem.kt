package com.welratec.common.widget.code

/**
 * Holds one key's label and kind. The type defaults to 0, which PanelAdapter treats like
 * TYPE_NUMBER.
 */
class PasswordItem(var number: String) {

    //1：正常数字，2：后退，3：清空
    var type: Int = 0


    override fun toString(): String {
        return "PasswordItem{" +
                "type=" + type +
                ", number=" + number +
                '}'
    }

    companion object {
        val TYPE_NUMBER = 1
        val TYPE_BACKSPACE = 2
        val TYPE_CLEAR = 3
    }
}
