/*
 * A grid divider decoration. Each cell gets a 1px top gap unless it is in the first row, and a 1px
 * right gap unless it ends a row.
 */
package com.welratec.common.widget.code

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * Leaves a 1px gap between the cells of a grid with [spanCount] columns, so the panel's
 * background shows as dividing lines.
 */
class GridItemDecoration(private val spanCount: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // With spanCount 3, position 0 gets only a right gap, position 2 gets no right gap, and
        // position 3 gets a top gap.
        outRect.set(0, if (position < spanCount) 0 else 1, if (position % spanCount == spanCount - 1) 0 else 1, 0)
    }
}
