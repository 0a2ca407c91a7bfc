// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer 2.5/2.6, not served by Maven here): only the members this app calls.
// Written in Java so that Kotlin callers can use both setCallback(...) and the callback/videoItem properties.
package com.opensource.svgaplayer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that plays the SVGADrawable it shows. The stand-in renderer has no frames to
 * play: with a set number of loops, playback ends on the next main-loop turn and reports
 * onFinished, as a player does after its last loop; with loops 0 (forever) it runs until
 * stopped. With no SVGADrawable shown, startAnimation does nothing.
 */
public class SVGAImageView extends ImageView {

    private SVGACallback callback;
    private int loops;
    private boolean clearsAfterStop = true;
    private boolean clearsAfterDetached = true;
    private boolean animating;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SVGACallback getCallback() {
        return callback;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    /** Times to play; 0 plays forever. */
    public void setLoops(int loops) {
        this.loops = loops;
    }

    public void setClearsAfterStop(boolean clearsAfterStop) {
        this.clearsAfterStop = clearsAfterStop;
    }

    public void setClearsAfterDetached(boolean clearsAfterDetached) {
        this.clearsAfterDetached = clearsAfterDetached;
    }

    public boolean isAnimating() {
        return animating;
    }

    public SVGAVideoEntity getVideoItem() {
        SVGADrawable d = svgaDrawable();
        return d == null ? null : d.getVideoItem();
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        setImageDrawable(videoItem == null ? null : new SVGADrawable(videoItem));
    }

    public void startAnimation() {
        SVGADrawable d = svgaDrawable();
        if (d == null) {
            return;
        }
        play(d, 0);
    }

    /** Shows frame and, when andPlay, plays on from there. */
    public void stepToFrame(int frame, boolean andPlay) {
        SVGADrawable d = svgaDrawable();
        if (d == null) {
            return;
        }
        stopAnimation(false);
        int frames = d.getVideoItem() == null ? 0 : d.getVideoItem().getFrames();
        if (frame < 0 || (frames > 0 && frame >= frames)) {
            return;
        }
        d.setCurrentFrame(frame);
        if (andPlay) {
            play(d, frame);
        }
    }

    private void play(SVGADrawable d, int fromFrame) {
        stopAnimation(false);
        animating = true;
        if (loops <= 0) {
            // Plays forever: it never finishes on its own.
            return;
        }
        int frames = d.getVideoItem() == null ? 0 : d.getVideoItem().getFrames();
        // No frame is left to show after fromFrame, so the last loop ends on the next main-loop turn.
        post(() -> {
            if (!animating || svgaDrawable() != d) {
                return;
            }
            animating = false;
            d.setCurrentFrame(Math.max(frames - 1, fromFrame));
            if (callback != null) {
                callback.onFinished();
            }
        });
    }

    public void stopAnimation() {
        stopAnimation(clearsAfterStop);
    }

    public void stopAnimation(boolean clear) {
        animating = false;
        if (clear) {
            clear();
        }
    }

    /** Stops and removes the animation from the view. */
    public void clear() {
        animating = false;
        if (svgaDrawable() != null) {
            setImageDrawable(null);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation(clearsAfterDetached);
    }

    private SVGADrawable svgaDrawable() {
        Drawable d = getDrawable();
        return d instanceof SVGADrawable ? (SVGADrawable) d : null;
    }
}
