package com.signalR

/**
 * A man waiting for speed dating, from the hub's speed list (parsed with fastjson, so the
 * fields are public vars with defaults). Picking him asks requestQuickLoot(myId, userId,
 * roomType).
 */
class SpeedDatingUsersItemData {
    var userId: Int = 0
    var nickName: String = ""
    var headPortrait: String = ""

    /** 1 for a voice call, 2 for a video call. */
    var roomType: Int = 0

    override fun toString() = "SpeedDatingUsersItemData(userId=$userId, nickName=$nickName, roomType=$roomType)"
}
