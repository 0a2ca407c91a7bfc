/*
 * Receiver for WebSocketHandler events: open, each parsed text message with its code, failure and
 * close.
 */
package com.hn.library.websocket;

import com.hn.library.websocket.model.WebSocketArriveModel;

/**
 * socket 回调
 */
public interface WebSocketCallBack {
    void onOpen();

    void onMessage(int code, WebSocketArriveModel arriveModel, String arriveMsg);

    void onConnectError(Throwable t);

    void onClose();
}
