/*
 * Builds an Error whose cause is a Throwable stamped with the main thread's current stack, for
 * ANRWatchDog to hand to its listener.
 */
package com.hn.library.utils.anr;

/**
 * Reports a stalled main thread. Its cause carries the main thread's name and the stack trace it
 * was stuck in.
 */
public class ANRError extends Error {

    private ANRError(Throwable mainThreadStack, long durationMs) {
        super("Application Not Responding for at least " + durationMs + " ms", mainThreadStack);
    }

    static ANRError newMainInstance(long durationMs) {
        // The stack is copied at call time, so it shows where the main thread is while it is still
        // stalled.
        Thread main = android.os.Looper.getMainLooper().getThread();
        Throwable stack = new Throwable(main.getName() + " (state = " + main.getState() + ")");
        stack.setStackTrace(main.getStackTrace());
        return new ANRError(stack, durationMs);
    }

    @Override
    public synchronized Throwable fillInStackTrace() {
        // The watchdog's own stack says nothing; the main thread's is in the cause.
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
