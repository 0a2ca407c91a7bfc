/*
 * Holds the message codes and heartbeat type strings that WebSocketHandler compares against
 * incoming messages. The values are final instance fields, not static, so they are read through
 * the lazily created shared instance.
 */
package com.hn.library.websocket;

/**
 * 对应socket 接口回调地址
 */
public class WebSocketCodeAndType {

    private static WebSocketCodeAndType INST;

    public static WebSocketCodeAndType getInstance() {
        if (INST == null) {
            synchronized (WebSocketCodeAndType.class) {
                if (INST == null) {
                    INST = new WebSocketCodeAndType();
                }
            }
        }
        return INST;
    }

    /**
     * The constructor is public, so separate instances can also be made; each one carries the same
     * values.
     */
    public WebSocketCodeAndType() {
    }

    /**
     * 参数错误
     */
    public final int CODE_ParamError = 1;//参数错误

    /**
     * 全局心跳
     */
    public final int CODE_Global_Heart = 10001;

    /**
     * 房间心跳
     */
    public final int CODE_Room_Heart = 10002;//房间心跳

    /**
     * 未进房间
     */
    public final int CODE_Room_NotIn = 10003;
    /**
     * 已进入其他房间,挤掉了
     */
    public final int CODE_Room_Squeeze = 10004;

    //心跳type
    public final String TYPE_Global_Heart = "global_heartbeat";//全局心跳
    public final String TYPE_Room_Heart = "room_heartbeat";//房间心跳

}
