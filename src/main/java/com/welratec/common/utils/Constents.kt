package com.welratec.common.utils

/** State of the incoming-call flow. */
object Constents {
    /** True from the moment a call screen is about to open until it closes; no second one opens. */
    @JvmStatic
    var isShow: Boolean = false
}
