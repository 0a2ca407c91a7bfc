/*
 * Runs `logcat -v threadtime` as a child process on one daemon thread and passes each line that
 * LogcatInfo.create can parse to the current listener, on that thread. start swaps the listener
 * and only starts a thread when none is alive; destroy drops the listener, kills the process and
 * interrupts the thread. The class lock guards the process and thread fields, and readLoop checks
 * under that lock that it is still the current thread before publishing its process, so a destroy
 * that runs while the process is starting still ends it.
 */
package com.garvedor.module_debug.manager;

import com.garvedor.module_debug.bean.LogcatInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Reads the device log (`logcat -v threadtime`) on a background thread and hands each parsed line
 * to one listener. The listener is called on that reader thread.
 */
public final class LogcatManager {

    public interface Listener {
        void onReceiveLog(LogcatInfo info);
    }

    /**
     * Volatile because the reader thread reads it without the lock while start and destroy write
     * it from other threads.
     */
    private static volatile Listener sListener;
    private static Process sProcess;
    private static Thread sThread;

    private LogcatManager() {
    }

    /** Starts reading (again) and sends every line to the given listener. */
    public static synchronized void start(Listener listener) {
        // Set before the alive check, so calling start again while reading only changes who
        // receives lines.
        sListener = listener;
        if (sThread != null && sThread.isAlive()) {
            return;
        }
        sThread = new Thread(LogcatManager::readLoop, "LogcatManager");
        // A daemon thread does not keep the JVM running when all other threads have finished.
        sThread.setDaemon(true);
        sThread.start();
    }

    /** Stops reading and forgets the listener. */
    public static synchronized void destroy() {
        sListener = null;
        if (sProcess != null) {
            // Killing the process closes its output, which ends the blocking readLine in readLoop
            // with null or an IOException.
            sProcess.destroy();
            sProcess = null;
        }
        if (sThread != null) {
            // The interrupt is only seen between lines, in the loop condition; the process kill
            // above is what wakes a blocked read.
            sThread.interrupt();
            sThread = null;
        }
    }

    /** Empties the device's log buffer, so only lines written from now on are read. */
    public static void clear() {
        try {
            // waitFor blocks the calling thread until `logcat -c` exits.
            new ProcessBuilder("logcat", "-c").redirectErrorStream(true).start().waitFor();
        } catch (IOException e) {
            // no logcat on this system: nothing to clear
        } catch (InterruptedException e) {
            // Restores the interrupt flag so code further up the caller's stack can still see it.
            Thread.currentThread().interrupt();
        }
    }

    private static void readLoop() {
        Process process;
        try {
            process = new ProcessBuilder("logcat", "-v", "threadtime").redirectErrorStream(true).start();
        } catch (IOException e) {
            // no logcat on this system (e.g. a JVM test run): nothing to read
            return;
        }
        // Same lock as destroy, so either destroy sees this process in sProcess or this thread
        // sees that it is no longer sThread.
        synchronized (LogcatManager.class) {
            if (sThread != Thread.currentThread()) {
                // destroy() ran while the process was starting
                process.destroy();
                return;
            }
            sProcess = process;
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
            String line;
            // readLine gives null when logcat's output ends, which ends the loop.
            while (!Thread.currentThread().isInterrupted() && (line = reader.readLine()) != null) {
                LogcatInfo info = LogcatInfo.create(line);
                // Read once into a local so a destroy between the null check and the call cannot
                // leave a null to call on.
                Listener listener = sListener;
                if (info != null && listener != null) {
                    listener.onReceiveLog(info);
                }
            }
        } catch (IOException e) {
            // the process was destroyed
        } finally {
            // Runs on every exit path, so the child process is killed even when the loop ends on
            // an interrupt.
            process.destroy();
        }
    }
}
