/*
 * Holds only the frame's code, read through getCode; code stays 0 unless parsing sets it.
 */
package com.hn.library.websocket.model;

/**
 * A text frame from the websocket, as JSON {"code":int, ...}; the code says what it is (see
 * WebSocketCodeAndType), and the frame's text travels alongside for the rest.
 */
public class WebSocketArriveModel {

    private int code;

    public int getCode() {
        return code;
    }
}
