package com.welratec.message.params

/** Opens the call room [roomId] between [userId] and [destUserId]. */
class CreateRoomParams(
    val userId: Int,
    val cardCount: Int,
    val callType: Int,
    val destUserId: Int,
    val roomId: Int
)
