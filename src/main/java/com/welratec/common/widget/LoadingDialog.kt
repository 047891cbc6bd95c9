/*
 * A modal progress dialog built in code: a vertical layout holds a spinner above one text view.
 * showDialog can reuse the same instance with new text and a new cancel setting.
 */
package com.welratec.common.widget

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * A small modal dialog with a spinner and a line of text.
 */
class LoadingDialog(context: Context, cancelable: Boolean, content: String) : Dialog(context) {
    private val tvContent = TextView(context)

    init {
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        layout.gravity = Gravity.CENTER
        // The padding is 48 raw pixels, not dp.
        layout.setPadding(48, 48, 48, 48)
        layout.addView(ProgressBar(context))
        layout.addView(tvContent)
        setContentView(layout)
        tvContent.text = content
        setCancelable(cancelable)
    }

    /** Shows the dialog with [content] unless [activity] is finishing. */
    fun showDialog(activity: Activity, cancelable: Boolean, content: String) {
        // Showing a dialog for a finishing or destroyed activity can fail, so the call returns
        // without changing anything.
        if (activity.isFinishing || activity.isDestroyed) return
        tvContent.text = content
        setCancelable(cancelable)
        // A second call while the dialog is shown only updates the text and the cancel setting.
        if (!isShowing) show()
    }

    fun dismissDialog() {
        // Does nothing when the dialog is already hidden.
        if (isShowing) dismiss()
    }
}
