// Stand-in for the Tencent Cloud COS Android SDK (com.qcloud.cos:cos-android, not served by Maven here): only the members this app calls.
package com.tencent.cos.xml.transfer;

/** Transfer settings; the app only uses the defaults. */
public class TransferConfig {
    private TransferConfig() {
    }

    /**
     * This builder has no setters, unlike the SDK's.
     */
    public static class Builder {
        public TransferConfig build() {
            return new TransferConfig();
        }
    }
}
