package com.welratec.common.bean

/** An uploaded file: its address and the key it is stored under. */
class SingleFileBean(val url: String = "", val key: String = "")
