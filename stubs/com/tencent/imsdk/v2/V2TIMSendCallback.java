// Stand-in for the Tencent IM SDK V2TIMSendCallback (imsdk-plus, not served by Maven here): only the members this app calls.
package com.tencent.imsdk.v2;

/** Result of V2TIMMessageManager.sendMessage; called on the main thread. */
public interface V2TIMSendCallback<T> {
    void onSuccess(T t);

    void onError(int code, String desc);

    void onProgress(int progress);
}
