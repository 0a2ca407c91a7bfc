/*
 * Tracks the source and play state of player views and keeps at most one of them current through
 * the static CURRENT_JZVD. setUp binds a url and resets the view, and startVideo makes this view
 * current after resetting the previous one. reset returns a view to STATE_NORMAL and drops it as
 * current. The static helpers act only on the current view when a page pauses, resumes or
 * releases.
 */
package com.dalriro.jzvd;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Base video player view. Holds the source and the play state of one video; only one player
 * plays at a time, tracked in {@link #CURRENT_JZVD}. No media engine is wired in here, so the
 * state changes are all a player does.
 */
public class Jzvd extends FrameLayout {

    public static final int STATE_IDLE = -1;
    public static final int STATE_NORMAL = 0;
    public static final int STATE_PLAYING = 4;
    public static final int STATE_PAUSE = 5;

    /** The player that is playing now, or null. */
    public static Jzvd CURRENT_JZVD;

    /**
     * The state stays STATE_IDLE until the first setUp or reset sets it to STATE_NORMAL.
     */
    public int state = STATE_IDLE;
    public String url;
    public String title;
    public int screen;

    public Jzvd(Context context) {
        super(context);
    }

    public Jzvd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUp(String url, String title) {
        setUp(url, title, 0);
    }

    public void setUp(String url, String title, int screen) {
        // Binding the url that the current player already has does nothing, so binding the same
        // item again does not stop it playing.
        if (this == CURRENT_JZVD && url != null && url.equals(this.url)) {
            return;
        }
        this.url = url;
        this.title = title;
        this.screen = screen;
        reset();
    }

    /** Starts this player, stopping whichever other player was playing. */
    public void startVideo() {
        // A player with a null or empty url never becomes current.
        if (url == null || url.isEmpty()) {
            return;
        }
        // The previous player is reset first, so only one view is ever in STATE_PLAYING.
        if (CURRENT_JZVD != null && CURRENT_JZVD != this) {
            CURRENT_JZVD.reset();
        }
        CURRENT_JZVD = this;
        state = STATE_PLAYING;
    }

    public void reset() {
        state = STATE_NORMAL;
        // Only the current player clears the static; resetting any other view leaves the current
        // one alone.
        if (CURRENT_JZVD == this) {
            CURRENT_JZVD = null;
        }
    }

    /** Stops the playing video, if any. */
    public static void releaseAllVideos() {
        if (CURRENT_JZVD != null) {
            CURRENT_JZVD.reset();
            CURRENT_JZVD = null;
        }
    }

    /** Pauses the playing video when its page goes to the background. */
    public static void goOnPlayOnPause() {
        // Only a playing video is paused, so goOnPlayOnResume later restarts only what this call
        // paused.
        if (CURRENT_JZVD != null && CURRENT_JZVD.state == STATE_PLAYING) {
            CURRENT_JZVD.state = STATE_PAUSE;
        }
    }

    /** Resumes the video paused by {@link #goOnPlayOnPause()}. */
    public static void goOnPlayOnResume() {
        if (CURRENT_JZVD != null && CURRENT_JZVD.state == STATE_PAUSE) {
            CURRENT_JZVD.state = STATE_PLAYING;
        }
    }
}
