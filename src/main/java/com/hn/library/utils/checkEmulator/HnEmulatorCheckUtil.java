/*
 * Decides whether the app runs on an emulator. buildLooksEmulated matches lowercased Build fields
 * against emulator markers, and readSysProperty falls back to hardware features only when no
 * marker matches. getSingleInstance lazily creates one shared instance. The class keeps no state,
 * so that instance only serves as an access point.
 */
package com.hn.library.utils.checkEmulator;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Tells an emulator from a real device by the build properties, the radio hardware and the light
 * sensor. The login screens only record the answer (pref DEVICE_NOT_REAL).
 */
public class HnEmulatorCheckUtil {

    /**
     * volatile so that the double-checked locking in getSingleInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile HnEmulatorCheckUtil sInstance;

    private HnEmulatorCheckUtil() {
    }

    public static HnEmulatorCheckUtil getSingleInstance() {
        if (sInstance == null) {
            synchronized (HnEmulatorCheckUtil.class) {
                // The second null check inside the lock stops two threads that both passed the
                // first check from each creating an instance.
                if (sInstance == null) {
                    sInstance = new HnEmulatorCheckUtil();
                }
            }
        }
        return sInstance;
    }

    /**
     * True when the device looks like an emulator. The build properties are checked first; with a
     * context, a device that has neither telephony nor a light sensor also counts as one.
     */
    public boolean readSysProperty(Context context) {
        if (buildLooksEmulated()) {
            return true;
        }
        // Without a context the feature checks cannot run, so only the Build markers decide.
        if (context == null) {
            return false;
        }
        boolean telephony = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
        SensorManager sm = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        boolean lightSensor = sm != null && sm.getDefaultSensor(Sensor.TYPE_LIGHT) != null;
        // Either telephony or a light sensor is enough to count as real. For example, a Wi-Fi-only
        // tablet with a light sensor returns false.
        return !telephony && !lightSensor;
    }

    private static boolean buildLooksEmulated() {
        String fingerprint = lower(Build.FINGERPRINT);
        String model = lower(Build.MODEL);
        String hardware = lower(Build.HARDWARE);
        String product = lower(Build.PRODUCT);
        // && binds tighter than ||. So "test-keys" counts only together with "sdk", and BOARD and
        // BOOTLOADER must both be "unknown" for the last clause to match.
        return fingerprint.startsWith("generic") || fingerprint.contains("emulator")
                || fingerprint.contains("vbox") || fingerprint.contains("test-keys") && fingerprint.contains("sdk")
                || model.contains("emulator") || model.contains("android sdk built for")
                || hardware.contains("goldfish") || hardware.contains("ranchu") || hardware.contains("vbox86")
                || product.contains("sdk_gphone") || product.equals("sdk") || product.contains("vbox86p")
                || "unknown".equals(lower(Build.BOARD)) && "unknown".equals(lower(Build.BOOTLOADER));
    }

    private static String lower(String s) {
        // Null or empty becomes "" so the startsWith and contains calls never see null.
        // Locale.ROOT keeps lowercasing independent of the device language.
        return TextUtils.isEmpty(s) ? "" : s.toLowerCase(Locale.ROOT);
    }
}
