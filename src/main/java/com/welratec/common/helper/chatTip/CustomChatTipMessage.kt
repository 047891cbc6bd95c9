/*
 * A mutable holder whose giftName carries different data for each type. For example, type "7" with
 * "42!!2" splits on "!!" into user 42 and room type 2.
 */
package com.welratec.common.helper.chatTip

/**
 * The IM custom message shown as a grey tip line in a chat (businessID "chat_tip"), sent as JSON
 * with Gson. [type] tells the kinds apart: "6" carries points in [giftName], "7" a quick-dating
 * answer as "userId!!roomType" in [giftName], "8" a risk warning.
 */
class CustomChatTipMessage {
    var businessID: String? = "chat_tip"
    var chatTip: String = ""
    var type: String = ""
    var giftName: String = ""
}
