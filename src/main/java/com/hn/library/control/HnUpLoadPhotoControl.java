/*
 * Uploads a local file to Tencent COS and reports the result as a CDN URL through one static
 * UpStutaListener. A getTenSign overload records the listener, checks the network and the path,
 * then hands off to one of two private upload methods. Each upload builds an object key from the
 * type code and a timestamp, starts a TransferManager task on the shared lazily created
 * CosXmlService, and keeps that task so stop can cancel it. SDK progress, success and failure are
 * all posted to the main looper. The listener is read only when each posted runnable runs, so
 * replacing or removing it also redirects or silences callbacks of uploads already in flight.
 */
package com.hn.library.control;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.hn.library.HnBaseApplication;
import com.hn.library.config.NetConstant;
import com.hn.library.utils.HnDateUtils;
import com.hn.library.utils.HnLogUtils;
import com.hn.library.utils.HnUtils;
import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;

/**
 * des: 上传文件
 */
public class HnUpLoadPhotoControl {

    /**
     * Type codes passed as the upload type; each one picks the top folder of the object key, and
     * any value outside 1 to 5 matches no branch in either upload method.
     */
    public static final int UploadImage = 1;
    public static final int UploadVideo = 2;
    public static final int UploadFile = 3;
    public static final int UploadVoice = 4;
    public static final int UploadMusic = 5;

    public static final String TYPE_Room = "room";
    public static final String TYPE_FeedBack = "feedback";


    /**
     * Callbacks for one upload, each delivered on the main thread; precent is a whole-number
     * percentage from 0 to 100 and cdnpath is the configured CDN prefix followed by the object
     * key.
     */
    public interface UpStutaListener {
        void uploadError(int type, String str);

        void uploadProgress(int precent);

        void uploadSuccess(String cdnpath, Object Obj, int type);
    }

    /**
     * Single listener shared by every upload; it is set by the listener-taking getTenSign
     * overloads or setUpStutaListener and read again inside every posted callback.
     */
    private static UpStutaListener mListener;

    /**
     * Created on first use by initTenceUpload and reused by every later upload.
     */
    private static CosXmlService cosXmlService;

    /**
     * Holds only the most recently started task, since each upload overwrites it.
     */
    public static COSXMLUploadTask cosxmlUploadTask;


    /**
     * Builds the accelerated endpoint as bucket-appid.cos.accelerate.myqcloud.com, so bucket demo
     * with appid 123 gives demo-123.cos.accelerate.myqcloud.com, and sends that same name as the
     * Host header.
     */
    public static void initTenceUpload() {
        String endpoint = HnAppConfigUtil.getTencentConfig(NetConstant.TENCENT_BUCKET) + "-" + HnAppConfigUtil.getTencentConfig(NetConstant.TENCENT_APPID) + ".cos.accelerate.myqcloud.com";
        CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
                .setAccelerate(true)
                .setAppidAndRegion(HnAppConfigUtil.getTencentConfig(NetConstant.TENCENT_APPID), HnAppConfigUtil.getTencentConfig(NetConstant.TENCENT_REGION))
                .isHttps(true)  //使用 HTTPS 请求
                .setRegion(HnAppConfigUtil.getTencentConfig(NetConstant.TENCENT_REGION))
                .setDebuggable(false)
                .setHostFormat(endpoint)
                .addHeader("Host", endpoint)
                .builder();

        // Requests are signed only with the temporary credentials that MyCredentialProvider takes
        // from the server, fetching them when the stored config has none; the app holds no fixed key.
        MyCredentialProvider myCredentialProvider = new MyCredentialProvider();
        cosXmlService = new CosXmlService(HnBaseApplication.getContext(), serviceConfig, myCredentialProvider);
    }

    /**
     * The network check runs before the path check, and either failure reports through the newly
     * set listener and returns without starting an upload.
     */
    public static void getTenSign(String url, int type, UpStutaListener listener) {
        mListener = listener;
        boolean checkconn = HnUtils.checkConnectionOk(HnBaseApplication.getContext());
        if (!checkconn) {
            if (mListener != null)
                mListener.uploadError(UploadImage, "连接失败，请检查网络是否正常");
            return;
        }
        if (TextUtils.isEmpty(url)) {
            if (mListener != null)
                mListener.uploadError(UploadImage, "上传失败，地址错误");
            return;
        }
        upload(url, type);
    }


