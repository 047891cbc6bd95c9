package com.welratec.bdmy.bean

/** The signalling message of a call, as IM carries it; data is the call's own JSON. */
class CallMessageBean(
    val businessID: String? = null,
    val inviteID: String = "",
    val inviter: String = "",
    val actionType: Int = 0,
    val data: String = ""
)
