package com.welratec.message.params

/**
 * A chat medium stored in the cloud under [url] (its key), for the server to send on to
 * [destUserId]: [type] 2 a voice message of [duration] seconds, 3 a picture of [width] x [height].
 */
class SendMsg2SParams(
    val userId: Int,
    val destUserId: Int,
    val type: Int,
    val url: String,
    val duration: Int,
    val width: Int,
    val height: Int
)
