package com.welratec.common.helper.groupGift

/**
 * The IM custom message of a gift sent to several users at once (businessID "group_gift"); the
 * animation is at [groupGiftAnimation].
 */
class CustomGroupGiftMessage {
    var businessID: String = "group_gift"
    var receiveUserId: String = ""
    var type: String = ""
    var groupGiftAnimation: String = ""
}
