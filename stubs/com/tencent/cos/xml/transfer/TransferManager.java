// Stand-in for the Tencent Cloud COS Android SDK (com.qcloud.cos:cos-android, not served by Maven here): only the members this app calls.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlService;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Starts uploads. Objects are "stored on this machine": an upload copies the local file to
 * <dir>/<bucket>/<key>, where <dir> is the system property cos.standin.dir, or
 * <java.io.tmpdir>/cos-standin when that is unset. Each upload runs on a background thread and
 * reports progress and its result there, as the SDK does.
 */
public class TransferManager {

    /** Property naming the folder uploads are stored in. */
    public static final String STORE_DIR_PROPERTY = "cos.standin.dir";

    static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "cos-standin-upload");
        t.setDaemon(true);
        return t;
    });

    private final CosXmlService service;

    /**
     * The config is ignored here, while the SDK uses it for its multipart threshold and slice
     * size.
     */
    public TransferManager(CosXmlService service, TransferConfig config) {
        this.service = service;
    }

    static File storeDir() {
        String dir = System.getProperty(STORE_DIR_PROPERTY);
        if (dir == null || dir.isEmpty()) {
            dir = new File(System.getProperty("java.io.tmpdir"), "cos-standin").getPath();
        }
        return new File(dir);
    }

    /** Uploads srcPath as object cosPath of bucket. uploadId (resuming a multipart upload) is not supported and ignored. */
    public COSXMLUploadTask upload(String bucket, String cosPath, String srcPath, String uploadId) {
        COSXMLUploadTask task = new COSXMLUploadTask(service, bucket, cosPath, srcPath);
        EXECUTOR.execute(task::run);
        return task;
    }
}
