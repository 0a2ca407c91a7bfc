/*
 * Runs one asynchronous HTTP download into a fixed directory and reports failure, whole-percent
 * progress and the final path to an optional listener. start checks the URL, builds the request
 * and enqueues it on the shared client. Inside the response callback the body is streamed into a
 * ".tmp" file, which is then renamed over any earlier file with the same name. Every exit path
 * reports exactly one fail or success call, and the response is always closed.
 */
package com.hn.library.control.down;

import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 一个文件的下载任务。回调在下载线程里执行，不在主线程。
 */
public class VideoMaterialDownloadProgress {

    private final String mName;
    private final String mUrl;
    private final File mDir;
    private final OkHttpClient mClient;
    /**
     * Set only by start; it holds the call that start enqueued.
     */
    private Call mCall;

    VideoMaterialDownloadProgress(String name, String url, File dir, OkHttpClient client) {
        mName = name;
        mUrl = url;
        mDir = dir;
        mClient = client;
    }

    /**
     * 开始下载。文件保存为 目录/name + 链接里的扩展名（如 .apk），先写临时文件，完成后改名。
     */
    public VideoMaterialDownloadProgress start(final Downloadlistener listener) {
        // An empty URL fails at once on the caller's thread, before any network work, and the task
        // is returned unstarted.
        if (TextUtils.isEmpty(mUrl)) {
            if (listener != null) {
                listener.onDownloadFail("下载地址为空");
            }
            return this;
        }
        // For example, name "gift" with URL ".../pkg/gift.apk?v=2" gives target "gift.apk" and
        // temp "gift.apk.tmp" in mDir.
        final File target = new File(mDir, mName + extension(mUrl));
        final File temp = new File(mDir, target.getName() + ".tmp");
        Request request;
        try {
            // Request.Builder.url throws IllegalArgumentException for a URL OkHttp cannot parse,
            // so that case also fails synchronously.
            request = new Request.Builder().url(mUrl).build();
        } catch (IllegalArgumentException e) {
            if (listener != null) {
                listener.onDownloadFail("下载地址错误");
            }
            return this;
        }
        mCall = mClient.newCall(request);
        mCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (listener != null) {
                    listener.onDownloadFail("下载失败，请检查网络");
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                // A non-2xx status or a missing body fails with the HTTP code, and the response is
                // closed here because the finally block below is not reached on this path.
                if (!response.isSuccessful() || body == null) {
                    response.close();
                    if (listener != null) {
                        listener.onDownloadFail("下载失败(" + response.code() + ")");
                    }
                    return;
                }
                // contentLength is -1 when the server sends no length, and progress is then never
                // reported.
                long total = body.contentLength();
                long done = 0;
                // Starting at -1 makes the first computed percent, even 0, always reach the
                // listener.
                int lastProgress = -1;
                try {
                    // The directory is created only now, so nothing is made on disk for a request
                    // that fails.
                    if (!mDir.exists() && !mDir.mkdirs()) {
                        throw new IOException("mkdirs failed: " + mDir);
                    }
                    try (InputStream is = body.byteStream(); OutputStream os = new FileOutputStream(temp)) {
                        byte[] buffer = new byte[8192];
                        int len;
                        while ((len = is.read(buffer)) != -1) {
                            os.write(buffer, 0, len);
                            done += len;
                            if (total > 0) {
                                // For example, total 2000 and done 500 give 25. Each percent is
                                // reported at most once, because only changes pass the check
                                // below.
                                int progress = (int) (done * 100 / total);
                                if (progress != lastProgress) {
                                    lastProgress = progress;
                                    if (listener != null) {
                                        listener.onDownloadProgress(progress);
                                    }
                                }
                            }
                        }
                    }
                    // The old target is removed first because renameTo may fail when the
                    // destination already exists.
                    if (target.exists()) {
                        target.delete();
                    }
                    if (!temp.renameTo(target)) {
                        throw new IOException("rename failed: " + target);
                    }
                    if (listener != null) {
                        listener.onDownloadSuccess(target.getAbsolutePath());
                    }
                } catch (IOException e) {
                    // A partial temp file is removed on any stream or rename error, so a failed
                    // download never leaves a file at the target path.
                    temp.delete();
                    if (listener != null) {
                        listener.onDownloadFail("下载失败：" + e.getMessage());
                    }
                } finally {
                    response.close();
                }
            }
        });
        return this;
    }

    /**
     * Takes the last dot after the last slash, ignoring any query string, and keeps it only if it
     * is at most 6 characters including the dot. For example, ".../a/b.tar.gz?x=1" gives ".gz",
     * and ".../v1.0/file" gives "".
     */
    private static String extension(String url) {
        String path = url;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        int slash = path.lastIndexOf('/');
        int dot = path.lastIndexOf('.');
        if (dot > slash && path.length() - dot <= 6) {
            return path.substring(dot);
        }
        return "";
    }

    public interface Downloadlistener {
        void onDownloadFail(String errorMsg);

        /**
         * @param progress 0~100
         */
        void onDownloadProgress(int progress);

        void onDownloadSuccess(String filePath);
    }
}
