package com.bellenor.live.room;

import com.bellenor.live.HnApplication;
import com.hn.library.config.NetConstant;
import com.hn.library.control.HnUserControl;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import im.zego.zegoexpress.ZegoExpressEngine;
import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.constants.ZegoPublisherState;
import im.zego.zegoexpress.constants.ZegoRoomState;
import im.zego.zegoexpress.constants.ZegoScenario;
import im.zego.zegoexpress.constants.ZegoUpdateType;
import im.zego.zegoexpress.entity.ZegoStream;
import im.zego.zegoexpress.entity.ZegoUser;

/**
 * 即构语音引擎的入口（单例）。引擎由房间创建，未进房时为空，此时各调用不做任何事。
 */
public class TtZegoInit {

    private volatile static TtZegoInit mInstance;

    /** 房间注册的引擎回调，引擎只有一个回调入口，由这里分发 */
    private final List<IZegoEventHandler> mHandlers = new ArrayList<>();
    /** 当前语音房间（主房间）id */
    private String mRoomId;

    private final IZegoEventHandler mDispatcher = new IZegoEventHandler() {
        @Override
        public void onRoomStateUpdate(String roomID, ZegoRoomState state, int errorCode, JSONObject extendedData) {
            for (IZegoEventHandler h : new ArrayList<>(mHandlers)) {
                h.onRoomStateUpdate(roomID, state, errorCode, extendedData);
            }
        }

        @Override
        public void onRoomStreamUpdate(String roomID, ZegoUpdateType updateType, ArrayList<ZegoStream> streamList, JSONObject extendedData) {
            // 房间内他人的流：新增的拉流播放，删除的停止
            ZegoExpressEngine engine = getEngine();
            if (engine != null) {
                for (ZegoStream stream : streamList) {
                    if (updateType == ZegoUpdateType.ADD) {
                        engine.startPlayingStream(stream.streamID);
                    } else {
                        engine.stopPlayingStream(stream.streamID);
                    }
                }
            }
            for (IZegoEventHandler h : new ArrayList<>(mHandlers)) {
                h.onRoomStreamUpdate(roomID, updateType, streamList, extendedData);
            }
        }

        @Override
        public void onPublisherStateUpdate(String streamID, ZegoPublisherState state, int errorCode, JSONObject extendedData) {
            for (IZegoEventHandler h : new ArrayList<>(mHandlers)) {
                h.onPublisherStateUpdate(streamID, state, errorCode, extendedData);
            }
        }

        @Override
        public void onCapturedSoundLevelUpdate(float soundLevel) {
            for (IZegoEventHandler h : new ArrayList<>(mHandlers)) {
                h.onCapturedSoundLevelUpdate(soundLevel);
            }
        }

        @Override
        public void onRemoteSoundLevelUpdate(HashMap<String, Float> soundLevels) {
            for (IZegoEventHandler h : new ArrayList<>(mHandlers)) {
                h.onRemoteSoundLevelUpdate(soundLevels);
            }
        }
    };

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
     * 创建语音引擎（进房时），level 为房间的音效等级
     */
    public void createVoiceAPI(String level) {
        ZegoExpressEngine engine = ZegoExpressEngine.createEngine(NetConstant.ZEGO_APPID, NetConstant.ZEGO_APPSIGN,
                false, ZegoScenario.GENERAL, HnApplication.application, mDispatcher);
        engine.setEventHandler(mDispatcher);
    }

    public void addIZegoEventHandler(IZegoEventHandler handler) {
        if (handler != null && !mHandlers.contains(handler)) {
            mHandlers.add(handler);
        }
    }

    public void removeIZegoEventHandler(IZegoEventHandler handler) {
        mHandlers.remove(handler);
    }

    public void setBuiltInSpeakerOn(boolean on) {
        ZegoExpressEngine engine = getEngine();
        if (engine != null) {
            engine.setBuiltInSpeakerOn(on);
        }
    }

    /**
     * 登录语音房间（以当前用户身份）
     */
    public void setLoginRoom(String roomId, String level) {
        ZegoExpressEngine engine = getEngine();
        if (engine == null) {
            createVoiceAPI(level);
            engine = getEngine();
        }
        mRoomId = roomId;
        String userId = HnUserControl.getInstance().getUserId();
        engine.loginRoom(roomId, new ZegoUser(userId, HnUserControl.getInstance().getUserName()));
    }

    /**
     * PK 时进入对方房间收听
     */
    public void setLoginMultiRoom(String pkRoomId) {
        ZegoExpressEngine engine = getEngine();
        if (engine != null) {
            engine.loginRoom(pkRoomId, new ZegoUser(HnUserControl.getInstance().getUserId()));
        }
    }

    public void setLogoutMultiRoom(String pkRoomId) {
        ZegoExpressEngine engine = getEngine();
        if (engine != null) {
            engine.logoutRoom(pkRoomId);
        }
    }

    /**
     * 上麦推流，micOpen 为 false 时推流但静音
     */
    public void startPublishingStream(String streamId, boolean micOpen, String roomId) {
        ZegoExpressEngine engine = getEngine();
        if (engine != null) {
            engine.muteMicrophone(!micOpen);
            engine.startPublishingStream(streamId);
        }
    }

    public void stopPublishingStream() {
        ZegoExpressEngine engine = getEngine();
        if (engine != null) {
            engine.stopPublishingStream();
        }
    }

    /**
     * 开关自己的麦克风
     */
    public void openMic(boolean open) {
        ZegoExpressEngine engine = getEngine();
        if (engine != null) {
            engine.muteMicrophone(!open);
        }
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
        mHandlers.clear();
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
