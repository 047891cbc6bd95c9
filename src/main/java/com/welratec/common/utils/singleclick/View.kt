/*
 * Guards against repeated taps. onSingleClick wraps a listener and determineTriggerSingleClick
 * guards a block. Both read and write the same per-view times in lastClickTimes, so a click that
 * goes through one counts against the other on that view. Shared mode uses one time for all views
 * instead.
 */
package com.welratec.common.utils.singleclick

import android.os.SystemClock
import android.view.View

import java.util.WeakHashMap

private const val DEFAULT_INTERVAL = 500

/** Time of the last click that went through, shared by all views that share the guard. */
private var sharedLastClickTime = 0L

/**
 * The keys are weak, so an entry goes away with its view.
 */
private val lastClickTimes = WeakHashMap<View, Long>()

/**
 * Sets [listener] as the click listener, dropping clicks that come less than [interval] ms
 * after the last one on this view; with [isShareSingleClick] true, after the last one on any view.
 */
fun View.onSingleClick(interval: Int? = null, isShareSingleClick: Boolean? = null, listener: View.OnClickListener?) {
    if (listener == null) {
        setOnClickListener(null)
        return
    }
    val gap = (interval ?: DEFAULT_INTERVAL).toLong()
    val shared = isShareSingleClick ?: false
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        val last = if (shared) sharedLastClickTime else lastClickTimes[view] ?: 0L
        // A time of 0 means no click yet, so the first click always passes. With a 500 ms gap,
        // clicks at 1000 and 1500 pass; one at 1300 is dropped and does not move the time.
        if (last == 0L || now - last >= gap) {
            if (shared) sharedLastClickTime = now else lastClickTimes[view] = now
            listener.onClick(view)
        }
    }
}

/**
 * Runs [block] unless this view had a click go through less than [interval] ms ago, for click
 * handlers set by others (such as an adapter's item-child listener); shares onSingleClick's times.
 */
fun View.determineTriggerSingleClick(interval: Int = DEFAULT_INTERVAL, block: () -> Unit) {
    val now = SystemClock.elapsedRealtime()
    val last = lastClickTimes[this] ?: 0L
    if (last == 0L || now - last >= interval) {
        lastClickTimes[this] = now
        block()
    }
}
