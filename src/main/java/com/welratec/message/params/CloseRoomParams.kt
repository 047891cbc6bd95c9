package com.welratec.message.params

/** Closes the call room [roomId]. */
class CloseRoomParams(val userId: Int, val roomId: Int)
