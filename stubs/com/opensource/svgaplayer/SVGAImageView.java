// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer 2.5/2.6, not served by Maven here): only the members this app calls.
// Written in Java so that Kotlin callers can use both setCallback(...) and the callback/videoItem properties.
package com.opensource.svgaplayer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that plays the SVGADrawable it shows. The stand-in renderer draws nothing: a movie
 * with frames plays for its length (frames / fps) per loop and reports onRepeat at the end of each
 * loop and onFinished after the last (loops 0 repeats until stopped), as the player does; with no
 * frames and a set number of loops, playback ends on the next main-loop turn with onFinished.
 * With no SVGADrawable shown, startAnimation does nothing.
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

    /**
     * Playback is timed by one delayed task per pass, not per frame, so onStep is never called
     * here, unlike the player, which reports every frame it shows.
     */
    private void play(SVGADrawable d, int fromFrame) {
        stopAnimation(false);
        animating = true;
        SVGAVideoEntity video = d.getVideoItem();
        int frames = video == null ? 0 : video.getFrames();
        if (frames == 0) {
            if (loops <= 0) {
                // Plays forever: it never finishes on its own.
                return;
            }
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
            return;
        }
        pass(d, fromFrame, 1);
    }

    /** Plays from fromFrame to the last frame in the movie's time, then repeats or finishes as the player does. */
    private void pass(SVGADrawable d, int fromFrame, int loop) {
        SVGAVideoEntity video = d.getVideoItem();
        long millis = (video.getFrames() - fromFrame) * 1000L / video.getFPS();
        postDelayed(() -> {
            if (!animating || svgaDrawable() != d) {
                return;
            }
            d.setCurrentFrame(video.getFrames() - 1);
            if (loops > 0 && loop >= loops) {
                animating = false;
                if (callback != null) {
                    callback.onFinished();
                }
                return;
            }
            if (callback != null) {
                callback.onRepeat();
            }
            if (animating && svgaDrawable() == d) {
                d.setCurrentFrame(0);
                pass(d, 0, loop + 1);
            }
        }, millis);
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
