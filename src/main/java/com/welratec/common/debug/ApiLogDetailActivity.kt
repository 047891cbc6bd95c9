/*
 * Builds its screen in code, as a selectable TextView inside a ScrollView, without a layout file.
 */
package com.welratec.common.debug

import android.os.Bundle
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/**
 * Shows the whole of one captured call, found by the Long extra "log_id" in ApiLogManager's logs.
 * An entry that has since been cleared or pushed out shows a short notice instead.
 */
class ApiLogDetailActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra gives -1, which then goes through the same lookup.
        val id = intent.getLongExtra("log_id", -1)
        // A linear search over the current logs, where the first entry with that id wins.
        val entry = ApiLogManager.getLogs().firstOrNull { it.id == id }
        val text = TextView(this)
        text.setPadding(24, 24, 24, 24)
        // Selectable text lets the headers and bodies be copied.
        text.setTextIsSelectable(true)
        text.text = entry?.run {
            "$method $url\n\ncode: $responseCode   duration: ${duration}ms\n\n" +
                "request headers:\n$requestHeaders\n\nrequest body:\n$requestBody\n\nresponse body:\n$responseBody"
        } ?: "log not found"
        setContentView(ScrollView(this).apply { addView(text) })
    }
}
