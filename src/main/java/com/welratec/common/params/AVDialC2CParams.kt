package com.welratec.common.params

/**
 * Dials [destUserId]: [type] is the call type, [enterType] 1 a direct call, 2 a call that
 * enters the room [enterRoomID] (0 lets the server pick one).
 */
class AVDialC2CParams(
    val userId: Int,
    val destUserId: Int,
    val type: Int,
    val enterType: Int,
    val enterRoomID: Int = 0
)
