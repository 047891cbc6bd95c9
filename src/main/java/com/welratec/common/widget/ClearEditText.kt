/*
 * Adds a clear button to an editable text field. A text watcher puts the icon in the end slot
 * while text remains and removes it when the text is empty. The touch handler treats a finger
 * lifted over that icon as a request to erase the text. The erase passes back through the same
 * watcher, so the icon hides itself afterwards.
 */
package com.welratec.common.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat

/**
 * An EditText with a clear button at its end while it holds text; tapping the button empties it.
 */
class ClearEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle) : AppCompatEditText(context, attrs, defStyleAttr) {
    /**
     * Bounds are set by hand because setCompoundDrawablesRelative draws each drawable at its own
     * bounds. Half the intrinsic size gives a smaller button.
     */
    private val clearIcon: Drawable? = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel)
        ?.apply { setBounds(0, 0, intrinsicWidth / 2, intrinsicHeight / 2) }

    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Runs after every edit, including the clear done in onTouchEvent, so the icon always
            // matches whether text remains.
            override fun afterTextChanged(s: Editable?) = showClear(!s.isNullOrEmpty())
        })
    }

    /** Space between the text and the clear button, in dp. */
    fun setButtonPadding(dp: Float) {
        // Converts dp to pixels and truncates: 8 dp at density 2.75 gives 22 px.
        compoundDrawablePadding = (dp * resources.displayMetrics.density).toInt()
    }

    private fun showClear(show: Boolean) {
        setCompoundDrawablesRelative(null, null, if (show) clearIcon else null, null)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Index 2 is the end slot, which holds clearIcon only while showClear has put it there.
        val icon = compoundDrawablesRelative[2]
        // Only the lift of a touch counts, and only in the strip that ends at the end padding.
        // With width 600, paddingEnd 20 and an icon 24 wide, that means x from 556 on.
        if (icon != null && event.action == MotionEvent.ACTION_UP && event.x >= width - paddingEnd - icon.bounds.width()) {
            text?.clear()
            return true
        }
        return super.onTouchEvent(event)
    }
}
