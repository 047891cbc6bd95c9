package com.welratec.common.bean

/** A banner of a screen position: picture and where it leads. */
class BannerBean(val id: Int = 0, val imageUrl: String = "", val linkUrl: String = "")
