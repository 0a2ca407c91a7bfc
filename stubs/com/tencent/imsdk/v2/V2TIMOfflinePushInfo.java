// Stand-in for the Tencent IM SDK V2TIMOfflinePushInfo (imsdk-plus, not served by Maven here): only the members this app calls.
package com.tencent.imsdk.v2;

/** Offline push settings attached to a sent message. Nothing is pushed offline in this process; the ext is kept. */
public class V2TIMOfflinePushInfo {
    private byte[] ext;

    public void setExt(byte[] ext) {
        this.ext = ext;
    }

    byte[] ext() {
        return ext;
    }
}
