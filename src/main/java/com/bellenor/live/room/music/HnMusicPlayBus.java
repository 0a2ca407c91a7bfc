/*
 * Carries one background-music event: the track info and whether it started (true) or stopped
 * (false). Both values are set once in the constructor and are only read afterwards.
 */
package com.bellenor.live.room.music;

import com.seldarel.bean.HnMediaFileInfo;

/**
 * EventBus 消息：背景音乐开始/停止播放
 */
public class HnMusicPlayBus {

    private HnMediaFileInfo info;
    private boolean play;

    public HnMusicPlayBus(HnMediaFileInfo info, boolean play) {
        this.info = info;
        this.play = play;
    }

    public HnMediaFileInfo getInfo() {
        return info;
    }

    public boolean isPlay() {
        return play;
    }
}
