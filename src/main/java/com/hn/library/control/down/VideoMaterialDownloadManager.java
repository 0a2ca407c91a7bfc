/*
 * Builds download tasks that all share one OkHttpClient and one target directory. Callers get the
 * single instance through getInstance, call get with a file name and URL, and then call start on
 * the returned task. The directory is chosen again on every get call and is not created here; the
 * task creates it once a response arrives.
 */
package com.hn.library.control.down;

import android.content.Context;

import com.hn.library.HnBaseApplication;

import java.io.File;

import okhttp3.OkHttpClient;

/**
 * 文件下载（安装包、素材），保存到应用外部文件目录的 download 下（没有外部存储时用内部缓存目录）。
 */
public class VideoMaterialDownloadManager {

    /**
     * volatile makes sure another thread never sees a half-built instance through the unlocked
     * first null check in getInstance.
     */
    private static volatile VideoMaterialDownloadManager sInstance;
    /**
     * Every task gets this same client, so downloads share its connection pool and dispatcher
     * threads.
     */
    private final OkHttpClient mClient = new OkHttpClient();

    private VideoMaterialDownloadManager() {
    }

    public static VideoMaterialDownloadManager getInstance() {
        if (sInstance == null) {
            synchronized (VideoMaterialDownloadManager.class) {
                if (sInstance == null) {
                    sInstance = new VideoMaterialDownloadManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * 创建下载任务，调用返回值的 start 开始
     *
     * @param name 保存的文件名（不含扩展名）
     * @param url  下载地址
     */
    public VideoMaterialDownloadProgress get(String name, String url) {
        return new VideoMaterialDownloadProgress(name, url, downloadDir(), mClient);
    }

    private static File downloadDir() {
        Context context = HnBaseApplication.getContext();
        // getExternalFilesDir returns null when shared storage is not available, which selects the
        // cache fallback below.
        File dir = context.getExternalFilesDir("download");
        if (dir == null) {
            dir = new File(context.getCacheDir(), "download");
        }
        return dir;
    }
}
