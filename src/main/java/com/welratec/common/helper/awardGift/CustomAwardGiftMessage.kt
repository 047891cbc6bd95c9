/*
 * Every string starts empty except businessID, so a new instance is already tagged and only the
 * rest needs setting.
 */
package com.welratec.common.helper.awardGift

/**
 * The IM custom message of a gift that earns the receiver a reward (businessID "award_gift").
 * [sendType] "1" means the sender sees no animation.
 */
class CustomAwardGiftMessage {
    var businessID: String = "award_gift"
    var sendUserId: String = ""
    var receiveUserId: String = ""
    var type: String = ""
    var sendType: String = ""
    var giftAnimation: String = ""
}
