/*
 * A full-screen transparent dialog showing a large heart glyph that pulses. show() raises
 * Constants.giftPlaying and starts a scale animation whose end closes the dialog. The dismiss
 * listener cancels the animation, lowers the flag and runs the callback. A tap anywhere closes it
 * early through the same listener.
 */
package com.welratec.common.widget.dialog

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.TextView
import com.welratec.common.support.Constants

/**
 * Plays the heartbeat animation (a beating heart) over [activity], then closes by itself and
 * runs [callback]. Constants.giftPlaying is true while it is on screen.
 */
class HeartbeatPlayDialog(activity: Activity, callback: () -> Unit) : Dialog(activity) {

    private val heart = TextView(activity)
    /**
     * Kept so the dismiss listener can cancel the running beat.
     */
    private var animator: ObjectAnimator? = null

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        heart.text = "\u2764"
        heart.textSize = 120f
        heart.setTextColor(Color.parseColor("#FF2742"))
        heart.gravity = Gravity.CENTER
        val layout = FrameLayout(activity)
        layout.addView(heart, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        layout.setOnClickListener { dismiss() }
        setContentView(layout)
        window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        setOnDismissListener {
            animator?.cancel()
            Constants.giftPlaying = false
            callback()
        }
    }

    override fun show() {
        Constants.giftPlaying = true
        super.show()
        // Each run scales the heart up by 40% and back down, on both axes together.
        val beat = ObjectAnimator.ofPropertyValuesHolder(
            heart,
            PropertyValuesHolder.ofFloat("scaleX", 1f, 1.4f, 1f),
            PropertyValuesHolder.ofFloat("scaleY", 1f, 1.4f, 1f)
        )
        beat.duration = BEAT_MILLIS
        // repeatCount counts extra runs, so BEATS - 1 gives 4 beats in all: 4 × 600 ms = 2400 ms
        // before onAnimationEnd.
        beat.repeatCount = BEATS - 1
        beat.addListener(object : android.animation.AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: android.animation.Animator) {
                // Cancelling from the dismiss listener also ends the animator. isShowing is false
                // by then, so dismiss is not called twice.
                if (isShowing) dismiss()
            }
        })
        animator = beat
        beat.start()
    }

    private companion object {
        const val BEAT_MILLIS = 600L
        const val BEATS = 4
    }
}
