// Stand-in for the Tencent Cloud COS Android SDK (com.qcloud.cos:cos-android, not served by Maven here): only the members this app calls.
package com.tencent.cos.xml;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Where and how requests would be sent: app id, region, host, headers. The stand-in stores
 * uploads on this machine (see TransferManager), so these settings are kept but not used.
 */
public class CosXmlServiceConfig {
    private final String appid;
    private final String region;
    private final boolean https;
    private final boolean accelerate;
    private final boolean debuggable;
    private final String hostFormat;
    private final Map<String, String> headers;

    private CosXmlServiceConfig(Builder b) {
        appid = b.appid;
        region = b.region;
        https = b.https;
        accelerate = b.accelerate;
        debuggable = b.debuggable;
        hostFormat = b.hostFormat;
        headers = new LinkedHashMap<>(b.headers);
    }

    public static class Builder {
        private String appid;
        private String region;
        private boolean https;
        private boolean accelerate;
        private boolean debuggable;
        private String hostFormat;
        private final Map<String, String> headers = new LinkedHashMap<>();

        public Builder setAppidAndRegion(String appid, String region) {
            this.appid = appid;
            this.region = region;
            return this;
        }

        public Builder setRegion(String region) {
            this.region = region;
            return this;
        }

        public Builder isHttps(boolean https) {
            this.https = https;
            return this;
        }

        public Builder setAccelerate(boolean accelerate) {
            this.accelerate = accelerate;
            return this;
        }

        public Builder setDebuggable(boolean debuggable) {
            this.debuggable = debuggable;
            return this;
        }

        public Builder setHostFormat(String hostFormat) {
            this.hostFormat = hostFormat;
            return this;
        }

        public Builder addHeader(String key, String value) {
            headers.put(key, value);
            return this;
        }

        public CosXmlServiceConfig builder() {
            return new CosXmlServiceConfig(this);
        }
    }
}
