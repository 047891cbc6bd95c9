/*
 * Mutable fields of one IM custom message; businessID is preset and every other field stays empty
 * until the sender fills it.
 */
package com.welratec.common.helper.inviteGift

/**
 * The IM custom message in which the call peer asks for a gift (businessID "invite_gift"): the
 * gift [giftId], its [giftName] and picture [giftIcon].
 */
class CustomInviteGiftMessage {
    var businessID: String = "invite_gift"
    var sendUserId: String = ""
    var giftId: String = ""
    var giftName: String = ""
    var giftIcon: String = ""
}
