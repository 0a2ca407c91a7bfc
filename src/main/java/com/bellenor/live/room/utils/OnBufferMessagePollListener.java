/*
 * Receives each bundle that HnRoomMessageBuffer takes from its queue, on the main thread, one
 * bundle per delay interval.
 */
package com.bellenor.live.room.utils;

/**
 * 公屏消息缓冲区每次取出一条（或一批）消息时回调
 */
public interface OnBufferMessagePollListener {

    void onPoll(HnRoomMessageBuffer.MessageBundle messageBundle);
}
