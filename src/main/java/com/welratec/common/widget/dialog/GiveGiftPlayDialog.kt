/*
 * A full-screen transparent player for a gift animation. The address decides between a video view
 * and an image view. show() raises Constants.giftPlaying and arms a timeout. The single dismiss
 * listener cancels the timeout, lowers the flag and runs the callback. Video end, video error, a
 * tap and the timeout all close through dismiss, so that cleanup and the callback run once per
 * showing.
 */
package com.welratec.common.widget.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.VideoView
import com.welratec.common.support.Constants
import com.welratec.common.utils.loadImage

/**
 * Plays a gift's animation over [activity]: [giftAnimation] is the address of an MP4 video,
 * played once, or of a picture (GIF, WebP, PNG), shown for a few seconds. It then closes by
 * itself (a tap closes it sooner) and runs [callback]. Constants.giftPlaying is true while it is
 * on screen.
 */
class GiveGiftPlayDialog(activity: Activity, giftAnimation: String?, callback: () -> Unit) : Dialog(activity) {

    private val handler = Handler(Looper.getMainLooper())
    private val autoClose = Runnable { if (isShowing) dismiss() }
    /**
     * The query is cut off before the extension test: gift.MP4?v=2 counts as a video, and a null
     * address counts as a picture.
     */
    private val isVideo = (giftAnimation ?: "").substringBefore('?').endsWith(".mp4", ignoreCase = true)

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val layout = FrameLayout(activity)
        val full = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER)
        if (isVideo) {
            val video = VideoView(activity)
            video.setVideoURI(Uri.parse(giftAnimation))
            // Playback starts only once the video is prepared.
            video.setOnPreparedListener { it.start() }
            video.setOnCompletionListener { dismiss() }
            // Returning true marks the error as handled, so VideoView shows no error alert of its
            // own and the dialog simply closes.
            video.setOnErrorListener { _, _, _ ->
                dismiss()
                true
            }
            layout.addView(video, full)
        } else {
            val image = ImageView(activity)
            image.scaleType = ImageView.ScaleType.FIT_CENTER
            activity.loadImage(image, giftAnimation)
            layout.addView(image, full)
        }
        layout.setOnClickListener { dismiss() }
        setContentView(layout)
        window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Full size in both directions, so a tap anywhere on screen reaches the layout's click
            // listener.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        setOnDismissListener {
            handler.removeCallbacks(autoClose)
            Constants.giftPlaying = false
            callback()
        }
    }

    override fun show() {
        // Raised before super.show(), so the flag is already set when the dialog appears.
        Constants.giftPlaying = true
        super.show()
        // A video closes when it ends; this also ends one that never does.
        handler.postDelayed(autoClose, if (isVideo) VIDEO_LIMIT_MILLIS else PICTURE_MILLIS)
    }

    private companion object {
        /**
         * How long a picture stays, and the longest a video may run before the timeout closes it,
         * in ms.
         */
        const val PICTURE_MILLIS = 3500L
        const val VIDEO_LIMIT_MILLIS = 15000L
    }
}
