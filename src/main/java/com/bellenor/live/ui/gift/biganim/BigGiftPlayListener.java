/*
 * Callbacks framing one full-screen animation, begin first and finish after.
 */
package com.bellenor.live.ui.gift.biganim;

/**
 * 一条全屏动画开始/结束
 */
public interface BigGiftPlayListener {

    void onPlayBegin();

    void onPlayFInish();
}
