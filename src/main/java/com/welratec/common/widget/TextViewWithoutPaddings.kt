/*
 * A one-line text view sized and drawn by its glyph bounds. measureGlyphs fills glyphBounds from
 * the current text, and onMeasure sizes the view to those bounds plus padding. onDraw draws the
 * text itself instead of calling super, offset so the ink starts at the padding edge.
 */
package com.welratec.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A one-line TextView drawn without the font's top and bottom padding: it is measured and drawn
 * to the bounds of its glyphs, so large numbers sit flush with what is next to them.
 */
class TextViewWithoutPaddings @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val glyphBounds = Rect()

    init {
        includeFontPadding = false
    }

    private fun measureGlyphs(): String {
        val str = text.toString()
        paint.getTextBounds(str, 0, str.length, glyphBounds)
        // An empty string has no glyphs, so the rectangle is emptied and the view measures as
        // padding only.
        if (str.isEmpty()) glyphBounds.setEmpty()
        return str
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        measureGlyphs()
        setMeasuredDimension(
            resolveSize(glyphBounds.width() + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(glyphBounds.height() + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        val str = measureGlyphs()
        paint.color = currentTextColor
        paint.drawableState = drawableState
        // glyphBounds is relative to the baseline. With left 2, top -30 and no padding, text is
        // drawn at x -2 and baseline 30, which puts the ink at 0,0.
        canvas.drawText(str, (paddingLeft - glyphBounds.left).toFloat(), (paddingTop - glyphBounds.top).toFloat(), paint)
    }
}
