/*
 * Mutable fields of one IM custom message, with businessID preset and type and content empty until
 * set.
 */
package com.welratec.common.helper.xxySecretary

/**
 * The IM custom message of the little secretary (businessID "xxy_secretary"); type "1" is a task
 * reminder whose text is [content].
 */
class CustomXxySecretaryMessage {
    var businessID: String = "xxy_secretary"
    var type: String = ""
    var content: String = ""
}
