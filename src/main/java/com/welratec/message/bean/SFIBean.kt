package com.welratec.message.bean

/** The user's free chat allowance: free messages left today and free call cards. */
class SFIBean(val freeMsgCount: Int = 0, val cardCount: Int = 0)
