/*
 * Lays out a horizontal strip of equally sized, overlapping items for a RecyclerView. The centre
 * item is full size, and the others are shrunk, faded and turned about the Y axis by their
 * distance from it. onLayoutChildren measures item 0 and caches one frame per index, spaced
 * intervalDistance apart. scrollHorizontallyBy adds each scroll to mOffsetAll, and layoutItems
 * then recycles children whose frames leave the visible window and adds missing ones near a
 * reference index. onLayoutChildren must run first, since it sets the item size that all spacing
 * depends on, and selectedPos is derived from mOffsetAll when scrolling goes idle.
 */
package com.welratec.common.widget.auto_recyclerview

import android.graphics.Rect
import android.util.SparseArray
import android.util.SparseBooleanArray
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Instances come only from Builder, whose loop() is the only way to turn looping on. With looping,
 * scrolling is unclamped and frame indices may run below 0 or past the item count.
 */
class IconScrollLayoutManger private constructor(isLoop: Boolean) :
    RecyclerView.LayoutManager() {
    private var mRecycle: RecyclerView.Recycler? = null
    private var mState: RecyclerView.State? = null
    private var mOffsetAll = 0 //水平滚动的总偏移量
    private var mChildWidth = 0 //Item宽度
    private var mChildHeight = 0 //Item高度
    private var mStartX = 0 //第一个item的左坐标
    private var mStartY = 0 //第一个item的上坐标
    private var mLastSelectPosition = 0 //上一次选中位置
    // 参数设置
    var selectedPos = 0 //当前索引
        private set
    private var mSelectedListener //选中监听
            : OnSelected? = null
    private var mIntervalRatio = 0.5f //ChildView之间间距占ChildView宽度的比例系数，默认都重叠一半
    private var mIsLoop = false //是否是可循环滚动

    private val mShrinkDistance = 0.3f //最小透明度
    private val mAllItemFrames = SparseArray<Rect>() //所有Item的区域
    /**
     * Keyed by frame index, not adapter position; true while a laid-out child stands for that
     * frame, which stops layoutItems from adding a second view for it.
     */
    private val mHasAttachedItems = SparseBooleanArray()

    /**
     * Stored as a child's tag to carry its frame index, which in loop mode differs from the
     * adapter position the view was bound to.
     */
    private inner class TAG(var pos: Int)

    init {
        mIsLoop = isLoop
    }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.WRAP_CONTENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        // Pre-layout passes are skipped. An empty adapter resets the scroll offset and removes the
        // items shown.
        if (itemCount <= 0 || state.isPreLayout) {
            mOffsetAll = 0
            if (itemCount <= 0) removeAndRecycleAllViews(recycler)
            return
        }
        mAllItemFrames.clear()
        mHasAttachedItems.clear()
        // Only item 0 is measured; its decorated size is used for every frame.
        val scrap = recycler.getViewForPosition(0)
        addView(scrap)
        measureChildWithMargins(scrap, 0, 0)
        mChildWidth = getDecoratedMeasuredWidth(scrap)
        mChildHeight = getDecoratedMeasuredHeight(scrap)
        // Centres the first item: a 1080-wide space with 300-wide items gives mStartX 390.
        mStartX = Math.round((horizontalSpace - mChildWidth) * 1f / 2)
        mStartY = 0
        var childLeft = mStartX.toFloat()
        for (i in 0 until itemCount) {
            // At most 100 frames are cached; getFrame computes the rest when asked.
            if (i >= MAX_RECT_COUNT) {
                break
            }
            var frame = mAllItemFrames[i]
            if (frame == null) {
                frame = Rect()
            }
            frame[Math.round(childLeft), mStartY, Math.round(childLeft + mChildWidth)] =
                mStartY + mChildHeight
            mAllItemFrames.put(i, frame)
            mHasAttachedItems.put(i, false)
            // With the default ratio 0.5 and width 300, frames start at 390, 540 and 690, so
            // neighbours overlap by half.
            childLeft += intervalDistance.toFloat()
        }
        // This also scraps the view used to measure item 0, so layoutItems starts with no
        // children, takes its window from centerPosition and adds every visible item anew.
        detachAndScrapAttachedViews(recycler)
        if (mRecycle == null || mState == null) { //第一次加载知道初始位置
            // mRecycle and mState stay null until the end of the first pass, and again after
            // onAdapterChanged, so a selectedPos recorded earlier by smoothScrollToPosition
            // becomes the offset only here.
            if (selectedPos != 0) {
                mOffsetAll = calculateOffsetForPosition(selectedPos)
            }
        }
        layoutItems(recycler, state, SCROLL_TO_LEFT)
        mRecycle = recycler
        mState = state
    }



    override fun scrollHorizontallyBy(
        dx: Int,
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State
    ): Int {
        var travel = dx
        if (!mIsLoop) { //非循环模式，限定范围
            // At offset 100, a dx of -250 is cut to a travel of -100. The shortened return value
            // tells RecyclerView that the rest of the scroll was not consumed.
            if (mOffsetAll + dx < 0) {
                travel = -mOffsetAll
            } else if (mOffsetAll + dx > getMaxOffset()) { // 如果超出最大偏移量，那么把偏移量设置为最大偏移量
                travel = (getMaxOffset() - mOffsetAll).toInt()
            }
        }
        mOffsetAll += travel //累计偏移量
        // The sign of dx only decides whether newly visible children are appended or put at index
        // 0.
        layoutItems(recycler, state, if (dx > 0) SCROLL_TO_LEFT else SCROLL_TO_RIGHT)
        return travel
    }

    private fun layoutItems(
        recycler: RecyclerView.Recycler?,
        state: RecyclerView.State?,
        scrollDirection: Int
    ) {
        if (state == null || state.isPreLayout) {
            return
        }
        // 当前scroll offset状态下的显示区域
        val displayFrame = Rect(mOffsetAll, 0, horizontalSpace + mOffsetAll, verticalSpace)
        /**
         * 优化：移除离开屏幕的itemView
         */
        var position = 0
        // Walks a copy of the children, as removing one shifts the indices of those after it.
        for (child in (0 until childCount).map { getChildAt(it) }) {
            // The window filled below is centred on the frame index of the last child walked.
            if (child != null && child.tag != null) {
                val tag = checkTag(child.tag)
                if (tag != null) position = tag.pos
            } else if (child != null) position = getPosition(child)
            val currFrame = getFrame(position)
            if (Rect.intersects(displayFrame, currFrame)) { //重新layout，对item的位置微做调整
                if (child != null) {
                    layoutItem(child, currFrame)
                }
                mHasAttachedItems.put(position, true)
            } else { //Item没有在显示区域，就说明需要回收
                if (child != null) {
                    removeAndRecycleView(child, recycler!!)
                }
                mHasAttachedItems.delete(position)
            }
        }

        /**
         * 优化：重新定位
         */
        if (position == 0) { //如果没有找到移除的view，就设置成当前的位置算了？
            // position is also 0 when there were no children or the last one was frame 0;
            // centerPosition then derives the index from mOffsetAll.
            position = centerPosition
        }
        var minPos =
            position - 3 //从当前位置向前向后各补充3个item，（其余的view滑动过程中动态添加）
        // maxPos is exclusive, so frames position-3 through position+2 are checked; without
        // looping they are clamped to the adapter's range.
        var maxPos = position + 3
        if (!mIsLoop) { //index小于0 ，index大于ItemCount，就是出边界了，要考虑回收
            if (minPos < 0) {
                minPos = 0
            }
            if (maxPos > itemCount) {
                maxPos = itemCount
            }
        }
        var i = minPos
        while (i < maxPos) {
            val rect = getFrame(i)
            if (Rect.intersects(displayFrame, rect) && !mHasAttachedItems[i]) { //重新加载可见范围内的Item
                // Maps a frame index to an adapter position: with 7 items, frame -1 gives -1,
                // corrected to 6, and frame 9 gives 2.
                var newIndex = i % itemCount
                if (newIndex < 0) {
                    newIndex += itemCount
                }
                val scrap = recycler!!.getViewForPosition(newIndex)
                // Rejects a recycled view carrying a foreign tag before that tag is overwritten
                // with this frame's index.
                checkTag(scrap.tag)
                scrap.tag = TAG(i)
                measureChildWithMargins(scrap, 0, 0)
                if (scrollDirection == SCROLL_TO_LEFT) { //向左滚动，新view放在后面
                    addView(scrap)
                } else { //向右滚动，新的view放前面
                    addView(scrap, 0)
                }
                layoutItem(scrap, rect) //将这个Item布局出来
                mHasAttachedItems.put(i, true)
            }
            i++
        }
    }

    /**
     * 布局Item
     *
     * @param child 要布局的Item
     * @param frame 位置区域
     */
    private fun layoutItem(child: View, frame: Rect) { //按矩形区域去布局
        layoutDecorated(
            child,
            frame.left - mOffsetAll,
            frame.top,
            frame.right - mOffsetAll,
            frame.bottom
        )
        // Scale, alpha and rotation all use the on-screen left edge, so they change continuously
        // while scrolling.
        child.scaleX = computeScale(frame.left - mOffsetAll)
        child.scaleY = computeScale(frame.left - mOffsetAll)
        child.alpha = computeAlpha(frame.left - mOffsetAll)
        item3D(child, frame)
    }

    /**
     * 根据Item的index 来缓存Frame数据，先取缓存，无则创建新的
     *
     * @param index index
     * @return 返回index位置Item的Frame，用来判断和RV的交叉
     */
    private fun getFrame(index: Int): Rect {
        var frame = mAllItemFrames[index]
        // Frames missing from the cache, such as index 100 and up or negative indices in loop
        // mode, are computed on each call and not stored.
        if (frame == null) {
            frame = Rect()
            val x = (mStartX + intervalDistance * index).toFloat() // 每个Item的 start X
            val y = mStartY.toFloat() // 每个Item的 start Y
            frame[Math.round(x), Math.round(y), Math.round(x + mChildWidth)] = Math.round(y + mChildHeight)
        }
        return frame
    }

    /**
     * 3d效果
     */
    private fun item3D(child: View, frame: Rect) { //需要考虑offset的情况，所以是动态计算的
        val posFromRightToLeft = (frame.left + frame.right - 2 * mOffsetAll) / 2.0f
        val myCenterX = mStartX + mChildWidth / 2.0f //自己的中心位置
        // 距离越远，度数越大
        val degreePercent = (posFromRightToLeft - myCenterX) * 1.0f / (itemCount * intervalDistance)
        val degrees = Math.sqrt(Math.abs(degreePercent).toDouble()).toFloat()
        child.rotationY =
            (if (posFromRightToLeft > mStartX + mChildWidth / 2.0f) -1 else 1) * 10 * degrees
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        if (state == RecyclerView.SCROLL_STATE_IDLE) { //滚动停止就选中item
            fixOffsetWhenFinishScroll()
        }
    }

    override fun scrollToPosition(position: Int) {
        // Out-of-range positions are ignored. A valid one jumps without animation: position 3 with
        // interval 150 sets the offset to 450.
        if (position < 0 || position > itemCount - 1) return
        mOffsetAll = calculateOffsetForPosition(position)
        // The items are placed by the layout pass this asks for, with that pass's recycler.
        selectedPos = position
        requestLayout()
    }

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State,
        position: Int
    ) {
        // No animation runs. Without looping, the position is only recorded before the first
        // layout, which onLayoutChildren turns into an offset; later calls have no effect.
        if (mIsLoop) return
        if (mRecycle == null || mState == null) {
            selectedPos = position
        }
    }

    override fun onAdapterChanged(
        oldAdapter: RecyclerView.Adapter<*>?,
        newAdapter: RecyclerView.Adapter<*>?
    ) {
        // Clearing mRecycle and mState makes the next onLayoutChildren act as a first layout, and
        // selectedPos 0 leaves the offset at 0.
        removeAllViews()
        mRecycle = null
        mState = null
        mOffsetAll = 0
        selectedPos = 0
        mLastSelectPosition = selectedPos
        mHasAttachedItems.clear()
        mAllItemFrames.clear()
    }

    override fun canScrollHorizontally(): Boolean {
        return true
    }

    //RecyclerView可用宽度
    private val horizontalSpace: Int
        private get() =//RecyclerView可用宽度
            width - paddingRight - paddingLeft

    //RecyclerView可用高度
    private val verticalSpace: Int
        private get() =//RecyclerView可用高度
            height - paddingBottom - paddingTop

    /**
     * 获取最大偏移量
     *
     * @return 最大偏移量
     */
    private fun getMaxOffset(): Float {
        // This is the offset that puts the last item in the centre slot: 7 items 150 apart give
        // 900.
        return ((itemCount - 1) * intervalDistance).toFloat()
    }

    /**
     * 计算缩放比例，中心点最大，两边随着距离的增加而减小
     *
     * @param x getDecoratedLeft - scrollOffset
     * @return 选择器的打下，中心点最大为1，其他要小与1
     */
    private fun computeScale(x: Int): Float { //x 计算从左边到中心点
        // Distances are scaled by mStartX + mChildWidth / mIntervalRatio, which is 390 + 600 = 990
        // here. An item 150 away gets 1 - 150/990 ≈ 0.85, clamped to the range 0 to 1.
        var scale = 1 - Math.abs(x - mStartX) * 1.0f / Math.abs(mStartX + mChildWidth / mIntervalRatio)
        if (scale < 0) { //按比例
            scale = 0f
        }
        if (scale > 1) {
            scale = 1f
        }
        return scale
    }

    /**
     * 计算透明度
     *
     * @param x getDecoratedLeft - scrollOffset,也就是view的实际位置距离
     * @return 返回一个透明度，距离中心越远，透明度越小
     */
    private fun computeAlpha(x: Int): Float {
        // Uses the same falloff as computeScale, but floors it at mShrinkDistance so distant items
        // stay at 0.3.
        var alpha = 1 - Math.abs(x - mStartX) * 1.0f / Math.abs(
            mStartX +
                    mChildWidth / mIntervalRatio
        )
        if (alpha < mShrinkDistance) {
            alpha = mShrinkDistance
        }
        if (alpha > 1) {
            alpha = 1f
        }
        return alpha
    }

    /**
     * 计算滚动到指定位置的偏移量
     *
     * @param pos 指定位置
     * @return 偏移量
     */
    private fun calculateOffsetForPosition(pos: Int): Int {
        return Math.round((intervalDistance * pos).toFloat())
    }

    /**
     * 停止滚动时根据当前偏移计算选中位置。
     */
    private fun fixOffsetWhenFinishScroll() {
        if (intervalDistance == 0) { //除数值为0判断
            return
        }
        // Truncates toward zero, keeping the sign. With interval 150, offset 560 gives scrollN 3
        // and remainder 110, more than half a step, so scrollN becomes 4; offset 500 leaves
        // remainder 50 and stays at 3.
        var scrollN =
            (mOffsetAll * 1.0f / intervalDistance).toInt() //用于判断正负 与 标识切换几个Item
        val moreDx =
            (mOffsetAll % intervalDistance).toFloat() //负数移至下一个、向右滚动，；正数移至下一个、向左滚动
        if (Math.abs(moreDx) > intervalDistance * 0.5) { //移动>0.5个Item，那么切换到滚动+1个Item
            if (moreDx > 0) {
                scrollN++
            } else {
                scrollN--
            }
        }
        // The multiply and divide cancel back to scrollN; floorMod then wraps loop offsets into
        // the adapter's range, so -1 with 7 items gives 6.
        selectedPos =
            Math.floorMod(Math.round(scrollN * intervalDistance * 1.0f / intervalDistance), itemCount)
    }

    /**
     * 计算Item之间的间距
     *
     * @return 间距
     */
    private val intervalDistance: Int
        private get() =
            Math.round(mChildWidth * mIntervalRatio)

    /**
     * 为index做一次特殊检查
     *
     * @param tag tag
     * @return TAG
     */
    private fun checkTag(tag: Any?): TAG? {
        // A null tag returns null, so callers fall back to getPosition; any non-TAG object throws.
        if (tag == null) {
            return null
        }
        if (tag !is TAG) {
            throw IllegalArgumentException("You should not use View#setTag(Object tag), use View#setTag(int key, Object tag) instead!")
        }
        return tag
    }

    /**
     * 获取子view在数据中的index
     *
     * @param index 子view的布局索引
     */
    fun getChildActualPos(index: Int): Int {
        var layoutPosition = 0
        val childAt = getChildAt(index)
        if (childAt != null && childAt.tag != null) {
            val tag = checkTag(childAt.tag)
            layoutPosition = tag!!.pos
        } else layoutPosition = getPosition(childAt!!)
        return layoutPosition
    }

    /**
     * 可以在 选择某一项后，获取中心项的位置，例如设置text
     *
     * @return 中心项的位置
     */
    val centerPosition: Int
        get() {
            // Kotlin division truncates toward zero and the remainder keeps the offset's sign:
            // -260 with interval 150 gives -1 and -110, which rounds outward to -2. Exactly half a
            // step rounds outward here, while fixOffsetWhenFinishScroll needs more than half.
            var index = mOffsetAll / intervalDistance //可能是负数
            val left = mOffsetAll % intervalDistance //余数
            if (Math.abs(left) >= intervalDistance * 0.5f) {
                if (left >= 0) {
                    index++
                } else {
                    index--
                }
            }
            return index
        }

    /**
     * 设置选中监听
     *
     * @param l
     */
    fun setOnSelectedListener(l: OnSelected?) {
        mSelectedListener = l
    }

    interface OnSelected {
        /**
         * 监听选中的位置
         *
         * @param position 位置
         */
        fun onItemSelected(position: Int)
    }

    class Builder {
        var isLoop = false
        fun loop(): Builder {
            isLoop = true
            return this
        }

        fun build(): IconScrollLayoutManger {
            return IconScrollLayoutManger(isLoop)
        }
    }

    companion object {
        /**
         * 记录Item的最大索引，当然也可以不用这个索引来记录，只要能区分出每个Item的唯一性就可以
         */
        private const val MAX_RECT_COUNT = 100
        private const val SCROLL_TO_LEFT = 2 //往左边滚动
        private const val SCROLL_TO_RIGHT = 1 //往右边滚动
    }
}
