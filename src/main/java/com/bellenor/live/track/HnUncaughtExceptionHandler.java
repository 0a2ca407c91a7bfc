/*
 * Hooks into default uncaught-exception handling. start installs this object and keeps the handler
 * that was there before. Each crash is written to logcat and a local log file first, then passed
 * on to that earlier handler. init supplies only the application context used for the package
 * name; without it the name is left empty.
 */
package com.bellenor.live.track;

import android.content.Context;
import android.util.Log;

import com.hn.library.writelog.HnWriteLogSDCard;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 全局未捕获异常处理：把崩溃堆栈写入本地日志，再交给原来的默认处理器。
 */
public class HnUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "HnUncaughtException";
    /**
     * volatile, so the double-checked creation in getInstance cannot hand out a half-built
     * instance.
     */
    private static volatile HnUncaughtExceptionHandler sInstance;

    private Context mContext;
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    private HnUncaughtExceptionHandler() {
    }

    public static HnUncaughtExceptionHandler getInstance() {
        if (sInstance == null) {
            synchronized (HnUncaughtExceptionHandler.class) {
                if (sInstance == null) {
                    sInstance = new HnUncaughtExceptionHandler();
                }
            }
        }
        return sInstance;
    }

    public void init(Context context) {
        // Keeps the application context rather than the given one, so an Activity passed here is
        // not held beyond its lifetime.
        mContext = context == null ? null : context.getApplicationContext();
    }

    /**
     * 注册为默认处理器，重复调用不会重复包装
     */
    public void start() {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // Already installed. Storing current as the earlier handler would make uncaughtException
        // call itself without end.
        if (current == this) {
            return;
        }
        mDefaultHandler = current;
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // Recording is wrapped so that a failure while logging cannot stop the crash from reaching
        // the earlier handler.
        try {
            StringWriter writer = new StringWriter();
            throwable.printStackTrace(new PrintWriter(writer));
            String app = mContext == null ? "" : mContext.getPackageName();
            Log.e(TAG, "崩溃 " + app + " thread=" + thread.getName() + "\n" + writer);
            HnWriteLogSDCard.writeLog("崩溃 thread=" + thread.getName(), writer.toString());
        } catch (Throwable ignored) {
        }
        // Passing the crash on lets the earlier handler finish it as it would without this one.
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, throwable);
        }
    }
}
