/*
 * Passes every call through to the wrapped Fresco animation backend except getLoopCount. That
 * method returns the count given to the constructor, so the animation stops after that many loops
 * instead of using the file's own count.
 */
package com.bellenor.live.room.view;

import com.facebook.fresco.animation.backend.AnimationBackend;
import com.facebook.fresco.animation.backend.AnimationBackendDelegate;

/**
 * Wraps an animated image's backend so the animation plays a fixed number of loops instead of the
 * count stored in the file (the chat mini-game results play once, then show their static picture).
 */
public class LoopCountModifyingBackend extends AnimationBackendDelegate<AnimationBackend> {

    private final int mLoopCount;

    public LoopCountModifyingBackend(AnimationBackend animationBackend, int loopCount) {
        super(animationBackend);
        this.mLoopCount = loopCount;
    }

    @Override
    public int getLoopCount() {
        return mLoopCount;
    }
}
