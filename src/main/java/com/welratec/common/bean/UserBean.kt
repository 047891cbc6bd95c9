package com.welratec.common.bean

/**
 * Another user as the chat sees them. sex 1 is a man, 2 a woman, 0 not known; txt_chat_cost is
 * the gold a text message to them costs; bothIsFocus 1 when the two follow each other.
 */
class UserBean(
    var userId: Int = 0,
    var nickName: String = "",
    var headPortrait: String = "",
    var sex: Int = 0,
    var txt_chat_cost: String? = null,
    var bothIsFocus: Int = 0
)
