package com.welratec.message.bean

/** A call room the server opened for [userId] and [destUserId]. */
class CreatRoomBean(
    val roomId: Int = 0,
    val userId: Int = 0,
    val destUserId: Int = 0,
    val callType: Int = 0,
    val cardCount: Int = 0,
    val createTime: String = ""
)
