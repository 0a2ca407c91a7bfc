// Stand-in for OkServer 2.x (com.lzy.net:okserver, JCenter-only, not served here): only the members this app calls.
package com.lzy.okserver;

import android.os.Environment;

import com.lzy.okgo.request.base.Request;
import com.lzy.okgo.utils.IOUtils;
import com.lzy.okserver.download.DownloadTask;
import com.lzy.okserver.download.DownloadThreadPool;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Download manager: the default folder, the thread pool and the saved tasks by tag. */
@SuppressWarnings("rawtypes")
public class OkDownload {

    private static final OkDownload INSTANCE = new OkDownload();

    private volatile String folder;
    private final DownloadThreadPool threadPool = new DownloadThreadPool();
    /** tag -> task (a null tag is allowed, as callers may pass one). */
    private final Map<String, DownloadTask> taskMap = new LinkedHashMap<>();

    /**
     * The constructor loads nothing here. OkServer's OkDownload reads saved tasks back from its
     * database when it is created, so tasks saved there outlive the process; here they exist only
     * in memory.
     */
    private OkDownload() {
    }

    public static OkDownload getInstance() {
        return INSTANCE;
    }

    /** The saved task with this tag, or a new one for the request (kept once save() is called). */
    public static DownloadTask request(String tag, Request<File, ? extends Request> request) {
        DownloadTask task = INSTANCE.getTask(tag);
        return task != null ? task : new DownloadTask(tag, request);
    }

    /** Default folder of new tasks; created if missing. */
    public OkDownload setFolder(String folder) {
        IOUtils.createFolder(folder);
        this.folder = folder;
        return this;
    }

    /** The folder set by setFolder, else <external storage>/download/. */
    public String getFolder() {
        if (folder == null) {
            folder = Environment.getExternalStorageDirectory() + File.separator + "download" + File.separator;
        }
        return folder;
    }

    public DownloadThreadPool getThreadPool() {
        return threadPool;
    }

    public DownloadTask getTask(String tag) {
        synchronized (taskMap) {
            return taskMap.get(tag);
        }
    }

    /** Used by DownloadTask.save(). */
    public void addTask(DownloadTask task) {
        synchronized (taskMap) {
            taskMap.put(task.progress.tag, task);
        }
    }

    /** Used by DownloadTask.remove(). */
    public DownloadTask removeTask(String tag) {
        synchronized (taskMap) {
            return taskMap.remove(tag);
        }
    }

    /** Stops and removes every task (each reports onRemove); downloaded files are kept. */
    public void removeAll() {
        List<DownloadTask> tasks;
        synchronized (taskMap) {
            tasks = new ArrayList<>(taskMap.values());
        }
        for (DownloadTask task : tasks) task.remove();
    }
}
