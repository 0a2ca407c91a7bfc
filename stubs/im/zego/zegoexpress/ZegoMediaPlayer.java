// Stand-in for the ZEGO Express audio SDK (im.zego:express-audio, not served by Maven here): only the members this app calls.
package im.zego.zegoexpress;

import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;

import im.zego.zegoexpress.callback.IZegoMediaPlayerEventHandler;
import im.zego.zegoexpress.callback.IZegoMediaPlayerLoadResourceCallback;
import im.zego.zegoexpress.constants.ZegoMediaPlayerState;

/**
 * Plays a local audio file into the room. The stand-in has no audio output: a loaded file "plays"
 * silently for its duration and the state changes are reported as the SDK does (PLAYING,
 * PAUSING, PLAY_ENDED, NO_PLAY). When the duration can't be read, playback runs until stopped.
 * Callbacks run on the main thread.
 */
public class ZegoMediaPlayer {

    /** The file could not be loaded. */
    static final int ERROR_LOAD_FAILED = 1008010;
    /** start() without a loaded resource. */
    static final int ERROR_NOT_LOADED = 1008001;

    private final Handler main = new Handler(Looper.getMainLooper());
    private IZegoMediaPlayerEventHandler eventHandler;
    private boolean muteLocal;
    private boolean aux;

    private String resource;
    private long durationMs = -1;
    private ZegoMediaPlayerState state = ZegoMediaPlayerState.NO_PLAY;
    // Play position in ms when not playing; while playing, the position is playedBefore plus the time since startedAt.
    private long playedBefore;
    private long startedAt;
    private final Runnable endOfResource = this::onEnded;

    ZegoMediaPlayer() {
    }

    public void setEventHandler(IZegoMediaPlayerEventHandler handler) {
        this.eventHandler = handler;
    }

    /** Whether the local user hears the music; there is no audio output either way. */
    public void muteLocal(boolean mute) {
        this.muteLocal = mute;
    }

    /** Whether the music is mixed into the published stream. */
    public void enableAux(boolean enable) {
        // The flag is only stored and nothing is mixed here, whereas the SDK adds the music to the
        // published stream.
        this.aux = enable;
    }

    public ZegoMediaPlayerState getCurrentState() {
        return state;
    }

    /** Loads a local file; the callback gets 0, or an error code when the file can't be read. */
    public void loadResource(final String path, final IZegoMediaPlayerLoadResourceCallback callback) {
        stopInternal(false);
        File f = path == null ? null : new File(path);
        final int code;
        // Only a readable local file loads here, whereas the SDK's loadResource also accepts a
        // network URL.
        if (f != null && f.isFile() && f.canRead()) {
            resource = path;
            durationMs = readDuration(path);
            code = 0;
        } else {
            resource = null;
            durationMs = -1;
            code = ERROR_LOAD_FAILED;
        }
        if (callback != null) {
            main.post(() -> callback.onLoadResourceCallback(code));
        }
    }

    /** The file's duration in ms, or -1 when it can't be read. */
    private static long readDuration(String path) {
        MediaMetadataRetriever r = null;
        try {
            r = new MediaMetadataRetriever();
            r.setDataSource(path);
            String d = r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return d == null ? -1 : Long.parseLong(d);
        } catch (Throwable e) {
            return -1;
        } finally {
            if (r != null) {
                try {
                    r.release();
                } catch (Throwable ignored) {
                }
            }
        }
    }

    public void start() {
        if (resource == null) {
            report(ZegoMediaPlayerState.NO_PLAY, ERROR_NOT_LOADED);
            return;
        }
        playedBefore = 0;
        play();
    }

    public void pause() {
        if (state != ZegoMediaPlayerState.PLAYING) {
            return;
        }
        main.removeCallbacks(endOfResource);
        playedBefore += SystemClock.uptimeMillis() - startedAt;
        setState(ZegoMediaPlayerState.PAUSING);
    }

    public void resume() {
        if (state == ZegoMediaPlayerState.PAUSING) {
            play();
        }
    }

    public void stop() {
        stopInternal(true);
    }

    void stopInternal(boolean report) {
        main.removeCallbacks(endOfResource);
        playedBefore = 0;
        if (state != ZegoMediaPlayerState.NO_PLAY) {
            state = ZegoMediaPlayerState.NO_PLAY;
            if (report) report(ZegoMediaPlayerState.NO_PLAY, 0);
        }
    }

    private void play() {
        main.removeCallbacks(endOfResource);
        startedAt = SystemClock.uptimeMillis();
        if (durationMs >= 0) {
            main.postDelayed(endOfResource, Math.max(0, durationMs - playedBefore));
        }
        setState(ZegoMediaPlayerState.PLAYING);
    }

    private void onEnded() {
        playedBefore = 0;
        setState(ZegoMediaPlayerState.PLAY_ENDED);
    }

    private void setState(ZegoMediaPlayerState newState) {
        state = newState;
        report(newState, 0);
    }

    private void report(final ZegoMediaPlayerState s, final int errorCode) {
        final IZegoMediaPlayerEventHandler h = eventHandler;
        if (h != null) {
            main.post(() -> h.onMediaPlayerStateUpdate(this, s, errorCode));
        }
    }
}
