package com.welratec.message.bean

/** A quick-dating call state posted on "QuickMating_CALL_STATE" ("2": the wait is over). */
class QuickDatingBinderBean(val state: String = "")
