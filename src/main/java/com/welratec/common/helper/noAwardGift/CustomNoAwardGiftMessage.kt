/*
 * Mutable fields of one IM custom message: businessID is preset, and the user ids, types and
 * animation start empty until filled.
 */
package com.welratec.common.helper.noAwardGift

/**
 * The IM custom message of a gift without a reward (businessID "no_award_gift"). [sendType] "1"
 * means the sender sees no animation.
 */
class CustomNoAwardGiftMessage {
    var businessID: String = "no_award_gift"
    var sendUserId: String = ""
    var receiveUserId: String = ""
    var type: String = ""
    var sendType: String = ""
    var giftAnimation: String = ""
}
