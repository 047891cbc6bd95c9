package com.welratec.bdmy

import android.content.Context
import com.bumptech.glide.Glide

object GlideUtils {

    /** Loads [url] into Glide's cache so that a later show is instant; blank urls are ignored. */
    fun showImg(context: Context, url: String?) {
        if (url.isNullOrBlank()) {
            return
        }
        Glide.with(context.applicationContext).load(url).preload()
    }
}
