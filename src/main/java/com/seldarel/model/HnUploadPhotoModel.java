/*
 * Parses the upload signature reply into d: the bucket settings, one set of temporary keys and
 * their expiry. Config and credentials are independent objects, so code can use config defaults
 * and still take fresh keys. Each is null when its key is missing. The expiry is a long of epoch
 * seconds.
 */
package com.seldarel.model;

/**
 * Reply of NetConstant.FILE_UPLOAD_API_TEN (qcloud.php?action=createSignature): the COS bucket
 * settings and a set of temporary keys for uploads. HnAppConfigUtil keeps d; MyCredentialProvider
 * asks again once expiredTime (seconds since the epoch) has passed.
 */
public class HnUploadPhotoModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * Any part may be missing; HnAppConfigUtil falls back to the NetConstant defaults for config.
     */
    public static class DBean {

        private ConfigBean config; // 存储桶配置
        private CredentialsBean credentials; // 临时密钥
        /**
         * Zero when the key is missing, which reads as long expired. Compare it with
         * System.currentTimeMillis() / 1000. Mixing units gives the wrong answer: an expiry of
         * 1000000 seconds, checked against a millisecond clock, looks long past.
         */
        private long expiredTime; // 临时密钥过期时间，秒

        public ConfigBean getConfig() {
            return config;
        }

        public void setConfig(ConfigBean config) {
            this.config = config;
        }

        public CredentialsBean getCredentials() {
            return credentials;
        }

        public void setCredentials(CredentialsBean credentials) {
            this.credentials = credentials;
        }

        public long getExpiredTime() {
            return expiredTime;
        }

        public void setExpiredTime(long expiredTime) {
            this.expiredTime = expiredTime;
        }

        /**
         * COS bucket settings; image_cdn is the public address uploaded keys are appended to.
         */
        public static class ConfigBean {

            /**
             * A trailing slash here, or a leading one on the key, decides whether joined addresses
             * get a double slash or none. Nothing here normalizes it.
             */
            private String image_cdn;
            private String appId;
            private String bucket;
            private String region;

            public String getImage_cdn() {
                return image_cdn;
            }

            public void setImage_cdn(String image_cdn) {
                this.image_cdn = image_cdn;
            }

            public String getAppId() {
                return appId;
            }

            public void setAppId(String appId) {
                this.appId = appId;
            }

            public String getBucket() {
                return bucket;
            }

            public void setBucket(String bucket) {
                this.bucket = bucket;
            }

            public String getRegion() {
                return region;
            }

            public void setRegion(String region) {
                this.region = region;
            }
        }

        /**
         * Temporary STS keys passed to SessionQCloudCredentials.
         */
        public static class CredentialsBean {

            /**
             * All three values must come from the same reply, because the session token goes with
             * the secret pair it was issued with.
             */
            private String tmpSecretId;
            private String tmpSecretKey;
            private String sessionToken;

            public String getTmpSecretId() {
                return tmpSecretId;
            }

            public void setTmpSecretId(String tmpSecretId) {
                this.tmpSecretId = tmpSecretId;
            }

            public String getTmpSecretKey() {
                return tmpSecretKey;
            }

            public void setTmpSecretKey(String tmpSecretKey) {
                this.tmpSecretKey = tmpSecretKey;
            }

            public String getSessionToken() {
                return sessionToken;
            }

            public void setSessionToken(String sessionToken) {
                this.sessionToken = sessionToken;
            }
        }
    }
}
