// Stand-in for the Tencent Cloud COS Android SDK (com.qcloud.cos:cos-android, not served by Maven here): only the members this app calls.
package com.tencent.qcloud.core.auth;

import com.tencent.qcloud.core.common.QCloudClientException;

/** Gives the credentials a request is signed with; may block while it fetches them. */
public interface QCloudCredentialProvider {
    QCloudLifecycleCredentials getCredentials() throws QCloudClientException;
}
