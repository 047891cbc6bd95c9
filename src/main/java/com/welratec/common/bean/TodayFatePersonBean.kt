package com.welratec.common.bean

/** A user suggested as today's fate, to be greeted. */
class TodayFatePersonBean(
    val userId: Int = 0,
    val nickName: String = "",
    val headPortrait: String = ""
)
