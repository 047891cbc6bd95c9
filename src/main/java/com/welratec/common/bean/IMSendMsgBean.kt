package com.welratec.common.bean

/** The IM REST API's answer to a sent message. */
class IMSendMsgBean(val ActionStatus: String? = null, val ErrorCode: Int = 0, val ErrorInfo: String? = null)
