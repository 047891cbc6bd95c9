package com.welratec.common.widget.giftPlayer

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.VideoView
import com.welratec.common.callback.OnGiftVideoCallBack
import java.io.File

/**
 * Plays a gift's MP4 animation over the screen, once: from a file (setVideoFromSD) or an address
 * (setVideoByUrl). It shows while playing and hides when the video ends or cannot play, then
 * tells [callBack]. [source] is the video last given to it.
 */
class GiftVideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val videoView = VideoView(context)
    var source: String? = null
        private set
    var giftId: String = ""
    var callBack: OnGiftVideoCallBack? = null

    init {
        addView(videoView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        visibility = GONE
        videoView.setOnPreparedListener { it.start() }
        videoView.setOnCompletionListener { finish() }
        videoView.setOnErrorListener { _, _, _ ->
            finish()
            true
        }
    }

    fun setVideoFromSD(path: String) = play(path, Uri.fromFile(File(path)))

    /** Nothing plays when [url] is null or empty. */
    fun setVideoByUrl(url: String?) {
        if (url.isNullOrEmpty()) return
        play(url, Uri.parse(url))
    }

    private fun play(from: String, uri: Uri) {
        source = from
        visibility = VISIBLE
        videoView.setVideoURI(uri)
    }

    private fun finish() {
        visibility = GONE
        callBack?.onAchieve(giftId, source ?: "", this)
    }
}
