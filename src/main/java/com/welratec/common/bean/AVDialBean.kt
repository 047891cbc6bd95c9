package com.welratec.common.bean

/**
 * The server's answer to dialling someone: status 1 may call, 2 has too little gold. cardCount is
 * the caller's free call cards; the prices are gold per minute of the callee.
 */
class AVDialBean(
    val status: Int = 0,
    val cardCount: Int = 0,
    val voicePrice: Int = 0,
    val videoPrice: Int = 0,
    val chatVideo: String = "",
    val roomId: Int = 0
)
