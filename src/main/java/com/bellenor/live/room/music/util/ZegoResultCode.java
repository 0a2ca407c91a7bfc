/*
 * Wraps an integer result code in which 0 means success. isSuccess is true only for code 0, and
 * SUCCESS is one shared instance holding that code.
 */
package com.bellenor.live.room.music.util;

/**
 * 背景音乐播放结果码（0 为成功）
 */
public class ZegoResultCode {

    public static final ZegoResultCode SUCCESS = new ZegoResultCode(0);

    private final int code;

    public ZegoResultCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public boolean isSuccess() {
        return code == 0;
    }
}
