package com.bellenor.live.room;

import im.zego.zegoexpress.ZegoExpressEngine;

/**
 * 即构语音引擎的入口（单例）。引擎由房间创建，未进房时为空，此时各调用不做任何事。
 */
public class TtZegoInit {

    private volatile static TtZegoInit mInstance;

    private TtZegoInit() {
    }

    public static TtZegoInit getInstance() {
        if (mInstance == null) {
            synchronized (TtZegoInit.class) {
                if (mInstance == null) {
                    mInstance = new TtZegoInit();
                }
            }
        }
        return mInstance;
    }

    /**
     * 房间语音引擎（播放背景音乐等用），未进房创建引擎时为 null
     */
    public ZegoExpressEngine getZegoAudioRoom() {
        return getEngine();
    }

    /**
     * 当前引擎，未创建时为 null
     */
    private ZegoExpressEngine getEngine() {
        return ZegoExpressEngine.getEngine();
    }

    /**
     * 开关其他人的声音：true 能听到房间声音，false 静音
     */
    public void openSpeaker(boolean isOpen) {
        ZegoExpressEngine engine = getEngine();
        if (engine != null) {
            engine.muteSpeaker(!isOpen);
        }
    }

    /**
     * 离开房间的语音频道：停止推流并退出房间
     */
    public void setUserLeaveChannel(String roomId) {
        ZegoExpressEngine engine = getEngine();
        if (engine != null) {
            engine.stopPublishingStream();
            engine.logoutRoom(roomId);
        }
    }

    /**
     * 销毁引擎（退出登录、回到登录页时），下次进房重新创建
     */
    public void destroyZGEngine() {
        if (getEngine() != null) {
            ZegoExpressEngine.destroyEngine(null);
        }
    }
}
