/*
 * A bottom action sheet built in code. It has one centered line per bean, each closing the sheet
 * and then passing its bean to the handler. A gray cancel line that only closes the sheet comes
 * last. The window spans the full width, sits at the bottom and has a transparent background, so
 * only the white list shows.
 */
package com.welratec.common.widget.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import com.welratec.common.bean.DialogMenuBean

/**
 * A bottom menu with one line per item of [list] and "取消" below. Tapping an item closes the
 * menu and calls [handler] with it.
 */
class MoreMenuDialog(context: Context, list: ArrayList<DialogMenuBean>, handler: (DialogMenuBean) -> Unit) : Dialog(context) {

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        layout.setBackgroundColor(Color.WHITE)
        // Each listener captures its own bean; an empty list leaves only the cancel line.
        for (bean in list) {
            val item = menuLine(context, bean.name)
            item.setOnClickListener {
                // Closes first, then hands over the picked bean.
                dismiss()
                handler(bean)
            }
            layout.addView(item)
        }
        val cancel = menuLine(context, "取消")
        cancel.setTextColor(Color.GRAY)
        // Cancel, back press and an outside touch all close the sheet without calling the handler.
        cancel.setOnClickListener { dismiss() }
        layout.addView(cancel)
        setContentView(layout)
        window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setGravity(Gravity.BOTTOM)
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    private fun menuLine(context: Context, text: String): TextView {
        val line = TextView(context)
        line.text = text
        line.textSize = 16f
        line.setTextColor(Color.BLACK)
        line.gravity = Gravity.CENTER
        // The vertical padding is 40 raw pixels, not dp.
        line.setPadding(0, 40, 0, 40)
        return line
    }
}
