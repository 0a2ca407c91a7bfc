// Stand-in for the Tencent IM SDK V2TIMAdvancedMsgListener (imsdk-plus, not served by Maven here): only the members this app calls.
package com.tencent.imsdk.v2;

/** Receives new messages for the logged-in user; subclasses override what they need. Called on the main thread. */
public abstract class V2TIMAdvancedMsgListener {
    public void onRecvNewMessage(V2TIMMessage msg) {
    }
}
