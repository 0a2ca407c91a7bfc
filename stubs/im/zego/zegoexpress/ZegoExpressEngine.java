// Stand-in for the ZEGO Express audio SDK (im.zego:express-audio, not served by Maven here): the members this app calls on it, and those its engine wrapper TtZegoInit needs.
package im.zego.zegoexpress;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import im.zego.zegoexpress.callback.IZegoDestroyCompletionCallback;
import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.constants.ZegoPublisherState;
import im.zego.zegoexpress.constants.ZegoRoomState;
import im.zego.zegoexpress.constants.ZegoScenario;
import im.zego.zegoexpress.constants.ZegoUpdateType;
import im.zego.zegoexpress.entity.ZegoStream;
import im.zego.zegoexpress.entity.ZegoUser;

/**
 * The audio engine: rooms, the local published stream, media players. The stand-in has no audio
 * and no server: it keeps the state (rooms logged in, stream published, mic/speaker mute) and
 * reports room and publisher state changes through the event handler on the main thread, as the
 * SDK does. Publishing while not logged in to a room fails with 1000002. No audio is captured.
 * Other users' streams stand in the server's place ({@link #setRemoteSoundLevel}, what a remote
 * speaker's device makes): the rooms logged in to hear of them through onRoomStreamUpdate, and
 * while the sound level monitor runs, each period reports the level of every stream being played.
 */
public class ZegoExpressEngine {

    static final int ERROR_ROOM_NOT_LOGGED_IN = 1000002;
    /** loginRoom with an empty room ID or user. */
    static final int ERROR_INVALID_LOGIN_PARAM = 1002005;

    private static ZegoExpressEngine engine;
    /** The streams other users publish, by room, with the sound level each makes now (0-100). */
    private static final Map<String, Map<String, Float>> REMOTE_STREAMS = new LinkedHashMap<>();

    private final Handler main = new Handler(Looper.getMainLooper());
    private IZegoEventHandler eventHandler;
    private final Set<String> rooms = new LinkedHashSet<>();
    private String publishingStreamID;
    private boolean microphoneMuted;
    private boolean speakerMuted;
    private boolean builtInSpeakerOn;
    private int soundLevelMonitorInterval;
    private final Set<String> playingStreamIDs = new LinkedHashSet<>();
    private final Runnable monitorTick = new Runnable() {
        @Override
        public void run() {
            final IZegoEventHandler h = eventHandler;
            if (h == null || soundLevelMonitorInterval <= 0 || playingStreamIDs.isEmpty()) {
                return;
            }
            HashMap<String, Float> levels = new HashMap<>();
            for (String id : playingStreamIDs) {
                levels.put(id, remoteLevel(id));
            }
            h.onRemoteSoundLevelUpdate(levels);
            scheduleMonitor();
        }
    };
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
            e.playingStreamIDs.clear();
            e.main.removeCallbacks(e.monitorTick);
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
        synchronized (REMOTE_STREAMS) {
            Map<String, Float> streams = REMOTE_STREAMS.get(roomID);
            if (streams != null && !streams.isEmpty()) {
                roomStreams(roomID, ZegoUpdateType.ADD, new ArrayList<>(streams.keySet()));
            }
        }
    }

    /** Leaves roomID; leaving the last room also stops publishing. */
    public void logoutRoom(String roomID) {
        if (!rooms.remove(roomID)) {
            return;
        }
        roomState(roomID, ZegoRoomState.DISCONNECTED, 0);
        synchronized (REMOTE_STREAMS) {
            Map<String, Float> streams = REMOTE_STREAMS.get(roomID);
            if (streams != null) {
                playingStreamIDs.removeAll(streams.keySet());
            }
        }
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

    /** Plays another user's stream; its sound level is reported while the monitor runs. */
    public void startPlayingStream(String streamID) {
        if (!TextUtils.isEmpty(streamID) && playingStreamIDs.add(streamID)) {
            scheduleMonitor();
        }
    }

    public void stopPlayingStream(String streamID) {
        playingStreamIDs.remove(streamID);
    }

    /**
     * The far side: a user in roomID publishes streamID (if not yet) and makes sound at soundLevel
     * (0-100, 0 is silence), as a remote speaker would.
     */
    public static void setRemoteSoundLevel(String roomID, String streamID, float soundLevel) {
        boolean added;
        synchronized (REMOTE_STREAMS) {
            Map<String, Float> streams = REMOTE_STREAMS.get(roomID);
            if (streams == null) {
                streams = new LinkedHashMap<>();
                REMOTE_STREAMS.put(roomID, streams);
            }
            added = streams.put(streamID, soundLevel) == null;
        }
        ZegoExpressEngine e = getEngine();
        if (added && e != null && e.rooms.contains(roomID)) {
            List<String> ids = new ArrayList<>();
            ids.add(streamID);
            e.roomStreams(roomID, ZegoUpdateType.ADD, ids);
        }
    }

    /** The far side: the user stops publishing streamID in roomID. */
    public static void stopRemotePublishing(String roomID, String streamID) {
        boolean removed;
        synchronized (REMOTE_STREAMS) {
            Map<String, Float> streams = REMOTE_STREAMS.get(roomID);
            removed = streams != null && streams.remove(streamID) != null;
        }
        ZegoExpressEngine e = getEngine();
        if (removed && e != null && e.rooms.contains(roomID)) {
            List<String> ids = new ArrayList<>();
            ids.add(streamID);
            e.roomStreams(roomID, ZegoUpdateType.DELETE, ids);
        }
    }

    private static float remoteLevel(String streamID) {
        synchronized (REMOTE_STREAMS) {
            for (Map<String, Float> streams : REMOTE_STREAMS.values()) {
                Float level = streams.get(streamID);
                if (level != null) {
                    return level;
                }
            }
        }
        return 0f;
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
        scheduleMonitor();
    }

    public void stopSoundLevelMonitor() {
        soundLevelMonitorInterval = 0;
        main.removeCallbacks(monitorTick);
    }

    /** The next report, one period on, while the monitor runs and a stream is played. */
    private void scheduleMonitor() {
        if (soundLevelMonitorInterval > 0 && !playingStreamIDs.isEmpty() && !main.hasCallbacks(monitorTick)) {
            main.postDelayed(monitorTick, soundLevelMonitorInterval);
        }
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

    private void roomStreams(final String roomID, final ZegoUpdateType type, List<String> streamIDs) {
        final ArrayList<ZegoStream> list = new ArrayList<>();
        for (String id : streamIDs) {
            ZegoStream stream = new ZegoStream();
            stream.streamID = id;
            list.add(stream);
        }
        final IZegoEventHandler h = eventHandler;
        if (h != null) {
            main.post(() -> h.onRoomStreamUpdate(roomID, type, list, new JSONObject()));
        }
    }

    private void publisherState(final String streamID, final ZegoPublisherState state, final int errorCode) {
        final IZegoEventHandler h = eventHandler;
        if (h != null) {
            main.post(() -> h.onPublisherStateUpdate(streamID, state, errorCode, new JSONObject()));
        }
    }
}
