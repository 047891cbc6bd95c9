/*
 * Thin top-level wrappers over the system log's debug and error levels.
 */
package com.welratec.common.utils

import android.util.Log

/** Writes a debug line to the system log. */
fun logd(tag: String, msg: String) {
    Log.d(tag, msg)
}

/** Writes an error line to the system log. */
fun loge(tag: String, msg: String) {
    Log.e(tag, msg)
}
