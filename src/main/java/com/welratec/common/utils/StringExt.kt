/*
 * Counts a run of ASCII digits only, reset by any other character: "a1234-5678" has runs of 4, so
 * length 5 gives false.
 */
package com.welratec.common.utils

/**
 * Whether the text holds [length] or more digits in a row, as a phone number, QQ or WeChat
 * number does.
 */
fun String.containsConsecutiveDigitsWithLength(length: Int = 5): Boolean {
    if (length <= 0) return true
    var run = 0
    for (c in this) {
        run = if (c in '0'..'9') run + 1 else 0
        if (run >= length) return true
    }
    return false
}
