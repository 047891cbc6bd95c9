package com.welratec.login.params

/** Phone login with the code that was sent to [mobile] by SMS. */
class MobileLoginParams(val mobile: String, val code: String, val channelCode: Int)

/** Third-party login: thirdType 0 WeChat, 1 QQ; thirdId the openid. */
class ThirdLoginParams(val thirdType: Int, val thirdId: String, val channelCode: Int)

/** Binds the third-party account (thirdType, thirdId) to [mobile], proven by the SMS [code]. */
class BindMobileParams(
    val thirdType: Int,
    val thirdId: String,
    val mobile: String,
    val code: String,
    val channelCode: Int
)

/** One-click login: the carrier's [token] for this phone's number, and the invite code if any. */
class TokenVerifyParams(val token: String, val carrier: String, val inviteCode: String, val channelCode: Int)
