package com.welratec.common.bean

/** The signed-in account; userId 0 when nobody is signed in. */
class LoginInfoBean(val userId: Int = 0)
