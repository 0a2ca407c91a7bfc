// Stand-in for OkServer 2.x (com.lzy.net:okserver, JCenter-only, not served here): only the members this app calls.
package com.lzy.okserver.download;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/** Runs download tasks, at most corePoolSize at a time, higher priority first. */
public class DownloadThreadPool {

    private static final AtomicLong SEQUENCE = new AtomicLong();

    private final ThreadPoolExecutor executor;

    public DownloadThreadPool() {
        final AtomicInteger count = new AtomicInteger();
        executor = new ThreadPoolExecutor(3, 3, 1, TimeUnit.SECONDS, new PriorityBlockingQueue<Runnable>(),
                new ThreadFactory() {
                    @Override
                    public Thread newThread(Runnable r) {
                        Thread thread = new Thread(r, "OkDownload-" + count.incrementAndGet());
                        thread.setDaemon(true);
                        return thread;
                    }
                });
        executor.allowCoreThreadTimeOut(true);
    }

    /** Number of downloads that run at the same time. */
    public void setCorePoolSize(int corePoolSize) {
        if (corePoolSize <= 0) corePoolSize = 1;
        if (corePoolSize > executor.getMaximumPoolSize()) {
            executor.setMaximumPoolSize(corePoolSize);
            executor.setCorePoolSize(corePoolSize);
        } else {
            executor.setCorePoolSize(corePoolSize);
            executor.setMaximumPoolSize(corePoolSize);
        }
    }

    /** Queues the task; returns the queued entry so it can be taken back with remove. */
    Runnable execute(Runnable task, int priority) {
        PriorityRunnable runnable = new PriorityRunnable(task, priority);
        executor.execute(runnable);
        return runnable;
    }

    void remove(Runnable queued) {
        executor.remove(queued);
    }

    private static final class PriorityRunnable implements Runnable, Comparable<PriorityRunnable> {
        private final Runnable task;
        private final int priority;
        private final long sequence = SEQUENCE.getAndIncrement();

        PriorityRunnable(Runnable task, int priority) {
            this.task = task;
            this.priority = priority;
        }

        @Override
        public void run() {
            task.run();
        }

        @Override
        public int compareTo(PriorityRunnable other) {
            if (priority != other.priority) return priority > other.priority ? -1 : 1;
            return Long.compare(sequence, other.sequence);
        }
    }
}
