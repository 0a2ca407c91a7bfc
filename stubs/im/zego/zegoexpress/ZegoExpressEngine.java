// Stand-in for the ZEGO Express audio SDK (im.zego:express-audio, not served by Maven here): the members this app calls on it, and those its engine wrapper TtZegoInit needs.
package im.zego.zegoexpress;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import im.zego.zegoexpress.callback.IZegoDestroyCompletionCallback;
import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.constants.ZegoPublisherState;
import im.zego.zegoexpress.constants.ZegoRoomState;
import im.zego.zegoexpress.constants.ZegoScenario;
import im.zego.zegoexpress.entity.ZegoUser;

/**
 * The audio engine: rooms, the local published stream, media players. The stand-in has no audio
 * and no server: it keeps the state (rooms logged in, stream published, mic/speaker mute) and
 * reports room and publisher state changes through the event handler on the main thread, as the
 * SDK does. Publishing while not logged in to a room fails with 1000002. No audio is captured or
 * played, so no sound levels are reported.
 */
public class ZegoExpressEngine {

    static final int ERROR_ROOM_NOT_LOGGED_IN = 1000002;
    /** loginRoom with an empty room ID or user. */
    static final int ERROR_INVALID_LOGIN_PARAM = 1002005;

    private static ZegoExpressEngine engine;

    private final Handler main = new Handler(Looper.getMainLooper());
    private IZegoEventHandler eventHandler;
    private final Set<String> rooms = new LinkedHashSet<>();
    private String publishingStreamID;
    private boolean microphoneMuted;
    private boolean speakerMuted;
    private boolean builtInSpeakerOn;
    private int soundLevelMonitorInterval;
    private final List<ZegoMediaPlayer> players = new ArrayList<>();

    private ZegoExpressEngine(IZegoEventHandler eventHandler) {
        this.eventHandler = eventHandler;
    }

    /** Creates the single engine; while one exists, that one is returned. */
    public static synchronized ZegoExpressEngine createEngine(long appID, String appSign, boolean isTestEnv,
                                                              ZegoScenario scenario, Application application,
                                                              IZegoEventHandler eventHandler) {
        if (engine == null) {
            engine = new ZegoExpressEngine(eventHandler);
        }
        return engine;
    }

    /** The engine made by createEngine, or null. */
    public static synchronized ZegoExpressEngine getEngine() {
        return engine;
    }

    /** Leaves every room, stops every media player and drops the engine. */
    public static void destroyEngine(final IZegoDestroyCompletionCallback callback) {
        ZegoExpressEngine e;
        synchronized (ZegoExpressEngine.class) {
            e = engine;
            engine = null;
        }
        if (e != null) {
            for (ZegoMediaPlayer p : e.players) {
                p.stopInternal(false);
            }
            e.players.clear();
            e.rooms.clear();
            e.publishingStreamID = null;
            e.eventHandler = null;
        }
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(callback::onDestroyCompletion);
        }
    }

    public void setEventHandler(IZegoEventHandler eventHandler) {
        this.eventHandler = eventHandler;
    }

    public void loginRoom(String roomID, ZegoUser user) {
        if (TextUtils.isEmpty(roomID) || user == null || TextUtils.isEmpty(user.userID)) {
            roomState(roomID, ZegoRoomState.DISCONNECTED, ERROR_INVALID_LOGIN_PARAM);
            return;
        }
        if (!rooms.add(roomID)) {
            return;
        }
        roomState(roomID, ZegoRoomState.CONNECTING, 0);
        roomState(roomID, ZegoRoomState.CONNECTED, 0);
    }

    /** Leaves roomID; leaving the last room also stops publishing. */
    public void logoutRoom(String roomID) {
        if (!rooms.remove(roomID)) {
            return;
        }
        roomState(roomID, ZegoRoomState.DISCONNECTED, 0);
        if (rooms.isEmpty()) {
            stopPublishingStream();
        }
    }

    public void startPublishingStream(String streamID) {
        if (rooms.isEmpty()) {
            publisherState(streamID, ZegoPublisherState.NO_PUBLISH, ERROR_ROOM_NOT_LOGGED_IN);
            return;
        }
        if (streamID != null && streamID.equals(publishingStreamID)) {
            return;
        }
        if (publishingStreamID != null) {
            stopPublishingStream();
        }
        publishingStreamID = streamID;
        publisherState(streamID, ZegoPublisherState.PUBLISH_REQUESTING, 0);
        publisherState(streamID, ZegoPublisherState.PUBLISHING, 0);
    }

    public void stopPublishingStream() {
        if (publishingStreamID == null) {
            return;
        }
        String id = publishingStreamID;
        publishingStreamID = null;
        publisherState(id, ZegoPublisherState.NO_PUBLISH, 0);
    }

    public void muteMicrophone(boolean mute) {
        microphoneMuted = mute;
    }

    public void muteSpeaker(boolean mute) {
        speakerMuted = mute;
    }

    public void setBuiltInSpeakerOn(boolean enable) {
        builtInSpeakerOn = enable;
    }

    /** Turns the sound level monitor on, with the report interval in ms. */
    public void startSoundLevelMonitor(int millisecond) {
        soundLevelMonitorInterval = millisecond;
    }

    public void stopSoundLevelMonitor() {
        soundLevelMonitorInterval = 0;
    }

    public ZegoMediaPlayer createMediaPlayer() {
        ZegoMediaPlayer p = new ZegoMediaPlayer();
        players.add(p);
        return p;
    }

    public void destroyMediaPlayer(ZegoMediaPlayer mediaPlayer) {
        if (mediaPlayer != null && players.remove(mediaPlayer)) {
            mediaPlayer.stopInternal(false);
        }
    }

    private void roomState(final String roomID, final ZegoRoomState state, final int errorCode) {
        final IZegoEventHandler h = eventHandler;
        if (h != null) {
            main.post(() -> h.onRoomStateUpdate(roomID, state, errorCode, new JSONObject()));
        }
    }

    private void publisherState(final String streamID, final ZegoPublisherState state, final int errorCode) {
        final IZegoEventHandler h = eventHandler;
        if (h != null) {
            main.post(() -> h.onPublisherStateUpdate(streamID, state, errorCode, new JSONObject()));
        }
    }
}
