// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer, not served on Maven Central): only the members the app calls.
package com.opensource.svgaplayer

import android.content.Context
import java.io.IOException

/** Reads .svga files from the app's assets; a missing or unreadable asset reports onError. */
class SVGAParser(context: Context) {

    private val context: Context = context.applicationContext ?: context

    interface ParseCompletion {
        fun onComplete(videoItem: SVGAVideoEntity)
        fun onError()
    }

    /** Calls back before returning, on the calling thread. */
    fun decodeFromAssets(name: String, callback: ParseCompletion?) {
        val bytes = try {
            // The library reads and decodes on a worker thread and calls back on the main thread;
            // here both happen before the call returns.
            context.assets.open(name).use { it.readBytes() }
        } catch (e: IOException) {
            callback?.onError()
            return
        }
        callback?.onComplete(SVGAVideoEntity(name, bytes))
    }
}
