// Stand-in for the Tencent IM SDK V2TIMCallback (imsdk-plus, not served by Maven here): only the members this app calls.
package com.tencent.imsdk.v2;

/** Result of an IM call that returns no value; called on the main thread. */
public interface V2TIMCallback {
    void onSuccess();

    void onError(int code, String desc);
}
