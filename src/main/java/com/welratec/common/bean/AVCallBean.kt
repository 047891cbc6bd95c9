package com.welratec.common.bean

import com.tencent.liteav.login.UserModel
import java.io.Serializable

/** An incoming audio/video call: who calls, the call type and the TRTC room. */
class AVCallBean(
    val userModel: UserModel? = null,
    val callType: Int = 0,
    val roomID: Int = 0
) : Serializable
