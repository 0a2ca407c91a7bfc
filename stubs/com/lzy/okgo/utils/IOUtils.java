// Stand-in for OkGo 3.x (com.lzy.net:okgo, JCenter-only, not served here): only the members this app calls.
package com.lzy.okgo.utils;

import java.io.Closeable;
import java.io.File;

public class IOUtils {

    private IOUtils() {
    }

    /** Makes sure folderPath is a directory (a plain file in the way is deleted) and returns it. */
    public static File createFolder(String folderPath) {
        File folder = new File(folderPath);
        if (folder.exists()) {
            if (folder.isDirectory()) return folder;
            folder.delete();
        }
        folder.mkdirs();
        return folder;
    }

    /** Closes quietly; used by the download task. */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }
}
