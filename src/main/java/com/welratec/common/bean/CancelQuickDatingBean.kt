package com.welratec.common.bean

/** Ends a quick-dating wait: the user it was for and how it ended ("1": answered). */
class CancelQuickDatingBean(val destUserId: Int = 0, val type: String = "")
