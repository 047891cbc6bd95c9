package com.welratec.common.bean

/** The token that lets the user upload files. */
class QiNiuTokenBean(val upToken: String = "")
