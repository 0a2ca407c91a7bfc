// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer 2.5/2.6, not served by Maven here): only the members this app calls.
package com.opensource.svgaplayer;

/**
 * A decoded SVGA animation. Only SVGAParser makes one, and the stand-in parser decodes nothing,
 * so no entity is ever created; it holds no frames.
 */
public class SVGAVideoEntity {
    SVGAVideoEntity() {
    }

    /** Number of frames; the stand-in renders none. */
    int getFrames() {
        return 0;
    }
}
