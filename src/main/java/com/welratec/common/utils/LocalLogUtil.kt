/*
 * Builds each timestamped line and its day file name on the calling thread, then hands the write
 * to one background thread. That thread also does the once-per-run deletion of old files. A line
 * is kept only in the system log when no activity is current, because the file needs an
 * application context. Both the plain and the "heart-" files share one directory, so the cleanup
 * covers both.
 */
package com.welratec.common.utils

import android.content.Context
import android.util.Log
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executors

/**
 * Keeps a log of the call, push and connection flows on the device, for looking into problems
 * reported by users: one file a day under the app's files, kept a week, "log/yyyy-MM-dd.txt" (and
 * "heart-yyyy-MM-dd.txt" for the connection checks). Each line also goes to the system log.
 */
object LocalLogUtil {
    private const val TAG = "LocalLog"

    /** Files are written off the calling thread, one line after the other. */
    private val writer = Executors.newSingleThreadExecutor()

    /** Log files are kept this many days; older ones go at the first line of each run. */
    private const val KEEP_DAYS = 7

    /** Whether this run has removed the old files yet (only touched on the writer thread). */
    private var cleaned = false

    /** Logs a line of the call and push flows. */
    @JvmStatic
    fun writerlog(msg: String) {
        Log.d(TAG, msg)
        append("", msg)
    }

    /** Logs a line of the long connection's health checks. */
    @JvmStatic
    fun writerlogHeart(msg: String) {
        Log.d("$TAG-heart", msg)
        append("heart-", msg)
    }

    /** Logs a tagged line. */
    @JvmStatic
    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
        append("", "$tag: $msg")
    }

    private fun append(prefix: String, msg: String) {
        // The context comes from the current activity's application, so lines logged before any
        // screen exists never reach a file.
        val context: Context = ActivityPageManager.getInstance().currentActivity?.applicationContext ?: return
        val now = Date()
        val line = SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(now) + " " + msg + "\n"
        // The name is fixed at call time, so a line logged just before midnight goes to that day's
        // file even when it is written after.
        val name = prefix + SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now) + ".txt"
        writer.execute {
            try {
                val dir = File(context.filesDir, "log")
                if (!dir.exists()) dir.mkdirs()
                // Safe without locking only because the single-thread writer is the one thread
                // that reads or sets the flag.
                if (!cleaned) {
                    cleaned = true
                    // 7 * 24 * 3600 stays an Int (604800), and the 1000L turns the product into a
                    // Long: 604800000 ms, a week. Any file in the directory older than that by
                    // lastModified is deleted.
                    val oldest = System.currentTimeMillis() - KEEP_DAYS * 24 * 3600 * 1000L
                    dir.listFiles()?.filter { it.lastModified() < oldest }?.forEach { it.delete() }
                }
                File(dir, name).appendText(line)
            } catch (e: Exception) {
                Log.e(TAG, "cannot write the log: $e")
            }
        }
    }
}
