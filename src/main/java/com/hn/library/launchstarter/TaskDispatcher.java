/*
 * Runs a batch of Task objects at start-up and lets the caller wait for the important ones. The
 * context and the thread pool are static and shared by all dispatchers. The task list, the latch
 * and the started flag belong to one instance. Each task's exception is logged and swallowed, and
 * its latch count is still released.
 */
package com.hn.library.launchstarter;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 启动任务分发器。
 * 用法：init(context) -> createInstance() -> addTask(...)... -> start() -> await()。
 * 后台任务交给共用线程池；主线程任务在start()中依次执行。
 * await()只等待needWait()的任务，最多等WAIT_TIMEOUT_MS，主线程不会被无限阻塞。
 */
public class TaskDispatcher {
    private static final String TAG = "TaskDispatcher";
    /**
     * await()的最长等待时间
     */
    private static final long WAIT_TIMEOUT_MS = 5000;
    /**
     * Between 2 and 4 threads: 8 cores give min(7, 4) = 4, and 2 cores give max(2, 1) = 2.
     */
    private static final int POOL_SIZE = Math.max(2, Math.min(Runtime.getRuntime().availableProcessors() - 1, 4));

    /**
     * Set by init; createInstance refuses to run while it is null.
     */
    private static volatile Context sContext;
    private static volatile ExecutorService sExecutor;

    private final List<Task> mTasks = new ArrayList<>();
    /**
     * Created in start(), so calling await() before start() returns at once.
     */
    private CountDownLatch mWaitLatch;
    private boolean mStarted;

    private TaskDispatcher() {
    }

    public static void init(Context context) {
        if (context == null) {
            return;
        }
        Context app = context.getApplicationContext();
        sContext = app != null ? app : context;
    }

    public static Context getContext() {
        return sContext;
    }

    public static TaskDispatcher createInstance() {
        if (sContext == null) {
            throw new IllegalStateException("TaskDispatcher.init(context) must be called first");
        }
        return new TaskDispatcher();
    }

    public TaskDispatcher addTask(Task task) {
        if (task != null) {
            // Null tasks are ignored; a non-null task added after start() would never run, so it
            // is rejected.
            if (mStarted) {
                throw new IllegalStateException("addTask after start");
            }
            mTasks.add(task);
        }
        return this;
    }

    public void start() {
        if (mStarted) {
            return;
        }
        mStarted = true;
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Log.w(TAG, "start() is not called on the main thread");
        }
        int waitCount = 0;
        for (Task task : mTasks) {
            if (task.needWait()) {
                waitCount++;
            }
        }
        // Counts only tasks whose needWait() is true. runTask counts down for the same tasks, so
        // the latch reaches zero once each of them has finished or failed.
        mWaitLatch = new CountDownLatch(waitCount);

        List<Task> mainTasks = new ArrayList<>();
        for (Task task : mTasks) {
            if (task.runOnMainThread()) {
                mainTasks.add(task);
            } else {
                // Background tasks are queued first, so they are already running while the
                // main-thread tasks execute below.
                getExecutor().execute(() -> runTask(task));
            }
        }
        for (Task task : mainTasks) {
            runTask(task);
        }
    }

    /**
     * 等待needWait()的任务完成，超时后直接返回
     */
    public void await() {
        CountDownLatch latch = mWaitLatch;
        // Returns at once when there is no latch (not started) or nothing left to wait for.
        if (latch == null || latch.getCount() == 0) {
            return;
        }
        try {
            if (!latch.await(WAIT_TIMEOUT_MS, TimeUnit.MILLISECONDS)) {
                Log.w(TAG, "await timeout, " + latch.getCount() + " task(s) still running");
            }
        } catch (InterruptedException e) {
            // Restores the interrupt flag so the caller can still see it.
            Thread.currentThread().interrupt();
        }
    }

    private void runTask(Task task) {
        long start = System.currentTimeMillis();
        try {
            task.run();
        } catch (Throwable t) {
            // 单个SDK初始化失败（包括缺少native库）不影响应用启动
            Log.e(TAG, task.getName() + " failed: " + t);
        } finally {
            // Done in finally, so a task that throws still releases await().
            if (task.needWait()) {
                mWaitLatch.countDown();
            }
            Log.d(TAG, task.getName() + " done in " + (System.currentTimeMillis() - start) + "ms on "
                    + Thread.currentThread().getName());
        }
    }

    private static ExecutorService getExecutor() {
        // The double-checked creation on the volatile field builds the pool once, on first use,
        // for all dispatchers.
        if (sExecutor == null) {
            synchronized (TaskDispatcher.class) {
                if (sExecutor == null) {
                    AtomicInteger count = new AtomicInteger();
                    sExecutor = Executors.newFixedThreadPool(POOL_SIZE, r -> {
                        Thread thread = new Thread(r, "TaskDispatcher-" + count.incrementAndGet());
                        // Daemon threads do not keep the JVM running once all other threads have
                        // ended.
                        thread.setDaemon(true);
                        return thread;
                    });
                }
            }
        }
        return sExecutor;
    }
}
