// Stand-in for the span DSL (me.gujun.android:span, not served on Maven Central): only the members the app calls.
package me.gujun.android.span

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View

/**
 * Styled text built as real android.text spans: each span's settings cover its own text and the
 * children appended to it. A TextView needs LinkMovementMethod for [onClick] to be delivered.
 */
class Span internal constructor() : SpannableStringBuilder() {

    /** Foreground colour (ForegroundColorSpan); it is also the colour of clickable text. */
    var textColor: Int? = null

    /** Tap handler (ClickableSpan, drawn without underline). */
    var onClick: (() -> Unit)? = null

    /** Same as assigning [onClick]; the app uses both forms. */
    fun onClick(action: () -> Unit) {
        onClick = action
    }

    /** Appends [text] as a child span configured by [init]. */
    fun span(text: CharSequence, init: Span.() -> Unit = {}): Span {
        val child = Span()
        child.append(text)
        child.init()
        child.applyStyle()
        append(child)
        return child
    }

    internal fun applyStyle() {
        if (length == 0) return
        val color = textColor
        val click = onClick
        if (click != null) {
            setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = click()

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = color ?: ds.linkColor
                    ds.isUnderlineText = false
                }
            }, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (color != null) {
            setSpan(ForegroundColorSpan(color), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}

/** The root of a span tree; the result is a CharSequence to put in a TextView. */
fun span(init: Span.() -> Unit): Span = Span().apply {
    init()
    applyStyle()
}
