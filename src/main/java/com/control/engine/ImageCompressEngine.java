/*
 * Compresses images chosen in the picture selector with Luban and reports each result through the
 * selector's key-value callback. onStartCompress hands every source URI to one Luban job and names
 * each output with a CMP_-prefixed file name that keeps the source extension. For each image it
 * answers with the source key and either the compressed file's absolute path or null on failure.
 */
package com.control.engine;

import android.content.Context;
import android.net.Uri;

import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.utils.DateUtils;

import java.io.File;
import java.util.ArrayList;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;
import top.zibin.luban.OnRenameListener;

public class ImageCompressEngine implements CompressFileEngine {
    /**
     * Passed to Luban's ignoreBy as a size threshold in kilobytes, so smaller sources are passed
     * through without compression; defaults to 2048.
     */
    private int max = 2048;

    public ImageCompressEngine() {
    }

    public ImageCompressEngine(int max) {
        this.max = max;
    }

    @Override
    public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
        Luban.with(context)
                .load(source).ignoreBy(max).setRenameListener(new OnRenameListener() {
            @Override
            public String rename(String filePath) {
                int indexOf = filePath.lastIndexOf(".");
                // Keeps everything from the last dot, so "/sdcard/IMG_1.png" yields ".png"; a path
                // with no dot falls back to ".jpg".
                String postfix = indexOf != -1 ? filePath.substring(indexOf) : ".jpg";
                return DateUtils.getCreateFileName("CMP_") + postfix;
            }
        }).setCompressListener(new OnNewCompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String source, File compressFile) {
                if (call != null) {
                    call.onCallback(source, compressFile.getAbsolutePath());
                }
            }

            @Override
            public void onError(String source, Throwable e) {
                if (call != null) {
                    // A null value marks this source as failed instead of leaving it without any
                    // callback.
                    call.onCallback(source, null);
                }

            }
        }).launch();
    }
}
