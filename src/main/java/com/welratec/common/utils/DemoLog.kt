/*
 * Forwards to Log.d unchanged, whatever the debug setting.
 */
package com.welratec.common.utils

import android.util.Log

/** Debug log lines of the app's flows. */
object DemoLog {
    @JvmStatic
    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }
}
