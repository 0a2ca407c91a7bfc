/*
 * writeLog checks the debug flag and the application context on the caller's thread, captures the
 * time, then queues the directory, file name and append work on WRITER. Every failure along the
 * way drops that line quietly.
 */
package com.hn.library.writelog;

import android.content.Context;
import android.text.TextUtils;

import com.hn.library.HnBaseApplication;
import com.hn.library.utils.HnLogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's local log: lines appended to &lt;external files&gt;/log/&lt;yyyy-MM-dd&gt;.txt, one file a
 * day. Written only in builds with debug logging on (HnLogUtils.LOG_DEBUG); otherwise every call
 * does nothing. Writing happens on one background thread, in call order.
 */
public class HnWriteLogSDCard {

    /**
     * One thread runs the queued writes one at a time in submission order, so lines never
     * interleave; as a daemon it does not keep the process alive.
     */
    private static final ExecutorService WRITER = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "HnWriteLog");
        t.setDaemon(true);
        return t;
    });

    private HnWriteLogSDCard() {
    }

    public static void writeLog(String tag, String msg) {
        writeLog(tag, msg, null);
    }

    /**
     * Appends "time [tag] msg". {@code fileName} names the log file inside the log folder; null
     * means the file of the day.
     */
    public static void writeLog(final String tag, final String msg, final String fileName) {
        if (!HnLogUtils.LOG_DEBUG) {
            return;
        }
        final Context context = HnBaseApplication.getContext();
        if (context == null) {
            return;
        }
        // Taken at the call, so both the line's time and the day's file reflect when writeLog ran:
        // a call at 23:59:59.9 goes to that day's file even if written after midnight.
        final Date now = new Date();
        WRITER.execute(() -> {
            File dir = context.getExternalFilesDir("log");
            // No external files directory, or one that cannot be created, drops the line.
            if (dir == null || (!dir.exists() && !dir.mkdirs())) {
                return;
            }
            // An empty fileName counts as null too and also selects the file of the day.
            String name = TextUtils.isEmpty(fileName)
                    ? new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(now) + ".txt" : fileName;
            String line = new SimpleDateFormat("HH:mm:ss.SSS", Locale.CHINA).format(now)
                    + " [" + tag + "] " + msg + "\n";
            // Opened in append mode and closed after each line by try-with-resources.
            try (Writer w = new OutputStreamWriter(new FileOutputStream(new File(dir, name), true), StandardCharsets.UTF_8)) {
                w.write(line);
            } catch (Exception ignored) {
                // The log is best effort; a full or missing card must not disturb the app.
            }
        });
    }
}
