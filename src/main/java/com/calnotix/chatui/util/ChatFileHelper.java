/*
 * Builds paths under the public DCIM directory and creates directories on ChatCameraExecutor's
 * worker thread, blocking the caller until the result is in. Calling createFile from that worker
 * thread itself would make task.get wait on a task queued behind the current one.
 */
package com.calnotix.chatui.util;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * 聊天里拍照、存图用到的目录工具。
 */
public class ChatFileHelper {

    /**
     * 外部存储 DCIM 下的子目录，如 getExternalDCIM("/yuyin/image")。
     */
    public static String getExternalDCIM(String subDir) {
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        if (TextUtils.isEmpty(subDir)) {
            // An empty or null subDir returns the DCIM directory itself.
            return dcim.getAbsolutePath();
        }
        return new File(dcim, subDir).getAbsolutePath();
    }

    /**
     * 目录不存在时创建它（在工作线程里做，调用方等待结果）。
     *
     * @return 目录已存在或创建成功时为 true
     */
    public static boolean createFile(final String dirPath) throws ExecutionException, InterruptedException {
        if (TextUtils.isEmpty(dirPath)) {
            return false;
        }
        FutureTask<Boolean> task = ChatCameraExecutor.getInstance().runWorker(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                File dir = new File(dirPath);
                // True if the path is already a directory; otherwise mkdirs tries to create it
                // together with any missing parents. A plain file at the path gives false.
                return dir.isDirectory() || dir.mkdirs();
            }
        });
        if (task == null) {
            // The executor refused the task.
            return false;
        }
        // Blocks the caller; an exception thrown inside call() comes out as ExecutionException.
        return task.get();
    }
}
