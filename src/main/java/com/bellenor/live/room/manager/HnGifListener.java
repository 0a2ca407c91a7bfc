/*
 * Callback that receives the finished GifImageView and its position.
 */
package com.bellenor.live.room.manager;

import pl.droidsonroids.gif.GifImageView;

/**
 * 麦位 gif 表情播放结束回调（队列中的下一个接着播）
 */
public interface HnGifListener {

    void gifPlayComplete(GifImageView gifImageView, int position);
}
