/*
 * Receives background-music events from ZegoMusicPlayer. Its initData and stop methods call
 * onMusicPlayStateChange with STATE_STOP and SUCCESS.
 */
package com.bellenor.live.room.music.util;

import com.seldarel.bean.HnMediaFileInfo;

/**
 * 房间背景音乐播放状态回调
 */
public interface ZegoMusicPlayCallback {

    void onMusicPlayStateChange(HnMediaFileInfo playingInfo, int state, ZegoResultCode zegoErrorCode);

    void onMusicPlayProgress(int state, long index, long total);

    void onMusicSeekTo(long time);

    void onSoundEffectStart(HnMediaFileInfo info);
}