    /**
     * Takes no listener, so results go to whichever listener an earlier call or setUpStutaListener
     * left in place, and failures are silent if none is set.
     */
    public static void getTenSign(String url, int type) {
        boolean checkconn = HnUtils.checkConnectionOk(HnBaseApplication.getContext());
        if (!checkconn) {
            if (mListener != null)
                mListener.uploadError(UploadImage, "连接失败，请检查网络是否正常");
            return;
        }
        if (TextUtils.isEmpty(url)) {
            if (mListener != null)
                mListener.uploadError(UploadImage, "上传失败，地址错误");
            return;
        }
        upload(url, type);
    }


    /**
     * Same checks as the other overloads, but the dir argument is passed on so it becomes part of
     * the object key.
     */
    public static void getTenSign(String url, int type, String dir, UpStutaListener listener) {
        mListener = listener;
        boolean checkconn = HnUtils.checkConnectionOk(HnBaseApplication.getContext());
        if (!checkconn) {
            if (mListener != null)
                mListener.uploadError(UploadImage, "连接失败，请检查网络是否正常");
            return;
        }
        if (TextUtils.isEmpty(url)) {
            if (mListener != null)
                mListener.uploadError(UploadImage, "上传失败，地址错误");
            return;
        }
        upload(url, type, dir);
    }


