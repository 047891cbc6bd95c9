// Stand-in for BadgeView (q.rorbin:badgeview, not served on Maven Central): only the members the app calls.
package q.rorbin.badgeview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/** Overlays a FrameLayout target, or wraps another target in a FrameLayout in its place; draws the number at the top-end corner (hidden at 0, a dot below 0, "99+" above 99). */
class QBadgeView(context: Context) : View(context), Badge {
    private var number = 0
    private var badgeColor = 0xFFE84E40.toInt()
    private var badgeBackground: Drawable? = null
    private var showShadow = true
    private var offsetX = dp(1f)
    private var offsetY = dp(1f)
    private val badgePadding = dp(4f)
    private val rect = RectF()
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textAlign = Paint.Align.CENTER
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11f, resources.displayMetrics)
    }
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun bindTarget(view: View?): Badge {
        (parent as? ViewGroup)?.removeView(this)
        // A null target just detaches the badge here, unlike BadgeView, which throws
        // IllegalStateException.
        if (view == null) return this
        val matchParent = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // A FrameLayout target gets the badge as its own child here, while BadgeView wraps every
        // target in a new container.
        if (view is FrameLayout) {
            view.addView(this, matchParent)
            return this
        }
        // A target with no parent is left without a badge here; BadgeView throws
        // IllegalStateException instead.
        val parent = view.parent as? ViewGroup ?: return this
        val index = parent.indexOfChild(view)
        val params = view.layoutParams
        parent.removeView(view)
        val container = FrameLayout(context)
        container.id = view.id
        container.addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        container.addView(this, matchParent)
        if (params != null) parent.addView(container, index, params) else parent.addView(container, index)
        return this
    }

    override fun setBadgeNumber(badgeNum: Int): Badge = apply { number = badgeNum; postInvalidate() }

    override fun getBadgeNumber(): Int = number

    override fun setBadgeBackgroundColor(color: Int): Badge = apply { badgeColor = color; postInvalidate() }

    override fun setBadgeBackground(drawable: Drawable?): Badge = apply { badgeBackground = drawable; postInvalidate() }

    override fun setBadgeTextColor(color: Int): Badge = apply { textPaint.color = color; postInvalidate() }

    override fun setBadgeTextSize(size: Float, isSpValue: Boolean): Badge = apply {
        textPaint.textSize = if (isSpValue) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, resources.displayMetrics) else size
        postInvalidate()
    }

    override fun setShowShadow(showShadow: Boolean): Badge = apply { this.showShadow = showShadow; postInvalidate() }

    override fun setGravityOffset(offset: Float, isDpValue: Boolean): Badge = setGravityOffset(offset, offset, isDpValue)

    override fun setGravityOffset(offsetX: Float, offsetY: Float, isDpValue: Boolean): Badge = apply {
        this.offsetX = if (isDpValue) dp(offsetX) else offsetX
        this.offsetY = if (isDpValue) dp(offsetY) else offsetY
        postInvalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (number == 0) return
        val text = when {
            number < 0 -> ""
            number > 99 -> "99+"
            else -> number.toString()
        }
        val metrics = textPaint.fontMetrics
        val height = if (number < 0) badgePadding * 2 else metrics.descent - metrics.ascent + badgePadding
        val width = if (number < 0) height else maxOf(height, textPaint.measureText(text) + badgePadding * 2)
        val right = this.width - offsetX
        rect.set(right - width, offsetY, right, offsetY + height)
        val drawable = badgeBackground
        if (drawable != null) {
            drawable.setBounds(rect.left.toInt(), rect.top.toInt(), rect.right.toInt(), rect.bottom.toInt())
            drawable.draw(canvas)
        } else {
            backgroundPaint.color = badgeColor
            if (showShadow) backgroundPaint.setShadowLayer(dp(1f), 0f, dp(1f), 0x33000000) else backgroundPaint.clearShadowLayer()
            canvas.drawRoundRect(rect, height / 2, height / 2, backgroundPaint)
        }
        if (text.isNotEmpty()) canvas.drawText(text, rect.centerX(), rect.centerY() - (metrics.ascent + metrics.descent) / 2, textPaint)
    }

    private fun dp(value: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics)
}
