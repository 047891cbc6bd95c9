package com.welratec.bdmy

/** Buys speed dating: [buyNumber] times, of kind [payNature], paid with [payWay]. */
class VipOrderRequest {
    var buyNumber: String = ""
    var payNature: String = ""
    var payWay: String = ""
}
