package com.hn.library.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

/**
 * Copies text to the system clipboard.
 */
public class ClipBoardUtil {

    private ClipBoardUtil() {
    }

    /** Copies {@code text} and confirms with a toast; empty text copies nothing. */
    public static void copyText(Context context, String text) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
            HnToastUtils.showCenterToast("已复制");
        }
    }
}
