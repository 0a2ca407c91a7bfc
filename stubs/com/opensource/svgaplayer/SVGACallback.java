// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer 2.5/2.6, not served by Maven here): only the members this app calls.
package com.opensource.svgaplayer;

/** Playback events of an SVGAImageView; called on the main thread. */
public interface SVGACallback {
    void onPause();

    void onFinished();

    void onRepeat();

    void onStep(int frame, double percentage);
}
