/*
 * A start-up task that only logs the stored oaid preference, or a placeholder when it is empty. It
 * changes no state.
 */
package com.bellenor.live.task;

import android.text.TextUtils;
import android.util.Log;

import com.hn.library.launchstarter.Task;
import com.hn.library.utils.HnPrefUtils;

/**
 * 移动安全联盟（OAID）与数美设备标识初始化。
 * 本包未集成这两个SDK：请求参数读取的pref "oaid"保持原值，设备号回退到ANDROID_ID。
 */
public class InitMiitTask extends Task {
    private static final String TAG = "InitMiitTask";

    @Override
    public void run() {
        initSmSdk();
    }

    public static void initSmSdk() {
        String oaid = HnPrefUtils.getString("oaid", "");
        Log.i(TAG, "OAID/数美SDK未集成，oaid=" + (TextUtils.isEmpty(oaid) ? "(空)" : oaid));
    }
}
