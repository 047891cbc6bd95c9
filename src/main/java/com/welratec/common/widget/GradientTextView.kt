/*
 * Paints text with a horizontal linear gradient. Each color setter and every size change rebuild
 * the paint's shader across the current width and then redraw.
 */
package com.welratec.common.widget

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A TextView whose text is painted with a left-to-right gradient from [startColor] to [endColor].
 */
class GradientTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {
    var startColor: Int = 0xFFFF2B5E.toInt()
        set(value) {
            field = value
            updateShader()
        }
    var endColor: Int = 0xFFF37A84.toInt()
        set(value) {
            field = value
            updateShader()
        }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateShader()
    }

    private fun updateShader() {
        // A zero width leaves no span for the gradient, so the shader stays cleared until
        // onSizeChanged supplies a width.
        paint.shader = if (width > 0) {
            // CLAMP holds the end colors beyond both ends. At width 300, the start color sits at x
            // 0 and the end color at x 300.
            LinearGradient(0f, 0f, width.toFloat(), 0f, startColor, endColor, Shader.TileMode.CLAMP)
        } else null
        invalidate()
    }
}
