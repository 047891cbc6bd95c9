/*
 * Builds the whole dialog in code, with no layout file: a centred title, the question, and a row
 * of two buttons in a padded vertical column. Each button closes the dialog first and only then
 * reports its choice.
 */
package com.welratec.common.params

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Asks whether the matchmaker should introduce people to the user. [handler] gets 1 for "开启"
 * (ask again another day) and 2 for "不需要" (turn it off and stop asking). It must be answered.
 */
class MatchmakerDialog(context: Context, handler: (Int) -> Unit) : Dialog(context) {

    init {
        val title = TextView(context)
        title.text = "红娘牵线"
        title.textSize = 17f
        title.gravity = Gravity.CENTER
        val content = TextView(context)
        content.text = "开启后，红娘会为你推荐有缘人，有中意的对象可以直接聊天。是否开启？"
        val btnYes = Button(context)
        btnYes.text = "开启"
        btnYes.setOnClickListener {
            // Dismissed before the handler runs, so a handler that opens another dialog or
            // finishes the activity does not find this one still on screen.
            dismiss()
            handler(1)
        }
        val btnNo = Button(context)
        btnNo.text = "不需要"
        btnNo.setOnClickListener {
            dismiss()
            handler(2)
        }
        val buttons = LinearLayout(context)
        // Added before btnYes, so "不需要" sits on the left in the row's default horizontal layout.
        buttons.addView(btnNo)
        buttons.addView(btnYes)
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        layout.setPadding(48, 48, 48, 48)
        layout.addView(title)
        layout.addView(content)
        layout.addView(buttons)
        setContentView(layout)
        // Back presses and outside taps cannot close it, which leaves the two buttons as the
        // user's only way out.
        setCancelable(false)
    }
}
