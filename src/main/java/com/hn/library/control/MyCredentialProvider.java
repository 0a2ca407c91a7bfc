/*
 * Supplies temporary COS credentials to the SDK from the stored Tencent config, which holds the
 * credentials and their expiry. When that expiry has passed, it first fetches a new config from
 * the server, blocking until the reply, stores it, and then reads the credentials back from
 * storage. The result is a SessionQCloudCredentials that carries the stored expiry time.
 */
package com.hn.library.control;

import com.hn.library.config.NetConstant;
import com.hn.library.okgocallback.JsonCallback;
import com.lzy.okgo.OkGo;
import com.seldarel.model.HnUploadPhotoModel;
import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;
import com.tencent.qcloud.core.common.QCloudClientException;

import io.reactivex.Single;

/**
 * des: 腾讯云上传凭证
 */
public class MyCredentialProvider extends BasicLifecycleCredentialProvider {
    @Override
    protected QCloudLifecycleCredentials fetchNewCredentials() throws QCloudClientException {
        // A stored config without credentials counts as expired, so they are fetched now.
        HnUploadPhotoModel.DBean stored = HnAppConfigUtil.getTencentConfig();
        // The expiry is a time in seconds, so it is multiplied by 1000 before being compared with
        // the clock in milliseconds; an expiry of 100 becomes 100000 ms.
        long durationSecond = stored == null || stored.getCredentials() == null ? 0 : stored.getExpiredTime();
        if (System.currentTimeMillis() > (durationSecond * 1000)) {
            // Wraps the asynchronous OkGo call so it can be awaited. A request failure emits a
            // client exception as an error.
            Single<HnUploadPhotoModel> single = Single.create(e -> {

                OkGo.<HnUploadPhotoModel>post(NetConstant.FILE_UPLOAD_API_TEN)
                        .execute(new JsonCallback<HnUploadPhotoModel>() {
                            @Override
                            public void onRequestSuccess(HnUploadPhotoModel bean, String msg) {
                                e.onSuccess(bean);
                            }

                            @Override
                            public void onRequestFailure(int errcode, String msg) {
                                e.onError(new QCloudClientException(errcode + ": " + msg));
                            }
                        });
            });

            HnUploadPhotoModel tencentConfig;
            try {
                // blockingGet holds the calling thread until a callback fires, and RxJava wraps
                // the checked QCloudClientException in a RuntimeException, which is why the cause
                // is unwrapped and rethrown below.
                tencentConfig = single.blockingGet();
            } catch (RuntimeException ex) {
                if (ex.getCause() instanceof QCloudClientException) {
                    throw (QCloudClientException) ex.getCause();
                }
                throw ex;
            }
            // Saving the reply lets later calls reuse these credentials until they expire, and the
            // new expiry is read back from storage.
            HnAppConfigUtil.setUploadConfig(tencentConfig);
            durationSecond = HnAppConfigUtil.getTencentConfig().getExpiredTime();
        }
        String tmpSecretId = HnAppConfigUtil.getTencentConfig().getCredentials().getTmpSecretId();
        String tmpSecretKey = HnAppConfigUtil.getTencentConfig().getCredentials().getTmpSecretKey();
        String sessionToken = HnAppConfigUtil.getTencentConfig().getCredentials().getSessionToken();

        // The expiry in seconds is passed as the credentials' end time, so the SDK calls
        // fetchNewCredentials again once it passes.
        QCloudLifecycleCredentials qCloudCredentials = new SessionQCloudCredentials(tmpSecretId,
                tmpSecretKey, sessionToken, durationSecond);
        return qCloudCredentials;
    }
}
