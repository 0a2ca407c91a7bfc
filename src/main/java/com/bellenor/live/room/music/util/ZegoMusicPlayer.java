/*
 * Keeps one shared player state (the playlist, the current track and the registered callbacks) and
 * pushes state changes to every callback. initData reports the current track as STATE_STOP. stop
 * clears the current track first and then reports the old track as stopped.
 */
package com.bellenor.live.room.music.util;

import com.seldarel.bean.HnMediaFileInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 房间背景音乐播放器（单例）：播放列表、当前曲目，以及状态回调的分发
 */
public class ZegoMusicPlayer {

    public static final int STATE_STOP = 0;

    private static ZegoMusicPlayer mInstance;

    private final List<ZegoMusicPlayCallback> mCallbacks = new ArrayList<>();
    private final List<HnMediaFileInfo> mPlayList = new ArrayList<>();
    private HnMediaFileInfo mCurrentResource;

    public static synchronized ZegoMusicPlayer getInstance() {
        if (mInstance == null) {
            mInstance = new ZegoMusicPlayer();
        }
        return mInstance;
    }

    public void addMusicPlayCallback(ZegoMusicPlayCallback callback) {
        // Null and duplicate callbacks are ignored, so a callback that is registered twice is
        // still notified only once per event.
        if (callback != null && !mCallbacks.contains(callback)) {
            mCallbacks.add(callback);
        }
    }

    public void removeMusicPlayCallback(ZegoMusicPlayCallback callback) {
        mCallbacks.remove(callback);
    }

    /**
     * 进房时同步当前播放状态给回调
     */
    public void initData() {
        // Loops over a copy, so a callback can add or remove callbacks while it is being notified
        // without a ConcurrentModificationException.
        for (ZegoMusicPlayCallback callback : new ArrayList<>(mCallbacks)) {
            callback.onMusicPlayStateChange(mCurrentResource, STATE_STOP, ZegoResultCode.SUCCESS);
        }
    }

    /**
     * 停止播放（离开房间时）
     */
    public void stop() {
        // The track is saved before it is cleared. Callbacks still learn which track stopped, and
        // getCurrentResource already returns null while they run.
        HnMediaFileInfo info = mCurrentResource;
        mCurrentResource = null;
        for (ZegoMusicPlayCallback callback : new ArrayList<>(mCallbacks)) {
            callback.onMusicPlayStateChange(info, STATE_STOP, ZegoResultCode.SUCCESS);
        }
    }

    public List<HnMediaFileInfo> getPlayList() {
        // Returns the player's own list, so changes a caller makes to it change the playlist.
        return mPlayList;
    }

    public HnMediaFileInfo getCurrentResource() {
        return mCurrentResource;
    }
}
