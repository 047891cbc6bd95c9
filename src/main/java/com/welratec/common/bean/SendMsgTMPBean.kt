package com.welratec.common.bean

/** A greeting template the user can send. */
class SendMsgTMPBean(val id: Int = 0, val content: String = "")
