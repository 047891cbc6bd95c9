package com.welratec.common.bean

/** The IM chat reward/charge ratios. */
class ChatRatioBean(
    val chatA: Double = 0.0,
    val chatB: Double = 0.0,
    val chatC: Double = 0.0,
    val chatRate: Double = 0.0,
    val chatCardGold: Double = 0.0,
    val vipChatRate: Double = 0.0
)
