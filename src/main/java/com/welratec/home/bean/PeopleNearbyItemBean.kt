package com.welratec.home.bean

/**
 * A user card of the home lists. [resource] is the user's photos as "|"-separated addresses;
 * [isSayHi] 1 once the signed-in user has greeted them (the card then offers a private message);
 * [activeNum] their popularity; [isOnLine] 1 while they are online.
 */
class PeopleNearbyItemBean(
    val userId: Int = 0,
    val headPortrait: String? = null,
    val nickName: String? = null,
    val remark: String? = null,
    val cityName: String? = null,
    val jobs: String? = null,
    val resource: String? = null,
    val sex: Int = 0,
    val age: Int = 0,
    val height: Int = 0,
    val isReal: Int = 0,
    val isOnLine: Int = 0,
    var isSayHi: Int = 0,
    val lvMember: Int = 0,
    val activeNum: Long = 0
)
