package com.welratec.common.bean

/** One entry of a bottom menu: its text and what tapping it means. */
class DialogMenuBean(val name: String, val clickType: Int = 0)
