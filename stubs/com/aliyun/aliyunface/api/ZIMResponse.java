// Stand-in for the Aliyun face verification SDK (com.aliyun.aliyunface, vendor AAR, not on
// Maven): only the members this app calls.
package com.aliyun.aliyunface.api;

public class ZIMResponse {
    /** 1000 means the face check passed; anything else is a failure. */
    public int code;
    public String reason;

    public ZIMResponse(int code, String reason) {
        this.code = code;
        this.reason = reason;
    }
}
