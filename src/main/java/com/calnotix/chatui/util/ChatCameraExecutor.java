/*
 * Lazily creates one shared instance that holds a single-thread executor. Each submitted Callable
 * is wrapped in a FutureTask so the caller can wait for its Boolean result. Tasks run one after
 * another, in submission order, on the same daemon thread.
 */
package com.calnotix.chatui.util;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.RejectedExecutionException;

/**
 * 相机相关的后台任务（如打开相机探测是否可用）放到单独的工作线程执行。
 */
public class ChatCameraExecutor {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile ChatCameraExecutor sInstance;

    private final ExecutorService mWorker = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "chat-camera-worker");
        // Daemon, so this idle thread does not keep the JVM alive.
        thread.setDaemon(true);
        return thread;
    });

    private ChatCameraExecutor() {
    }

    public static ChatCameraExecutor getInstance() {
        if (sInstance == null) {
            synchronized (ChatCameraExecutor.class) {
                if (sInstance == null) {
                    sInstance = new ChatCameraExecutor();
                }
            }
        }
        return sInstance;
    }

    /**
     * 在工作线程执行任务；提交失败时返回 null。
     */
    public FutureTask<Boolean> runWorker(Callable<Boolean> callable) {
        FutureTask<Boolean> task = new FutureTask<>(callable);
        try {
            mWorker.execute(task);
        } catch (RejectedExecutionException e) {
            // Callers must handle null; in that case the task never runs.
            return null;
        }
        return task;
    }
}
