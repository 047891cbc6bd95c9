package com.welratec.common.utils

import android.content.Context
import android.widget.Toast

/**
 * Shows short toasts through the application context given to [init].
 */
object ToastUtil {
    private var context: Context? = null

    fun init(context: Context) {
        this.context = context.applicationContext
    }

    fun show(msg: String) {
        context?.let { Toast.makeText(it, msg, Toast.LENGTH_SHORT).show() }
    }
}
