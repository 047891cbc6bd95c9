/*
 * Holds only the application context from init, so no screen is kept alive by it.
 */
package com.welratec.common.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast

/**
 * Shows short toasts through the application context given to [init], from any thread (off the
 * main thread the toast is posted to it).
 */
object ToastUtil {
    private var context: Context? = null

    fun init(context: Context) {
        this.context = context.applicationContext
    }

    fun show(msg: String) {
        // Before init, messages are dropped silently.
        val ctx = context ?: return
        // Toasts are made on the main thread, so other threads post there.
        if (Looper.myLooper() == Looper.getMainLooper()) Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show()
        else Handler(Looper.getMainLooper()).post { Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show() }
    }
}
