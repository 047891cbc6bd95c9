// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer, not served on Maven Central): only the members the app calls.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that holds an SVGA entity and keeps the playback state without drawing frames:
 * it remembers whether it is animating and at which frame. With a finite loop count, a started
 * animation ends after loops x the entity's duration and then calls onFinished; loops 0 plays
 * until stopAnimation.
 */
public class SVGAImageView extends ImageView {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finish = this::onPlaybackFinished;

    private SVGAVideoEntity videoItem;
    private SVGACallback callback;
    private int loops;
    private boolean animating;
    private int currentFrame;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SVGAVideoEntity getVideoItem() {
        return videoItem;
    }

    /** A new entity replaces the old one and stops any playback of it. */
    public void setVideoItem(SVGAVideoEntity videoItem) {
        stopAnimation();
        this.videoItem = videoItem;
        currentFrame = 0;
    }

    public SVGACallback getCallback() {
        return callback;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    /** Number of passes per start; 0 means forever. */
    public int getLoops() {
        return loops;
    }

    public void setLoops(int loops) {
        this.loops = Math.max(0, loops);
    }

    public boolean isAnimating() {
        return animating;
    }

    public int getCurrentFrame() {
        return currentFrame;
    }

    public void startAnimation() {
        if (videoItem == null) {
            return;
        }
        handler.removeCallbacks(finish);
        animating = true;
        // Only a timer for the end is set here: the frame does not advance, and onStep and
        // onRepeat are not called while playing. The library moves frame by frame, calling onStep
        // on each frame and onRepeat on each loop.
        if (loops > 0) {
            long remainingFrames = (long) loops * videoItem.getFrames() - currentFrame;
            handler.postDelayed(finish, Math.max(0L, remainingFrames * 1000L / videoItem.getFps()));
        }
    }

    public void stopAnimation() {
        handler.removeCallbacks(finish);
        animating = false;
    }

    /** Moves to frame (clamped to the entity), then plays from there when andPlay is true. */
    public void stepToFrame(int frame, boolean andPlay) {
        stopAnimation();
        if (videoItem == null) {
            return;
        }
        currentFrame = Math.max(0, Math.min(frame, videoItem.getFrames() - 1));
        if (andPlay) {
            startAnimation();
        } else if (callback != null) {
            callback.onStep(currentFrame, (currentFrame + 1) / (double) videoItem.getFrames());
        }
    }

    private void onPlaybackFinished() {
        animating = false;
        if (videoItem != null) {
            currentFrame = videoItem.getFrames() - 1;
        }
        if (callback != null) {
            callback.onFinished();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
    }
}
