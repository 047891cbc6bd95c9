package com.welratec.common.utils

/**
 * Writes a debug line under this text as the tag. (In a file of its own: in LogExt.kt it would
 * have the same JVM signature as logd(tag, msg).)
 */
fun String.logd(msg: String) {
    logd(this, msg)
}
