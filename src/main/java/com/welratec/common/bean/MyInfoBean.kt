package com.welratec.common.bean

/**
 * The signed-in user's profile as the server keeps it (cached in SpUtils under "myInfo").
 * sex 1 is a man, 2 a woman; isReal 1 means real-person verified; phone is changed locally when
 * the mine screen updates the number.
 */
class MyInfoBean(
    var userId: Int = 0,
    var nickName: String = "",
    var headPortrait: String = "",
    var sex: Int = 0,
    var status: Int = 0,
    var lvMember: Int = 0,
    var isReal: Int = 0,
    var sayHi: String? = null,
    var phone: String = "",
    var createTime: String? = null
)
