/*
 * Three callbacks: the first two receive the id of the room shown, and the third receives the
 * sound switch's new state.
 */
package com.bellenor.live.floatingview;

/**
 * Clicks on the room mini-window: the window itself, its close button and its sound switch.
 */
public interface OnFloatClickListener {
    void onClickFloat(String roomId);

    void onClickCloseFloat(String roomId);

    void onClickOpenMute(boolean isOpenSound);
}
