// Stand-in for OkServer 2.x (com.lzy.net:okserver, JCenter-only, not served here): only the members this app calls.
package com.lzy.okserver.download;

import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;
import com.lzy.okgo.utils.HttpUtils;
import com.lzy.okgo.utils.IOUtils;
import com.lzy.okserver.OkDownload;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.io.Serializable;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a request's url to folder/fileName on OkDownload's thread pool. A paused or failed task
 * resumes with a Range request. Listener callbacks are posted to the main thread.
 */
@SuppressWarnings("rawtypes")
public class DownloadTask implements Runnable {

    private static final long PROGRESS_INTERVAL_MS = 300;

    public final Progress progress = new Progress();
    private final Request<File, ? extends Request> request;
    /** listener tag -> listener; registering the same tag again replaces it. */
    private final Map<Object, DownloadListener> listeners = new LinkedHashMap<>();
    private Runnable queued;
    private volatile Call call;
    private volatile boolean removed;

    public DownloadTask(String tag, Request<File, ? extends Request> request) {
        if (request == null) throw new IllegalArgumentException("request == null");
        this.request = request;
        progress.tag = tag;
        progress.url = request.getUrl();
        progress.folder = OkDownload.getInstance().getFolder();
        progress.status = Progress.NONE;
    }

    /** Higher runs first when more tasks wait than the pool runs at once. */
    public DownloadTask priority(int priority) {
        progress.priority = priority;
        return this;
    }

    public DownloadTask folder(String folder) {
        if (folder != null) progress.folder = folder;
        return this;
    }

    /** Name of the saved file; without it the name comes from the response or the url. */
    public DownloadTask fileName(String fileName) {
        if (fileName != null) progress.fileName = fileName;
        return this;
    }

    public DownloadTask extra1(Serializable extra1) {
        progress.extra1 = extra1;
        return this;
    }

    /** Keeps the task in OkDownload (getTask / removeAll / a later request with the same tag). */
    public DownloadTask save() {
        // Here save() only puts the task in OkDownload's in-memory map. OkServer also writes the
        // task's Progress to its database.
        OkDownload.getInstance().addTask(this);
        return this;
    }

    public DownloadTask register(DownloadListener listener) {
        if (listener != null) {
            synchronized (listeners) {
                listeners.put(listener.tag, listener);
            }
        }
        return this;
    }

    /**
     * Queues the download. A task already finished whose file is still complete reports onFinish
     * again; if the file is gone it downloads anew. A waiting or running task is left alone.
     */
    public synchronized void start() {
        // A task that was never saved starts here. OkServer's start() throws IllegalStateException
        // in that case. Also, a finished task whose file is gone or has the wrong size downloads
        // again here, where OkServer reports onError instead.
        removed = false;
        int status = progress.status;
        if (status == Progress.WAITING || status == Progress.LOADING) return;
        if (status == Progress.FINISH) {
            File file = progress.filePath == null ? null : new File(progress.filePath);
            if (file != null && file.exists() && (progress.totalSize <= 0 || file.length() == progress.totalSize)) {
                postOnFinish(file);
                return;
            }
            progress.currentSize = 0;
            progress.totalSize = -1;
            progress.filePath = null;
            progress.fraction = 0;
        }
        progress.exception = null;
        progress.status = Progress.WAITING;
        post(new Callback() {
            @Override
            public void call(DownloadListener listener) {
                listener.onStart(progress);
                listener.onProgress(progress);
            }
        });
        queued = OkDownload.getInstance().getThreadPool().execute(this, progress.priority);
    }

    /** Stops a waiting or running download; start() resumes it. */
    public synchronized void pause() {
        if (progress.status == Progress.WAITING) {
            if (queued != null) OkDownload.getInstance().getThreadPool().remove(queued);
            progress.status = Progress.PAUSE;
            postProgress();
        } else if (progress.status == Progress.LOADING) {
            progress.status = Progress.PAUSE;
            Call running = call;
            if (running != null) running.cancel();
            // The download thread reports the pause once it has stopped.
        }
    }

