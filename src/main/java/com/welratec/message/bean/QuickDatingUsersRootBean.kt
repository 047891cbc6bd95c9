/*
 * Two plain holders; the root list holds QuickDatingUserBean entries with an empty-list default,
 * so reading it never meets null.
 */
package com.welratec.message.bean

/** The users waiting for a speed-dating call, and the call type to use. */
class QuickDatingUsersRootBean(
    val list: List<QuickDatingUserBean> = emptyList(),
    val callType: Int = 0
)

class QuickDatingUserBean(
    val userId: Int = 0,
    val nickName: String = "",
    val headPortrait: String = ""
)
