package com.welratec.message.bean

/** The fee taken for a chat message before it is sent: [feegold] gold, leaving the sender [gold]. */
class ChatFeeBean(val feegold: String = "0", val gold: Int = 0)
