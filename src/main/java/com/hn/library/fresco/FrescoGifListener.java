/*
 * Two callbacks that mark the start and the end of a GIF played once.
 */
package com.hn.library.fresco;

/**
 * 播放一次的GIF开始/结束回调 (FrescoConfig.showGifOnce)
 */
public interface FrescoGifListener {
    void onStart();

    void onStop();
}
