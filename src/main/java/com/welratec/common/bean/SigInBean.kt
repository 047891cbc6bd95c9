package com.welratec.common.bean

/** One day of the 7-day sign-in cycle: status 1 signed (at signInTime), 0 not yet. */
class SigInBean(
    val singInDay: Int = 0,
    val signInTime: String = "",
    val status: Int = 0
)
