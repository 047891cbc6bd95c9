/*
 * A mutable holder with a fixed businessID default. The sender and points stay null until they are
 * set.
 */
package com.welratec.common.helper.accostedMsg

/**
 * The IM custom message of a greeting with a red packet (businessID "red_packet_message"): who
 * sent it and the points it carries.
 */
class CustomChatUpMessage {
    var businessID: String = "red_packet_message"
    var sendUserId: String? = null
    var integral: String? = null
}
