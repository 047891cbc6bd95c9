/*
 * Passes a debug line straight to the system log and does nothing else.
 */
package com.welratec.common.utils

import android.util.Log

/** Short-named debug log, used by the debug tools. */
object LgU {
    @JvmStatic
    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }
}
