package com.welratec.common.bean

/**
 * What a payment SDK needs to pay an order: the WeChat fields, or [body] (the order string) for
 * Alipay. [type] is the kind of purchase (the order's payNature); [payStatus] is the order's state
 * ("paid" once paid).
 */
class SubPayBean(
    val partnerid: String = "",
    val prepayid: String = "",
    val noncestr: String = "",
    val timestamp: String = "",
    val sign: String = "",
    val body: String = "",
    val type: Int = 0,
    val payStatus: String = ""
)
