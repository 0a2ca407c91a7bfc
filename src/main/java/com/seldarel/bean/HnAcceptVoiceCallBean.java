/*
 * Holds only the type string of a parsed push; nothing else is read.
 */
package com.seldarel.bean;

/**
 * The push "technician_accept_voice_calls" (IM custom message): the other party accepted the call.
 */
public class HnAcceptVoiceCallBean {
    private String type;

    public String getType() {
        return type;
    }
}
