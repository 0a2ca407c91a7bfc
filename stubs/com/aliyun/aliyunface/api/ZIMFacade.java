// Stand-in for the Aliyun face verification SDK (com.aliyun.aliyunface, vendor AAR, not on
// Maven): only the members this app calls. This build has no camera/liveness engine: verify
// never passes; it answers the callback with a failure code at once.
package com.aliyun.aliyunface.api;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

public class ZIMFacade {
    /** The SDK's "system error" code: the verification could not run. */
    public static final int CODE_UNAVAILABLE = 1001;

    private final Context mContext;

    ZIMFacade(Context context) {
        mContext = context;
    }

    /** Prepares the SDK once per process; there is nothing to prepare here. */
    public static void install(Context context) {
    }

    /** Device and app description the server needs to start a certification, as JSON. */
    public static String getMetaInfos(Context context) {
        JSONObject json = new JSONObject();
        try {
            json.put("deviceType", "android");
            json.put("deviceModel", Build.MODEL);
            json.put("osVersion", Build.VERSION.RELEASE);
            json.put("appName", context.getPackageName());
            String version = "";
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                version = info.versionName != null ? info.versionName : "";
            } catch (Exception ignored) {
                // No package info (e.g. under a test runner): leave the version empty.
            }
            json.put("appVersion", version);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString();
    }

    /** Runs the face check for the certification; here it always reports failure. */
    public void verify(String certifyId, boolean useMsgBox, ZIMCallback callback) {
        // certifyId and useMsgBox are ignored and no page opens, unlike the Aliyun SDK, which
        // shows its own face capture pages for that certification. The callback's return value is
        // not used.
        if (callback != null) {
            callback.response(new ZIMResponse(CODE_UNAVAILABLE, "人脸认证服务不可用"));
        }
    }
}
