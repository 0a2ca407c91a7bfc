/*
 * Uses the volatile tick as a shared counter: the watchdog adds the timeout to it and posts the
 * ticker, and the ticker, once run on the main thread, sets it back to 0. A non-zero tick after a
 * sleep means a stall. The report carries the time summed in tick, and tick is then reset so
 * watching starts over.
 */
package com.hn.library.utils.anr;

import android.os.Debug;
import android.os.Handler;
import android.os.Looper;

/**
 * A background thread that posts a tick to the main thread every interval; when the tick has not
 * run after one interval, the main thread is stalled and the listener gets an {@link ANRError}.
 * The listener runs on the watchdog thread.
 */
public class ANRWatchDog extends Thread {

    public interface ANRListener {
        void onAppNotResponding(ANRError error);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final int timeoutMs;
    private ANRListener listener;
    private boolean ignoreDebugger;
    private volatile long tick;
    private final Runnable ticker = () -> tick = 0;

    public ANRWatchDog(int timeoutMs) {
        super("|ANR-WatchDog|");
        this.timeoutMs = timeoutMs;
        // As a daemon thread it does not keep the process alive; interrupting it ends run.
        setDaemon(true);
    }

    public ANRWatchDog setANRListener(ANRListener listener) {
        this.listener = listener;
        return this;
    }

    /** With true, stalls while a debugger is attached are not reported. */
    public ANRWatchDog setIgnoreDebugger(boolean ignoreDebugger) {
        this.ignoreDebugger = ignoreDebugger;
        return this;
    }

    /** Reports carry only the main thread's stack (the only kind this watchdog makes). */
    public ANRWatchDog setReportMainThreadOnly() {
        return this;
    }

    @Override
    public void run() {
        while (!isInterrupted()) {
            // A new ticker is posted only after the last one ran, so a long stall does not queue
            // many of them.
            boolean posted = tick == 0;
            tick += timeoutMs;
            if (posted) {
                mainHandler.post(ticker);
            }
            try {
                Thread.sleep(timeoutMs);
            } catch (InterruptedException e) {
                return;
            }
            if (tick != 0) {
                if (ignoreDebugger && (Debug.isDebuggerConnected() || Debug.waitingForDebugger())) {
                    // Skipped stalls keep tick. With a 5000 ms timeout, the next round reports
                    // 10000 if the debugger is gone and the main thread still has not run.
                    continue;
                }
                if (listener != null) {
                    listener.onAppNotResponding(ANRError.newMainInstance(tick));
                }
                tick = 0;
            }
        }
    }
}
