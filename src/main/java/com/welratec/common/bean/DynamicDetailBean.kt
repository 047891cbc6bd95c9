package com.welratec.common.bean

/** A dynamic (post); type 3 is a video dynamic. */
class DynamicDetailBean(val id: Int = 0, val type: Int = 0)
