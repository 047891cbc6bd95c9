package com.signalR

/**
 * The login sent to the SignalR hub: [type] 1 is an app user, [userId] the user's id as text,
 * [token] an access token where the hub needs one.
 */
class AuthRequest(
    val type: Int,
    val userId: String,
    val token: String
) {
    override fun toString() = "AuthRequest(type=$type, userId=$userId)"
}
