/*
 * Two plain holders: an accost answer and each user it lists. Every field has a default, and only
 * info can be null.
 */
package com.welratec.common.bean

/**
 * The answer to an accost: code "1" asks for a video accost, "8" for a phone accost, anything
 * else carries the users to chat with in [info].
 */
class AccostedBean(val code: String = "", val info: List<AccostedUserBean>? = null)

class AccostedUserBean(
    val taid: Int = 0,
    val headPortrait: String = "",
    val nickName: String = "",
    val userStatus: Int = 0
)
