// Stand-in for the Tencent Cloud COS Android SDK (com.qcloud.cos:cos-android, not served by Maven here): only the members this app calls.
package com.tencent.qcloud.core.auth;

/** Fixed secret id and key; each signing key it gives is valid for keyDuration seconds. */
public class ShortTimeCredentialProvider extends BasicLifecycleCredentialProvider {
    private final String secretId;
    private final String secretKey;
    private final long keyDuration;

    public ShortTimeCredentialProvider(String secretId, String secretKey, long keyDuration) {
        this.secretId = secretId;
        this.secretKey = secretKey;
        this.keyDuration = keyDuration;
    }

    @Override
    protected QCloudLifecycleCredentials fetchNewCredentials() {
        final long expires = System.currentTimeMillis() / 1000 + keyDuration;
        return new QCloudLifecycleCredentials() {
            @Override
            public String getSecretId() {
                return secretId;
            }

            @Override
            public String getSecretKey() {
                return secretKey;
            }

            @Override
            public boolean isValid() {
                return System.currentTimeMillis() / 1000 < expires;
            }
        };
    }
}
