/*
 * Keeps the halo on while sound reports keep arriving. Each startAnimation pushes the pending stop
 * back to HOLD_MILLIS from now, and starts playback only if it is not already running. If the view
 * has no video yet, the default asset is loaded once, and mLoading stops repeated reports from
 * starting loads in parallel. forceStop, run by the timer or called directly, cancels the timer,
 * stops playback and hides the view.
 */
package com.bellenor.live.room.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.hn.library.svga.SVGAUtilKt;
import com.opensource.svgaplayer.SVGAImageView;

import kotlin.Unit;

/**
 * Plays the "speaking" halo around a seat's head while its user talks. Each startAnimation (sent
 * for every sound-level report above the threshold) keeps the halo on; without a new report it
 * stops by itself after {@link #HOLD_MILLIS}. The halo is the asset def_speak_halo.svga unless the
 * view was already given a video (a user's own sound-wave SVGA).
 */
public class HnSpeakHaloAnimator {

    private static final String DEF_HALO = "def_speak_halo.svga";
    /** How long the halo stays after the last sound report. */
    private static final long HOLD_MILLIS = 1500L;

    private final Context mContext;
    private final SVGAImageView mSvgaView;
    /**
     * Uses the main looper, so the delayed stop runs on the UI thread where the view may be
     * changed.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mLoading;
    private final Runnable mStopRunnable = new Runnable() {
        @Override
        public void run() {
            forceStop();
        }
    };

    public HnSpeakHaloAnimator(Context context, SVGAImageView svgaImageView) {
        this.mContext = context;
        this.mSvgaView = svgaImageView;
    }

    public void startAnimation() {
        if (mSvgaView == null) {
            return;
        }
        // The old stop is removed first so that only one is ever pending. Example: reports at 0 ms
        // and 1000 ms stop the halo at 2500 ms, not at 1500 ms.
        mHandler.removeCallbacks(mStopRunnable);
        mHandler.postDelayed(mStopRunnable, HOLD_MILLIS);
        // Already playing, so moving the stop time was all that was needed.
        if (mSvgaView.isAnimating()) {
            return;
        }
        // A video set earlier, including one set by the default load below, is replayed without
        // loading it again.
        if (mSvgaView.getVideoItem() != null) {
            mSvgaView.setVisibility(View.VISIBLE);
            mSvgaView.startAnimation();
            return;
        }
        // A load is already in progress, and its success callback will start the halo.
        if (mLoading) {
            return;
        }
        mLoading = true;
        SVGAUtilKt.loadSVGAFromAssets(DEF_HALO, videoItem -> {
            mLoading = false;
            mSvgaView.setVideoItem(videoItem);
            mSvgaView.setVisibility(View.VISIBLE);
            mSvgaView.startAnimation();
            return Unit.INSTANCE;
        }, () -> {
            mLoading = false;
            return Unit.INSTANCE;
        });
    }

    /** Stops the halo at once and hides it. */
    public void forceStop() {
        mHandler.removeCallbacks(mStopRunnable);
        if (mSvgaView == null) {
            return;
        }
        if (mSvgaView.isAnimating()) {
            mSvgaView.stopAnimation(false);
        }
        // INVISIBLE rather than GONE keeps the view's space in the layout.
        mSvgaView.setVisibility(View.INVISIBLE);
    }
}
