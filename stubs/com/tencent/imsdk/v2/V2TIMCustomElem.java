// Stand-in for the Tencent IM SDK V2TIMCustomElem (imsdk-plus, not served by Maven here): only the members this app calls.
package com.tencent.imsdk.v2;

/** The payload of a custom message: opaque bytes chosen by the sender. */
public class V2TIMCustomElem {
    private final byte[] data;

    V2TIMCustomElem(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
