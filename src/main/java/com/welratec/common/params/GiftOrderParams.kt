package com.welratec.common.params

/** Orders [giftNum] of the gift [giftId] for [toUserId] at [price] gold in all; [payType] 3 pays with gold. */
class GiftOrderParams(
    val userId: Int,
    val toUserId: Int,
    val giftNum: Int,
    val price: Double,
    val payType: Int,
    val giftId: Int,
    val chatType: Int
)
