// Stand-in for the Tencent Cloud COS Android SDK (com.qcloud.cos:cos-android, not served by Maven here): only the members this app calls.
package com.tencent.qcloud.core.auth;

import com.tencent.qcloud.core.common.QCloudClientException;

/**
 * Keeps the last credentials while they are valid and calls fetchNewCredentials for new ones
 * when they have expired. Called on the upload thread, never on the main thread.
 */
public abstract class BasicLifecycleCredentialProvider implements QCloudCredentialProvider {

    private QCloudLifecycleCredentials cached;

    protected abstract QCloudLifecycleCredentials fetchNewCredentials() throws QCloudClientException;

    @Override
    public synchronized QCloudLifecycleCredentials getCredentials() throws QCloudClientException {
        if (cached != null && cached.isValid()) {
            return cached;
        }
        QCloudLifecycleCredentials fresh;
        try {
            fresh = fetchNewCredentials();
        } catch (QCloudClientException e) {
            throw e;
        } catch (RuntimeException e) {
            throw new QCloudClientException("fetch credentials failed: " + e, e);
        }
        if (fresh == null) {
            throw new QCloudClientException("fetch credentials failed: no credentials");
        }
        cached = fresh;
        return fresh;
    }
}
