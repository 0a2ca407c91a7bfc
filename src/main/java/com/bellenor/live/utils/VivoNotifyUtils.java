/*
 * Both overloads only write the report type, plus the amount when given, to the log. Nothing
 * leaves the device.
 */
package com.bellenor.live.utils;

import android.content.Context;
import android.util.Log;

/**
 * 推送渠道转化上报（激活 ACTIVATION、支付 PAY 等）。本包未集成推送SDK，只记一行日志。
 */
public class VivoNotifyUtils {
    private static final String TAG = "VivoNotifyUtils";

    public static void reportClick(Context context, String type) {
        Log.i(TAG, "reportClick type=" + type + "（推送SDK未集成，不上报）");
    }

    public static void reportClick(Context context, String type, long amount) {
        Log.i(TAG, "reportClick type=" + type + " amount=" + amount + "（推送SDK未集成，不上报）");
    }
}
