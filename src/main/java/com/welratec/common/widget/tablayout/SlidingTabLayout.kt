package com.welratec.common.widget.tablayout

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager

/**
 * A row of tab titles over a ViewPager (setViewPager): the current page's title is larger, bold
 * and underlined by a short bar; tapping a title turns the pager to its page.
 */
class SlidingTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr), ViewPager.OnPageChangeListener {
    private val tabsContainer = LinearLayout(context)
    private var viewPager: ViewPager? = null
    private val density = resources.displayMetrics.density
    private val indicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFFFF6F8A.toInt() }
    private val indicatorRect = RectF()

    /** The index of the current tab. */
    var currentTab = 0
        private set

    init {
        isFillViewport = true
        isHorizontalScrollBarEnabled = false
        setWillNotDraw(false)
        addView(tabsContainer, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
    }

    /** Shows one tab per title for the pages of [pager]. */
    fun setViewPager(pager: ViewPager, titles: Array<String>) {
        viewPager?.removeOnPageChangeListener(this)
        viewPager = pager
        pager.addOnPageChangeListener(this)
        tabsContainer.removeAllViews()
        titles.forEachIndexed { index, title ->
            val tab = TextView(context)
            tab.text = title
            tab.gravity = Gravity.CENTER
            val padding = (12 * density).toInt()
            tab.setPadding(padding, 0, padding, 0)
            tab.setOnClickListener { pager.currentItem = index }
            tabsContainer.addView(tab, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT))
        }
        select(pager.currentItem)
    }

    /** The title view of tab [index]. */
    fun getTitleView(index: Int): TextView = tabsContainer.getChildAt(index) as TextView

    private fun select(index: Int) {
        currentTab = index
        for (i in 0 until tabsContainer.childCount) {
            val tab = getTitleView(i)
            val selected = i == index
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (selected) 18f else 15f)
            tab.setTextColor(if (selected) 0xFF2A3034.toInt() else 0xFF6A707B.toInt())
            tab.typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        }
        invalidate()
    }

    override fun onPageSelected(position: Int) = select(position)

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val tab = tabsContainer.getChildAt(currentTab) ?: return
        val halfWidth = 8 * density
        val centerX = (tab.left + tab.right) / 2f
        indicatorRect.set(centerX - halfWidth, height - 5 * density, centerX + halfWidth, height - 2 * density)
        canvas.drawRoundRect(indicatorRect, 1.5f * density, 1.5f * density, indicatorPaint)
    }
}
