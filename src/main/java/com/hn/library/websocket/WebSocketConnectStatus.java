/*
 * Lifecycle states that WebSocketHandler stores as its socket connects, closes or fails.
 */
package com.hn.library.websocket;

public enum WebSocketConnectStatus {
    /**
     * 链接状态
     */
    Connecting, Open, Closing, Closed, Canceled;
}
