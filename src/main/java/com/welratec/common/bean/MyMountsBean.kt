package com.welratec.common.bean

/** The mount (entrance effect) the user has equipped. */
class MyMountsBean(val id: Int = 0, val name: String = "", val effectUrl: String = "")
