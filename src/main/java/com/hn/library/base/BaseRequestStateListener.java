/*
 * A caller sees a start signal, then either a success with tag, raw reply text and parsed object,
 * or a failure with tag, code and message.
 */
package com.hn.library.base;

/**
 * Progress of a request made by a biz class: {@code requesting} when it starts, then
 * {@code requestSuccess(tag, text, data)} or {@code requestFail(tag, code, msg)}. The tag tells
 * the caller's requests apart.
 */
public interface BaseRequestStateListener {

    void requesting();

    void requestSuccess(String type, String response, Object obj);

    void requestFail(String type, int code, String msg);
}
