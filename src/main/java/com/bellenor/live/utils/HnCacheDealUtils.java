/*
 * Sizes and empties the internal and external cache folders by walking them recursively.
 * getCacheSize adds up both trees and formats the total, and clearCache deletes their contents.
 */
package com.bellenor.live.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * Measures and clears the app's cache folders (internal and external cache dirs), for the
 * "清除缓存" row of the settings screen.
 */
public class HnCacheDealUtils {
    private final Context context;

    public HnCacheDealUtils(Context context) {
        // Holds the application context when there is one, so a long-lived instance does not keep
        // the passed activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Total size of the cache folders, formatted like "0M", "0.52M" or "1.20G". */
    public String getCacheSize() {
        long size = folderSize(context.getCacheDir()) + folderSize(context.getExternalCacheDir());
        return formatSize(size);
    }

    /** Deletes everything inside the cache folders (the folders themselves stay). */
    public void clearCache() {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long folderSize(File file) {
        // A missing folder, such as an absent external cache dir, counts as 0 bytes.
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) size += folderSize(child);
        }
        return size;
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) return;
        File[] children = dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            // Children are emptied first because a directory can only be deleted once it is empty;
            // a failed delete is ignored.
            if (child.isDirectory()) deleteContents(child);
            child.delete();
        }
    }

    private static String formatSize(long bytes) {
        if (bytes <= 0) return "0M";
        double mb = bytes / 1024.0 / 1024.0;
        // 1,572,864 bytes gives "1.50M". From 1024 MB up the unit switches to G, and any non-zero
        // size under about 5 KB prints "0.00M".
        if (mb >= 1024) return String.format(Locale.US, "%.2fG", mb / 1024.0);
        return String.format(Locale.US, "%.2fM", mb);
    }
}
