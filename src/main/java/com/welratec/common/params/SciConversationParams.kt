package com.welratec.common.params

/** Starts an accost: [accostType] "1" video, "8" phone. */
class SciConversationParams(
    val userId: Int,
    val accostType: String,
    val msgId: String,
    val callType: String,
    val count: String,
    val source: String
)
