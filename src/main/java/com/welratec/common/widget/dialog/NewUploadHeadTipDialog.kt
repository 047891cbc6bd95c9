/*
 * An avatar prompt built in code with two buttons. Upload flags the choice, closes and runs
 * callback. Later only closes, and the dismiss listener runs handler for every close that was not
 * an upload. Each close therefore runs exactly one of the two lambdas.
 */
package com.welratec.common.widget.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Asks the user to upload a real avatar. "上传头像" closes it and runs [callback];
 * "以后再说", or closing it any other way, runs [handler].
 */
class NewUploadHeadTipDialog(context: Context, callback: () -> Unit, handler: () -> Unit) : Dialog(context) {

    /**
     * Set before dismiss, so an upload close does not also run handler.
     */
    private var uploading = false

    init {
        val title = TextView(context)
        title.text = "上传头像"
        title.textSize = 17f
        title.gravity = Gravity.CENTER
        val content = TextView(context)
        content.text = "上传一张清晰的本人照片作为头像，可以获得更多关注和回复哦～"
        val btnUpload = Button(context)
        btnUpload.text = "上传头像"
        btnUpload.setOnClickListener {
            uploading = true
            dismiss()
            callback()
        }
        val btnLater = Button(context)
        btnLater.text = "以后再说"
        // Relies on the dismiss listener to run handler.
        btnLater.setOnClickListener { dismiss() }
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        layout.setPadding(48, 48, 48, 48)
        layout.addView(title)
        layout.addView(content)
        layout.addView(btnUpload)
        layout.addView(btnLater)
        setContentView(layout)
        setOnDismissListener { if (!uploading) handler() }
    }
}
