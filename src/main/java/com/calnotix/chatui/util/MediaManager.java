/*
 * Plays one voice clip at a time through a single shared MediaPlayer that is created lazily and
 * then reused. Each playSound call resets that player, attaches the new completion listener and
 * prepares the new path: synchronously for local files and asynchronously for http addresses.
 * Because the player is shared, a new call cuts off whatever was playing. pause stops the current
 * clip, and release frees the player so that the next call builds a new one.
 */
package com.calnotix.chatui.util;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.text.TextUtils;

import com.hn.library.utils.HnLogUtils;

/**
 * 语音播放（聊天语音、动态语音、留声机）。全局只有一个播放器，同一时间只播一段。
 */
public class MediaManager {

    /**
     * The one player every caller shares; it is null before the first play and again after
     * release.
     */
    private static MediaPlayer sPlayer;
    private static boolean sPaused;

    /**
     * 播放本地文件或网络地址（网络地址异步准备）。
     */
    public static void playSound(String path, MediaPlayer.OnCompletionListener onCompletionListener) {
        playSound(path, !TextUtils.isEmpty(path) && path.startsWith("http"), onCompletionListener);
    }

    /**
     * @param isAsync true 时异步准备（网络地址），false 时同步准备（本地文件）
     */
    public static void playSound(String path, boolean isAsync, final MediaPlayer.OnCompletionListener onCompletionListener) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // A new player gets an error listener that logs and resets it. Returning true marks the
        // error as handled, so MediaPlayer does not call the completion listener for it.
        if (sPlayer == null) {
            sPlayer = new MediaPlayer();
            sPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    HnLogUtils.e("MediaManager", "play error what=" + what + " extra=" + extra);
                    mp.reset();
                    return true;
                }
            });
        } else {
            // Reset returns a reused player to the idle state, which is the only state where
            // setDataSource is allowed; calling it in another state throws IllegalStateException.
            sPlayer.reset();
        }
        sPaused = false;
        try {
            // Audio attributes only take effect when set before prepare, so they come first.
            sPlayer.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build());
            sPlayer.setOnCompletionListener(onCompletionListener);
            sPlayer.setDataSource(path);
            if (isAsync) {
                // prepareAsync returns at once, and the prepared listener starts playback when the
                // network source is ready.
                sPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                    }
                });
                sPlayer.prepareAsync();
            } else {
                // prepare blocks the calling thread until the local file is ready, and start
                // follows directly.
                sPlayer.prepare();
                sPlayer.start();
            }
        } catch (Exception e) {
            HnLogUtils.e("MediaManager", "play failed: " + e.getMessage());
            // On any failure the player is reset to idle, so the next playSound can still reuse
            // it.
            sPlayer.reset();
        }
    }

    /**
     * 暂停正在播放的语音。
     */
    public static void pause() {
        // Only a clip that is playing is paused, since pausing an idle or stopped MediaPlayer is
        // not a valid state change.
        if (sPlayer != null && sPlayer.isPlaying()) {
            sPlayer.pause();
            sPaused = true;
        }
    }

    /**
     * 释放播放器，下次播放时重新创建。
     */
    public static void release() {
        // A released player can't be used again, so the field is cleared and the next playSound
        // creates a fresh one.
        if (sPlayer != null) {
            sPlayer.release();
            sPlayer = null;
        }
        sPaused = false;
    }
}
