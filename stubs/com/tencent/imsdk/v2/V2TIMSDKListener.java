// Stand-in for the Tencent IM SDK V2TIMSDKListener (imsdk-plus, not served by Maven here): connection events passed to initSDK.
package com.tencent.imsdk.v2;

/** Connection events; subclasses override what they need. Called on the main thread. */
public abstract class V2TIMSDKListener {
    public void onConnecting() {
    }

    public void onConnectSuccess() {
    }

    public void onConnectFailed(int code, String error) {
    }

    public void onKickedOffline() {
    }

    public void onUserSigExpired() {
    }
}
