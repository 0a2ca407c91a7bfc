// Stand-in for the Tencent Cloud COS Android SDK (com.qcloud.cos:cos-android, not served by Maven here): only the members this app calls.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.qcloud.core.auth.QCloudCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;
import com.tencent.qcloud.core.common.QCloudClientException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * One upload, run on a TransferManager thread: it gets credentials from the service's provider,
 * copies the file into the local store with progress reports, then reports success or failure.
 * Listeners may be set after the task has started: a result that comes before its listener is
 * kept and handed over when the listener is set.
 */
public class COSXMLUploadTask {

    private static final int CHUNK = 64 * 1024;

    private final CosXmlService service;
    private final String bucket;
    private final String cosPath;
    private final String srcPath;
    private final CosXmlRequest request;

    private volatile CosXmlProgressListener progressListener;
    private CosXmlResultListener resultListener;
    private volatile boolean cancelled;
    // Set once the task has ended; resultDelivered once a listener has had it.
    private boolean finished;
    private boolean resultDelivered;
    private CosXmlResult result;
    private CosXmlClientException failure;

    COSXMLUploadTask(CosXmlService service, String bucket, String cosPath, String srcPath) {
        this.service = service;
        this.bucket = bucket;
        this.cosPath = cosPath;
        this.srcPath = srcPath;
        this.request = new CosXmlRequest(bucket, cosPath);
    }

    public void setCosXmlProgressListener(CosXmlProgressListener listener) {
        this.progressListener = listener;
    }

    public void setCosXmlResultListener(CosXmlResultListener listener) {
        boolean deliverNow;
        synchronized (this) {
            resultListener = listener;
            deliverNow = listener != null && finished && !resultDelivered;
        }
        if (deliverNow) {
            TransferManager.EXECUTOR.execute(this::deliverResult);
        }
    }

    /** Stops the upload; the partly stored object is removed and the result listener gets USER_CANCELLED. */
    public void cancel() {
        cancelled = true;
    }

    void run() {
        CosXmlResult ok = null;
        CosXmlClientException fail = null;
        try {
            store();
            ok = new CosXmlResult();
        } catch (CosXmlClientException e) {
            fail = e;
        }
        synchronized (this) {
            finished = true;
            result = ok;
            failure = fail;
        }
        deliverResult();
    }

    private void deliverResult() {
        CosXmlResultListener listener;
        synchronized (this) {
            if (resultDelivered || resultListener == null) {
                return;
            }
            resultDelivered = true;
            listener = resultListener;
        }
        if (failure == null) {
            listener.onSuccess(request, result);
        } else {
            // The service exception is always null here, while the SDK passes one when COS answers
            // with an error.
            listener.onFail(request, failure, null);
        }
    }

    private void store() throws CosXmlClientException {
        if (bucket == null || bucket.isEmpty() || cosPath == null || cosPath.isEmpty()) {
            throw new CosXmlClientException(CosXmlClientException.INVALID_ARGUMENT, "bucket and cosPath must not be empty");
        }
        if (srcPath == null || srcPath.isEmpty()) {
            throw new CosXmlClientException(CosXmlClientException.INVALID_ARGUMENT, "srcPath must not be empty");
        }
        checkCredentials();

        File src = new File(srcPath);
        if (!src.isFile() || !src.canRead()) {
            throw new CosXmlClientException(CosXmlClientException.SINK_SOURCE_NOT_FOUND, "upload file does not exist: " + srcPath);
        }
        File target = targetFile();
        File parent = target.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new CosXmlClientException(CosXmlClientException.IO_ERROR, "cannot create folder " + parent);
        }

        long total = src.length();
        long done = 0;
        boolean complete = false;
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(target)) {
            reportProgress(0, total);
            byte[] buf = new byte[CHUNK];
            int n;
            while ((n = in.read(buf)) > 0) {
                if (cancelled) {
                    throw new CosXmlClientException(CosXmlClientException.USER_CANCELLED, "canceled by user");
                }
                out.write(buf, 0, n);
                done += n;
                reportProgress(done, total);
            }
            complete = !cancelled;
        } catch (IOException e) {
            throw new CosXmlClientException(CosXmlClientException.IO_ERROR, "upload failed: " + e.getMessage(), e);
        } finally {
            if (!complete) {
                //noinspection ResultOfMethodCallIgnored
                target.delete();
            }
        }
        if (!complete) {
            throw new CosXmlClientException(CosXmlClientException.USER_CANCELLED, "canceled by user");
        }
    }

    /** Requests are signed, so the provider must give a secret id and key (it may fetch them now). */
    private void checkCredentials() throws CosXmlClientException {
        // Credentials are only checked for a non-empty secret id and key; nothing is signed or
        // checked by a server, as it would be in the SDK.
        QCloudCredentialProvider provider = service == null ? null : service.getCredentialProvider();
        if (provider == null) {
            throw new CosXmlClientException(CosXmlClientException.INVALID_CREDENTIALS, "no credential provider");
        }
        QCloudLifecycleCredentials credentials;
        try {
            credentials = provider.getCredentials();
        } catch (QCloudClientException e) {
            throw new CosXmlClientException(CosXmlClientException.INVALID_CREDENTIALS, e.getMessage(), e);
        }
        if (credentials == null || isEmpty(credentials.getSecretId()) || isEmpty(credentials.getSecretKey())) {
            throw new CosXmlClientException(CosXmlClientException.INVALID_CREDENTIALS, "secretId or secretKey is empty");
        }
    }

    private File targetFile() throws CosXmlClientException {
        File root = TransferManager.storeDir();
        String key = cosPath;
        while (key.startsWith("/")) {
            key = key.substring(1);
        }
        File target = new File(new File(root, bucket), key);
        try {
            String rootPath = root.getCanonicalPath() + File.separator;
            if (key.isEmpty() || !target.getCanonicalPath().startsWith(rootPath)) {
                throw new CosXmlClientException(CosXmlClientException.INVALID_ARGUMENT, "invalid object key: " + cosPath);
            }
        } catch (IOException e) {
            throw new CosXmlClientException(CosXmlClientException.IO_ERROR, e.getMessage(), e);
        }
        return target;
    }

    private void reportProgress(long complete, long target) {
        CosXmlProgressListener l = progressListener;
        if (l != null) {
            l.onProgress(complete, target);
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
