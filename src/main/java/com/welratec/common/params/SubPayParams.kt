package com.welratec.common.params

/**
 * Pays a created order: [merchantOrderNo] is the order number the server gave, [payType] 1 is
 * WeChat Pay, 2 Alipay.
 */
class SubPayParams(
    val userId: Int,
    val price: Double,
    val payNature: Int,
    var merchantOrderNo: String?,
    val payType: Int
)
