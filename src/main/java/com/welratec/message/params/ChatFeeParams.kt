package com.welratec.message.params

/** Pays for one chat message [content] from [userId] to [destUserId] (named [nickName]). */
class ChatFeeParams(
    val userId: Int,
    val destUserId: Int,
    val nickName: String,
    val content: String,
    val lvMember: Int
)
