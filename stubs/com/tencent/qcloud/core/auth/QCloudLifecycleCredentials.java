// Stand-in for the Tencent Cloud COS Android SDK (com.qcloud.cos:cos-android, not served by Maven here): only the members this app calls.
package com.tencent.qcloud.core.auth;

/** Credentials that are valid for a limited time. */
public interface QCloudLifecycleCredentials {
    String getSecretId();

    String getSecretKey();

    /** True while the credentials have not expired. */
    boolean isValid();
}
