// Stand-in for the Aliyun face verification SDK (com.aliyun.aliyunface, vendor AAR, not on
// Maven): only the members this app calls.
package com.aliyun.aliyunface.api;

public interface ZIMCallback {
    /** Return true to let the SDK close its pages. */
    boolean response(ZIMResponse response);
}
