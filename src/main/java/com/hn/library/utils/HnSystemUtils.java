/*
 * Reads display metrics from a context or from the system resources, and drives the input method
 * manager for a given view; the keyboard calls do nothing for a null view or a missing service.
 */
package com.hn.library.utils;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Screen sizes, dp conversions and the soft keyboard.
 */
public class HnSystemUtils {

    private HnSystemUtils() {
    }

    public static int getScreenW(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenH(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** The screen width in dp. */
    public static int getScreenDpWidth(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // The px width is divided by the density and cut down: 1080 px at density 2.75 gives 392
        // dp.
        return (int) (getScreenW(context) / density);
    }

    /** dp to px with the system density (for code without a context at hand). */
    public static int dip2px(int dp) {
        // Widens to double so both context-free overloads share one rounding rule.
        return dip2px((double) dp);
    }

    public static int dip2px(double dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        // Adds a half away from zero before the cast, which cuts toward zero, so values round to
        // nearest: 10 dp at 2.75 gives 28, and -10 dp gives -28.
        return (int) (dp * density + (dp >= 0 ? 0.5 : -0.5));
    }

    public static int dip2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + (dp >= 0 ? 0.5f : -0.5f));
    }

    public static void showKeyBoard(View view) {
        if (view == null) {
            return;
        }
        // The view takes focus first, since the input method shows for the focused view.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideSoftInput(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
