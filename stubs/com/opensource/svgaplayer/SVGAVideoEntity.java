// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer 2.5/2.6, not served by Maven here): only the members this app calls.
package com.opensource.svgaplayer;

/** A decoded SVGA animation: only its timing, as the stand-in parser reads it (nothing to draw). */
public class SVGAVideoEntity {
    private final int fps;
    private final int frames;

    SVGAVideoEntity(int fps, int frames) {
        this.fps = fps;
        this.frames = frames;
    }

    int getFPS() {
        return fps;
    }

    int getFrames() {
        return frames;
    }
}
