/*
 * A mutable holder whose fields all default to empty strings apart from businessID. Because
 * amounts are text, a giftNumber of "3" at a giftGold of "10" must be parsed before multiplying to
 * get 30.
 */
package com.welratec.common.helper.gift

/**
 * The IM custom message of a gift sent in a chat (businessID "gift"); [type] "4" is a heartbeat,
 * any other a gift whose animation is at [giftAnimation]. [giftNumber] of the gift [giftId] at
 * [giftGold] gold each; amounts are text, as the gift list gives them.
 */
class CustomGiftMessage {
    var businessID: String = "gift"
    var sendUserId: String = ""
    var receiveUserId: String = ""
    var type: String = ""
    var giftAnimation: String = ""
    var giftId: String = ""
    var giftImage: String = ""
    var giftNumber: String = ""
    var giftName: String = ""
    var giftGold: String = ""
    var giftAmt: String = ""
}
