package com.welratec.common.bean

/** A prize to show: [showType] says what kind it is, [num] how much. */
class SignInBean(val type: Int, val showType: Int, val num: Int)
