// Stand-in for OkServer 2.x (com.lzy.net:okserver, JCenter-only, not served here): only the members this app calls.
package com.lzy.okserver.download;

import com.lzy.okgo.model.Progress;

import java.io.File;

/** Listener of a DownloadTask; all methods run on the main thread. */
public abstract class DownloadListener {

    public final Object tag;

    public DownloadListener(Object tag) {
        this.tag = tag;
    }

    public abstract void onStart(Progress progress);

    /** Also reported on pause, error and finish. */
    public abstract void onProgress(Progress progress);

    /** progress.exception holds the cause. */
    public abstract void onError(Progress progress);

    public abstract void onFinish(File file, Progress progress);

    public abstract void onRemove(Progress progress);
}