    /**
     * The key is the type folder, today's date string from HnDateUtils and the current
     * milliseconds, followed by the text after the last dot of the path.
     */
    private static void upload(String path, int type) {
        if (cosXmlService == null) {
            initTenceUpload();
        }
        String cosPath = null;
        final String finalCosPath;

        if (UploadImage == type) {

            // For /sdcard/a.jpg the extension is jpg, so the key becomes /image/, then today's
            // date string, then a slash and the current milliseconds with .jpg appended.
            cosPath = "/image/" + HnDateUtils.today() + "/" + System.currentTimeMillis() + "." + path.substring(path.lastIndexOf(".") + 1);

        } else if (UploadVideo == type) {
            cosPath = "/video/" + HnDateUtils.today() + "/" + System.currentTimeMillis() + "." + path.substring(path.lastIndexOf(".") + 1);
        } else if (UploadFile == type) {
            // A non-empty user id is added as a prefix joined by an underscore before the
            // timestamp; otherwise the key has only the timestamp.
            if (TextUtils.isEmpty(HnUserControl.getInstance().getUserId())) {
                cosPath = "/file/" + HnDateUtils.today() + "/" + System.currentTimeMillis() + "." + path.substring(path.lastIndexOf(".") + 1);
            } else {
                cosPath = "/file/" + HnDateUtils.today() + "/" + HnUserControl.getInstance().getUserId() + "_" + System.currentTimeMillis() + "." + path.substring(path.lastIndexOf(".") + 1);
            }
        } else if (UploadVoice == type) {
            cosPath = "/voice/" + HnDateUtils.today() + "/" + System.currentTimeMillis() + "." + path.substring(path.lastIndexOf(".") + 1);
        } else if (UploadMusic == type) {
            cosPath = "/music/" + HnDateUtils.today() + "/" + System.currentTimeMillis() + "." + path.substring(path.lastIndexOf(".") + 1);
        }

        // A new TransferManager with default settings is made for every upload, and only the
        // service is shared between calls.
        TransferConfig transferConfig = new TransferConfig.Builder().build();
        TransferManager transferManager = new TransferManager(cosXmlService, transferConfig);
        // The bucket name uses the same bucket-appid form as the host prefix in initTenceUpload.
        String bucket = HnAppConfigUtil.getTencentConfig(NetConstant.TENCENT_BUCKET) + "-" + HnAppConfigUtil.getTencentConfig(NetConstant.TENCENT_APPID);
        cosxmlUploadTask =
                transferManager.upload(bucket, cosPath, path, null);
        // cosPath is assigned more than once, so Java does not let the anonymous listeners capture
        // it; this final copy is what they read.
        finalCosPath = cosPath;

        cosxmlUploadTask.setCosXmlProgressListener(new CosXmlProgressListener() {
            @Override
            public void onProgress(long complete, long target) {
                // complete 512 of target 2048 gives 25.0, and the int cast at delivery truncates,
                // so 33.3 is reported as 33.
                final float progress = (1.0f * complete / target) * 100;

                // Posting to the main looper means the listener always runs on the UI thread,
                // whatever thread the SDK reports on.
                Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mListener != null) mListener.uploadProgress((int) progress);
                    }
                });
            }
        });
        cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                // A null result is reported as a failure instead of a success.
                if (result != null) {
                    Handler mainHandler = new Handler(Looper.getMainLooper());
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mListener != null) {
                                // The key starts with a slash, so it is joined straight onto the
                                // configured CDN prefix to form the URL.
                                String url = HnAppConfigUtil.getTencentConfig(NetConstant.IMAGE_CDN_PATH) + finalCosPath;
                                mListener.uploadSuccess(url, null, type);
                            }
                        }
                    });

                } else {
                    Handler mainHandler = new Handler(Looper.getMainLooper());
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mListener != null) mListener.uploadError(UploadImage, "上传失败，请稍后重试");

                        }
                    });

                }
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                // The message comes from the service exception when there is no client exception.
                HnLogUtils.e("Failed: " + (clientException == null ? serviceException.getMessage() : clientException.toString()));
                Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Every error callback in this class passes UploadImage as the type,
                        // whatever type was requested.
                        if (mListener != null) mListener.uploadError(UploadImage, "上传失败，请稍后重试");
                    }
                });

            }
        });
    }

    /**
     * Keys here add the dir folder after the type folder and tag the file name with the user id
     * and _android_, for example /video/room/, today's date, then userId_android_ and the
     * milliseconds plus the extension.
     */
    private static void upload(String path, int type, String dir) {
        if (cosXmlService == null) {
            initTenceUpload();
        }
        String cosPath = null;
        final String finalCosPath;

        if (UploadImage == type) {

            cosPath = "/image/" + dir + "/" + HnDateUtils.today() + "/" + HnUserControl.getInstance().getUserId() + "_android_" + System.currentTimeMillis() + "." + path.substring(path.lastIndexOf(".") + 1);

        } else if (UploadVideo == type) {
            cosPath = "/video/" + dir + "/" + HnDateUtils.today() + "/" + HnUserControl.getInstance().getUserId() + "_android_" + System.currentTimeMillis() + "." + path.substring(path.lastIndexOf(".") + 1);
        } else if (UploadFile == type) {
            // File uploads keep the original name instead of only the extension:
            // /sdcard/doc/report.pdf ends the key with the milliseconds, an underscore and
            // report.pdf.
            cosPath = "/file/" + dir + "/" + HnDateUtils.today() + "/" + HnUserControl.getInstance().getUserId() + "_android_" + System.currentTimeMillis() + "_" + path.substring(path.lastIndexOf("/") + 1);
        } else if (UploadVoice == type) {
            cosPath = "/voice/" + dir + "/" + HnDateUtils.today() + "/" + HnUserControl.getInstance().getUserId() + "_android_" + System.currentTimeMillis() + "." + path.substring(path.lastIndexOf(".") + 1);
        }

        TransferConfig transferConfig = new TransferConfig.Builder().build();
        TransferManager transferManager = new TransferManager(cosXmlService, transferConfig);
        String bucket = HnAppConfigUtil.getTencentConfig(NetConstant.TENCENT_BUCKET) + "-" + HnAppConfigUtil.getTencentConfig(NetConstant.TENCENT_APPID);
        cosxmlUploadTask =
                transferManager.upload(bucket, cosPath, path, null);
        finalCosPath = cosPath;

        cosxmlUploadTask .setCosXmlProgressListener(new CosXmlProgressListener() {
            @Override
            public void onProgress(long complete, long target) {
                final float progress = (1.0f * complete / target) * 100;

                Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mListener != null) mListener.uploadProgress((int) progress);
                    }
                });
            }
        });
        cosxmlUploadTask .setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                if (result != null) {
                    Handler mainHandler = new Handler(Looper.getMainLooper());
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mListener != null) {
                                String url = HnAppConfigUtil.getTencentConfig(NetConstant.IMAGE_CDN_PATH) + finalCosPath;
                                mListener.uploadSuccess(url, null, type);
                            }
                        }
                    });

                } else {
                    Handler mainHandler = new Handler(Looper.getMainLooper());
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mListener != null) mListener.uploadError(UploadImage, "上传失败，请稍后重试");

                        }
                    });

                }
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                HnLogUtils.e("Failed: " + (clientException == null ? serviceException.getMessage() : clientException.toString()));
                Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mListener != null) mListener.uploadError(UploadImage, "上传失败，请稍后重试");
                    }
                });

            }
        });
    }


    /**
     * Cancels only the most recently started upload, because earlier tasks are no longer
     * referenced.
     */
    public static void stop() {
        if (cosxmlUploadTask != null)
            cosxmlUploadTask.cancel();
    }

    public static void setUpStutaListener(UpStutaListener listener) {
        mListener = listener;
    }

    /**
     * Posted callbacks check for null when they run, so clearing the listener turns pending
     * progress and result callbacks into no-ops.
     */
    public static void removeUpListener() {
        mListener = null;
    }
}
