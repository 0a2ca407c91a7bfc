/*
 * Funnels every public call into show, which reads the application context, skips empty text and
 * builds a short toast, centring it when asked. The toast is built and shown on the main thread:
 * directly when already there, otherwise posted through a handler on the main looper.
 */
package com.hn.library.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.hn.library.HnBaseApplication;

/**
 * Short toasts at the default (bottom) position or in the middle of the screen. They may be called
 * from any thread; empty texts show nothing.
 */
public class HnToastUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private HnToastUtils() {
    }

    public static void showToastShort(String msg) {
        show(msg, false);
    }

    public static void showBottomToast(String msg) {
        show(msg, false);
    }

    public static void showCenterToast(String msg) {
        show(msg, true);
    }

    /**
     * Resolves the string resource with the application context; nothing shows while there is no
     * context.
     */
    public static void showCenterToast(int resId) {
        Context context = HnBaseApplication.getContext();
        if (context != null) {
            show(context.getString(resId), true);
        }
    }

    private static void show(final String msg, final boolean center) {
        final Context context = HnBaseApplication.getContext();
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        Runnable task = () -> {
            Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
            if (center) {
                toast.setGravity(Gravity.CENTER, 0, 0);
            }
            toast.show();
        };
        // Toast needs a thread with a looper, so calls from worker threads are posted rather than
        // run.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }
}
