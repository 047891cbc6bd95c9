/*
 * Builds its content in code as a padded TextView that shows the given text, with no layout
 * resource.
 */
package com.welratec.login.tencentLogin

import android.app.Dialog
import android.content.Context
import android.widget.TextView

/** Shows the outcome of a one-click login attempt. */
class ResultDialog(context: Context, result: String) : Dialog(context) {
    init {
        // These padding values are in pixels, so the spacing changes with screen density.
        setContentView(TextView(context).apply { text = result; setPadding(48, 48, 48, 48) })
    }
}
