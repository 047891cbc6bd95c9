/*
 * Shows an AlertDialog with one button that only closes it.
 */
package com.welratec.common.utils

import android.app.Activity
import android.app.AlertDialog
import android.content.Context

/** Ready-made simple dialogs. */
object DialogUitl {

    /** A tip with [content] and one "确定" button that closes it. */
    @JvmStatic
    fun showSimpleTipDialog(context: Context, content: String) {
        // Showing a dialog on a finishing or destroyed activity fails with a window token error,
        // so such calls do nothing.
        if (context is Activity && (context.isFinishing || context.isDestroyed)) return
        AlertDialog.Builder(context)
            .setMessage(content)
            .setPositiveButton("确定", null)
            .show()
    }
}
