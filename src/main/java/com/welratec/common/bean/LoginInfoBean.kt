package com.welratec.common.bean

/**
 * The signed-in account; userId 0 when nobody is signed in. The main screen copies status,
 * headPortrait, nickName, sex and lvMember into it from each fresh MyInfoBean.
 */
class LoginInfoBean(
    var userId: Int = 0,
    var sex: Int = 0,
    var status: Int = 0,
    var headPortrait: String = "",
    var nickName: String = "",
    var lvMember: Int = 0
)
