/*
 * Builds a vertical layout in code: a prompt naming the terms, an agree button and a cancel
 * button.
 */
package com.welratec.login.ui.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Asks to accept the privacy terms named [name] (opened from [url]) before a third-party login;
 * agreeing runs [listener].
 */
class AgreementUrlDialog(context: Context, url: String, name: String, listener: () -> Unit) : Dialog(context) {
    init {
        val tvContent = TextView(context)
        // An empty name falls back to a default title inside the book-title marks.
        tvContent.text = "请阅读并同意《${name.ifEmpty { "隐私政策" }}》"
        tvContent.setOnClickListener {
            // With an empty url, tapping the prompt does nothing.
            if (url.isNotEmpty()) context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }
        val btnAgree = Button(context)
        btnAgree.text = "同意"
        btnAgree.setOnClickListener {
            // The dialog is dismissed first, so the listener runs after it has closed and can open
            // another screen or dialog.
            dismiss()
            listener()
        }
        val btnCancel = Button(context)
        btnCancel.text = "不同意"
        btnCancel.setOnClickListener { dismiss() }
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        layout.setPadding(48, 48, 48, 48)
        layout.addView(tvContent)
        layout.addView(btnAgree)
        layout.addView(btnCancel)
        setContentView(layout)
    }
}
