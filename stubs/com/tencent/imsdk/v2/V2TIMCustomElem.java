// Stand-in for the Tencent IM SDK V2TIMCustomElem (imsdk-plus, not served by Maven here): only the members this app calls.
package com.tencent.imsdk.v2;

/** The payload of a custom message: opaque bytes chosen by the sender. */
public class V2TIMCustomElem {
    /**
     * No description or extension fields here, unlike the SDK's element.
     */
    private byte[] data;

    V2TIMCustomElem(byte[] data) {
        this.data = data;
    }

    /** The service may replace the payload (its before-send callback to the backend). */
    void setData(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
