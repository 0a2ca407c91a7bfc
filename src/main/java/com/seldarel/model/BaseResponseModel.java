/*
 * Implements Serializable, which subclasses inherit. Their nested payload types must be
 * serializable too for a whole reply to serialize.
 */
package com.seldarel.model;

import java.io.Serializable;

/**
 * Envelope of every backend reply: {"c":int, "m":string, "d":{...}}. Subclasses add their own
 * payload field d. c is 0 on success; any other value is an error code and m the message to show.
 * extra_msg comes from inside d: JsonConvert copies d.extra_msg into it when c is 10031 (the user
 * is no longer in the room).
 */
public class BaseResponseModel implements Serializable {

    /**
     * As a primitive int it is 0 unless set, which is the same value as success.
     */
    private int c;
    private String m;
    /**
     * Stays null unless the 10031 case fills it.
     */
    private String extra_msg;

    public int getC() {
        return c;
    }

    public void setC(int c) {
        this.c = c;
    }

    public String getM() {
        return m;
    }

    public void setM(String m) {
        this.m = m;
    }

    public String getExtra_msg() {
        return extra_msg;
    }

    public void setExtra_msg(String extra_msg) {
        this.extra_msg = extra_msg;
    }
}
