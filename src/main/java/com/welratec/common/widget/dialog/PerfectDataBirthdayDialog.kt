/*
 * A birth-year picker: a number picker limited to 1950 through 2004, above a confirm button. The
 * button closes the dialog and passes the shown value on.
 */
package com.welratec.common.widget.dialog

import android.app.Dialog
import android.content.Context
import android.widget.Button
import android.widget.LinearLayout
import android.widget.NumberPicker

/**
 * Picks a birth year, starting at [year]; confirming hands the picked year to [listener].
 */
class PerfectDataBirthdayDialog(context: Context, year: Int, listener: (Int) -> Unit) : Dialog(context) {
    private val picker = NumberPicker(context)

    init {
        picker.minValue = 1950
        picker.maxValue = 2004
        // The start year is clamped into range: 2010 opens at 2004, and 0 opens at 1950.
        picker.value = year.coerceIn(picker.minValue, picker.maxValue)
        val btnSure = Button(context)
        btnSure.text = "确定"
        // Only confirming reports a year; any other close calls nothing.
        btnSure.setOnClickListener {
            dismiss()
            listener(picker.value)
        }
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        layout.setPadding(48, 48, 48, 48)
        layout.addView(picker)
        layout.addView(btnSure)
        setContentView(layout)
    }
}
