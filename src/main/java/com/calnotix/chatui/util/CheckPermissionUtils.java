/*
 * Returns whether the app currently holds RECORD_AUDIO, treating a null context as not granted. It
 * only checks the permission and never asks the user for it.
 */
package com.calnotix.chatui.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * 录音前检查麦克风权限。
 */
public class CheckPermissionUtils {

    public static boolean isHasPermission(Context context) {
        if (context == null) {
            return false;
        }
        return ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED;
    }
}
