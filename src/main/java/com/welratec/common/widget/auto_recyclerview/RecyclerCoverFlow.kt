/*
 * A RecyclerView that requires an IconScrollLayoutManger, draws children in a custom order and can
 * scroll itself sideways. start() posts AutoPollTask after 10 ms, and each run scrolls 2 px and
 * posts itself again 50 ms later while running and canRun stay true. stop() clears running and
 * removes the pending callback, which ends the chain. Touch dispatch records the down x and keeps
 * the parent from intercepting, except at one edge case during a move.
 */
package com.welratec.common.widget.auto_recyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

import java.lang.ref.WeakReference

/**
 * @Description 自动轮询
 */
class RecyclerCoverFlow : RecyclerView {
    private val TIME_AUTO_POLL: Long = 10
    /**
     * The task holds this view only through a weak reference, so a pending post does not keep the
     * view alive.
     */
    var autoPollTask: AutoPollTask = AutoPollTask(this)
    private var running: Boolean = false
    /**
     * start() sets this to true, and AutoPollTask checks it together with running.
     */
    private var canRun: Boolean = false

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    init {
        init()
    }

    //移动平滑png轮播图
    private var mDownX: Float = 0f
    private lateinit var mManagerBuilder: IconScrollLayoutManger.Builder

    private fun init() {
        createManageBuilder()
        // This assignment goes through the overridden setLayoutManager, so the builder must
        // produce an IconScrollLayoutManger or construction throws.
        layoutManager = mManagerBuilder.build()
        isChildrenDrawingOrderEnabled = true
        overScrollMode = RecyclerView.OVER_SCROLL_NEVER
    }

    private fun createManageBuilder() {
        mManagerBuilder = IconScrollLayoutManger.Builder()
    }

    /**
     * A fresh builder is made so that looping is applied to a new layout manager, which then
     * replaces the current one.
     */
    fun setLoop() {
        createManageBuilder()
        mManagerBuilder.loop()
        layoutManager = mManagerBuilder.build()

    }

    override fun setLayoutManager(layout: RecyclerView.LayoutManager?) {
        if (layout !is IconScrollLayoutManger) {
            throw IllegalArgumentException("The layout manager must be CoverFlowLayoutManger")
        }
        super.setLayoutManager(layout)
    }

    fun getCoverFlowLayout(): IconScrollLayoutManger {
        return layoutManager as IconScrollLayoutManger
    }

    fun start() {
        // Stopping first removes any callback that is already queued, so two polling chains never
        // run at once.
        if (running) {
            stop()
        }
        canRun = true
        running = true
        postDelayed(autoPollTask, TIME_AUTO_POLL)
    }

    fun stop() {
        running = false
        removeCallbacks(autoPollTask)
    }

    fun getSelectedPos(): Int {
        return getCoverFlowLayout().selectedPos
    }

    fun setOnItemSelectedListener(l: IconScrollLayoutManger.OnSelected) {
        getCoverFlowLayout().setOnSelectedListener(l)
    }

    class AutoPollTask(reference: RecyclerCoverFlow) : Runnable {
        private val mReference: WeakReference<RecyclerCoverFlow> =
            WeakReference<RecyclerCoverFlow>(reference)//弱引用

        override fun run() {
            val flow = mReference.get()
            if (flow != null && flow.running && flow.canRun) {
                // 2 px every 50 ms is about 40 px per second.
                flow.scrollBy(2, 0)
                flow.postDelayed(flow.autoPollTask, 50)
            }
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            // The parent may intercept only when centerPosition is the last index and either the
            // finger moved left or it moved right while centerPosition is also 0, which with a
            // single item are the same position; every other move keeps the parent from
            // intercepting.
            MotionEvent.ACTION_MOVE -> if ((ev.x > mDownX && getCoverFlowLayout().centerPosition == 0 || ev.x < mDownX) && getCoverFlowLayout().centerPosition == getCoverFlowLayout().itemCount - 1) {
                getParent().requestDisallowInterceptTouchEvent(false)
            } else {
                getParent().requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_DOWN -> {
                // The down x is the reference point that each later move is compared against.
                mDownX = ev.x
                getParent().requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}
