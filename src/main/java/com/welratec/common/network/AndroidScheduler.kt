/*
 * Wraps a main-Looper Handler as an RxJava Scheduler, so every task is posted to the main queue
 * and runs on the UI thread in post order.
 */
package com.welratec.common.network

import android.os.Handler
import android.os.Looper
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

/** RxJava schedulers bound to Android threads. */
object AndroidScheduler {
    /**
     * Built when the object is first used, which may be on any thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /** Runs every task on the main thread, through the main Looper's queue. */
    private val main: Scheduler = Schedulers.from({ task -> mainHandler.post(task) }, false)

    /** A scheduler whose work runs on the main (UI) thread. */
    @JvmStatic
    fun mainThread(): Scheduler = main
}