    /** Stops the task, drops it from OkDownload and reports onRemove; the file is kept. */
    public void remove() {
        pause();
        synchronized (this) {
            removed = true;
            progress.status = Progress.NONE;
        }
        OkDownload.getInstance().removeTask(progress.tag);
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener listener : snapshot()) listener.onRemove(progress);
                synchronized (listeners) {
                    listeners.clear();
                }
            }
        });
    }

    private synchronized boolean claim() {
        if (removed || progress.status != Progress.WAITING) return false;
        progress.status = Progress.LOADING;
        return true;
    }

    private synchronized boolean isLoading() {
        return !removed && progress.status == Progress.LOADING;
    }

    @Override
    public void run() {
        if (!claim()) return;
        Response response = null;
        RandomAccessFile out = null;
        try {
            long start = progress.currentSize;
            if (start > 0 && (progress.filePath == null || new File(progress.filePath).length() != start)) start = 0;
            okhttp3.Request raw = request.getRawCall().request();
            okhttp3.Request.Builder builder = raw.newBuilder();
            if (start > 0) builder.header("Range", "bytes=" + start + "-");
            else builder.removeHeader("Range");
            call = OkGo.getInstance().getOkHttpClient().newCall(builder.build());
            if (!isLoading()) call.cancel();
            response = call.execute();
            if (!response.isSuccessful()) {
                throw new IOException("network error! http response code is " + response.code());
            }
            ResponseBody body = response.body();
            if (body == null) throw new IOException("response body is null");
            if (start > 0 && response.code() != 206) start = 0; // the server ignored the Range
            long length = body.contentLength();
            progress.totalSize = length < 0 ? -1 : start + length;
            if (TextUtils.isEmpty(progress.fileName)) progress.fileName = netFileName(response, progress.url);
            if (TextUtils.isEmpty(progress.folder)) progress.folder = OkDownload.getInstance().getFolder();
            IOUtils.createFolder(progress.folder);
            if (progress.filePath == null) progress.filePath = new File(progress.folder, progress.fileName).getAbsolutePath();
            File file = new File(progress.filePath);
            out = new RandomAccessFile(file, "rw");
            if (start == 0) out.setLength(0);
            out.seek(start);
            progress.currentSize = start;
            progress.updateFraction();

            InputStream in = body.byteStream();
            byte[] buffer = new byte[8192];
            long lastPost = 0;
            int n;
            while ((n = in.read(buffer)) != -1) {
                if (!isLoading()) break;
                out.write(buffer, 0, n);
                progress.currentSize += n;
                progress.updateFraction();
                long now = System.currentTimeMillis();
                if (now - lastPost >= PROGRESS_INTERVAL_MS) {
                    lastPost = now;
                    postProgress();
                }
            }
            IOUtils.closeQuietly(out);
            out = null;
            synchronized (this) {
                if (removed) return;
                if (progress.status == Progress.PAUSE) {
                    postProgress();
                    return;
                }
                if (progress.totalSize < 0) progress.totalSize = progress.currentSize;
                if (progress.currentSize < progress.totalSize) throw new IOException("unexpected end of stream");
                progress.fraction = 1f;
                progress.status = Progress.FINISH;
            }
            postOnFinish(file);
        } catch (Throwable e) {
            synchronized (this) {
                if (removed) return;
                if (progress.status == Progress.PAUSE) {
                    postProgress();
                    return;
                }
                progress.status = Progress.ERROR;
                progress.exception = e;
            }
            post(new Callback() {
                @Override
                public void call(DownloadListener listener) {
                    listener.onProgress(progress);
                    listener.onError(progress);
                }
            });
        } finally {
            IOUtils.closeQuietly(out);
            IOUtils.closeQuietly(response);
            call = null;
        }
    }

    /** File name from Content-Disposition, else the last path segment of the url. */
    private static String netFileName(Response response, String url) {
        String disposition = response.header("Content-Disposition");
        if (disposition != null) {
            int index = disposition.toLowerCase().indexOf("filename=");
            if (index >= 0) {
                String name = disposition.substring(index + "filename=".length()).trim();
                int end = name.indexOf(';');
                if (end >= 0) name = name.substring(0, end).trim();
                name = name.replace("\"", "");
                if (!TextUtils.isEmpty(name)) return decode(name);
            }
        }
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl != null) {
            List<String> segments = httpUrl.pathSegments();
            String last = segments.isEmpty() ? "" : segments.get(segments.size() - 1);
            if (!TextUtils.isEmpty(last)) return last;
        }
        return "unknownfile_" + System.currentTimeMillis();
    }

    private static String decode(String name) {
        try {
            return URLDecoder.decode(name, "UTF-8");
        } catch (Exception e) {
            return name;
        }
    }

    private interface Callback {
        void call(DownloadListener listener);
    }

    private List<DownloadListener> snapshot() {
        synchronized (listeners) {
            return new ArrayList<>(listeners.values());
        }
    }

    private void post(final Callback callback) {
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener listener : snapshot()) callback.call(listener);
            }
        });
    }

    private void postProgress() {
        post(new Callback() {
            @Override
            public void call(DownloadListener listener) {
                listener.onProgress(progress);
            }
        });
    }

    private void postOnFinish(final File file) {
        post(new Callback() {
            @Override
            public void call(DownloadListener listener) {
                listener.onProgress(progress);
                listener.onFinish(file, progress);
            }
        });
    }
}
