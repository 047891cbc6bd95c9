package com.welratec.common.bean

/** A bean package: [beans] beans for [gold] coins. */
class BeanProductBean(val id: Int = 0, val beans: Int = 0, val gold: Int = 0)
