package com.welratec.common.bean

/**
 * The signed-in account; userId 0 when nobody is signed in. The main screen copies status,
 * headPortrait, nickName, sex and lvMember into it from each fresh MyInfoBean.
 * status -2 means the profile is not completed yet (the perfect-data screen comes next).
 * The login answers also carry the session: token (the access token), imSign (the IM user sig)
 * and mobile (the bound phone number, empty when there is none).
 */
class LoginInfoBean(
    var userId: Int = 0,
    var sex: Int = 0,
    var status: Int = 0,
    var headPortrait: String = "",
    var nickName: String = "",
    var lvMember: Int = 0,
    var token: String = "",
    var imSign: String = "",
    var mobile: String = ""
)
