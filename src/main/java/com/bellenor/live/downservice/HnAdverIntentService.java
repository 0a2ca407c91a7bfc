/*
 * Downloads an ad file in the background when started with "url" and "id" extras. Each Intent is
 * handled on the IntentService worker thread, one after another. The method only queues an
 * OkDownload task; the result is recorded later by the listener. On success the saved file's
 * absolute path goes to the preference "advertisingPath", and on error the stored ad data is
 * cleared through HnConstants. Any exception while setting up the task is printed and dropped.
 */
package com.bellenor.live.downservice;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import com.hn.library.config.HnConstants;
import com.hn.library.utils.HnLogUtils;
import com.hn.library.utils.HnPrefUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;

import java.io.File;

/**
 * 下载广告文件的后台服务类
 */
public class HnAdverIntentService extends IntentService {

    public HnAdverIntentService() {
        super("HnAdverIntentService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        HnLogUtils.e("广告运行中...");
        try {
            String mUrl = intent.getStringExtra("url");
            if (TextUtils.isEmpty(mUrl)) return;
            // Lower-casing lets "HTTP" and "HTTPS" prefixes pass; any url not starting with http,
            // such as a file path, is skipped.
            if (!mUrl.toLowerCase().startsWith("http")) return;

            GetRequest<File> request = OkGo.get(mUrl);
            // The id extra serves as both the task tag and the listener tag; save() records the
            // task in OkDownload's store before start() launches it.
            OkDownload.request(intent.getStringExtra("id"), request)
                    .priority(1)
                    .save()
                    .register(new DownloadListener(intent.getStringExtra("id")) {
                        @Override
                        public void onStart(Progress progress) {
                        }

                        @Override
                        public void onProgress(Progress progress) {
                        }

                        @Override
                        public void onError(Progress progress) {
                            HnConstants.clearAdvertisiData();
                        }

                        @Override
                        public void onFinish(File file, Progress progress) {
                            HnLogUtils.e("广告下载完成--" + file.getAbsolutePath());
                            HnPrefUtils.setString("advertisingPath", file.getAbsolutePath());
                        }

                        @Override
                        public void onRemove(Progress progress) {
                        }
                    })
                    .start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        HnLogUtils.e("广告结束运行...");
    }
}
