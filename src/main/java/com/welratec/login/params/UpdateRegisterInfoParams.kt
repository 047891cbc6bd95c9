package com.welratec.login.params

/**
 * The profile a new user completes: sex 1 man, 2 woman; birthday "yyyy-MM-ddTHH:mm:ss";
 * inviteCode is the inviter's code, empty when there is none.
 */
data class UpdateRegisterInfoParams(
    val userId: Int,
    val nickName: String,
    val sex: Int,
    val birthday: String,
    val channelCode: Int,
    val inviteCode: String
)
