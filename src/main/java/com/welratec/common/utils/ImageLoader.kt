/*
 * Starts a Glide load into a view, guarded against a missing view and against an activity that is
 * gone.
 */
package com.welratec.common.utils

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * Loads the picture at [url] into [imageView] with Glide, showing [placeholder] (a drawable id,
 * 0 for none) while it loads and when it fails. Nothing happens without a view, or when the
 * activity is gone.
 */
fun Context.loadImage(imageView: ImageView?, url: String?, placeholder: Int = 0) {
    if (imageView == null) return
    // Glide refuses to start a load for a destroyed activity, so the request is dropped here
    // instead.
    if (this is Activity && (isDestroyed || isFinishing)) return
    var request = Glide.with(this).load(url)
    if (placeholder != 0) {
        request = request.placeholder(placeholder).error(placeholder)
    }
    request.into(imageView)
}
