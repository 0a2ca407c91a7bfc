/*
 * A fixed pair of push text and arrival time, both given at construction and never changed.
 */
package com.hn.library;

/**
 * One received push, as the debug push window lists it: its text and the time it arrived.
 */
public class PushBean {

    private final String content;
    private final String time;

    public PushBean(String content, String time) {
        this.content = content;
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }
}
