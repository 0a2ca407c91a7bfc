/*
 * Uploads local image, video and voice files to a Tencent COS bucket and reports the outcome to
 * one static listener. getTenSign checks the network and the path, then hands off to upload.
 * upload builds the shared CosXmlService through initTenceUpload the first time, names the object
 * by type, date and current time, and starts a transfer. Progress, success and failure from the
 * SDK are all re-posted to the main looper before the listener is called, and success delivers the
 * CDN prefix joined to the object path. Because the listener is a static field, only the most
 * recently registered one hears any upload.
 */
package com.calnotix.chatui;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.hn.library.HnBaseApplication;
import com.hn.library.config.NetConstant;
import com.hn.library.control.HnAppConfigUtil;
import com.hn.library.control.MyCredentialProvider;
import com.hn.library.utils.HnDateUtils;
import com.hn.library.utils.HnLogUtils;
import com.hn.library.utils.HnUtils;
import com.calnotix.chatui.enity.MessageInfo;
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
 * 上传工具
 */

public class HnUpLoadControl
{
    /**
     * Shared by every upload; upload builds it on first use when it is still null, or a caller can
     * build it ahead of time with initTenceUpload.
     */
    private static CosXmlService cosXmlService;

    public static void initTenceUpload()
    {

        // The host is bucket-appid on the accelerate domain, so bucket b and appid 1 give
        // b-1.cos.accelerate.myqcloud.com; the same string serves as both the host format and the
        // explicit Host header.
        String url = HnAppConfigUtil.getTencentConfig(NetConstant.TENCENT_BUCKET) + "-" + HnAppConfigUtil.getTencentConfig(NetConstant.TENCENT_APPID) + ".cos.accelerate.myqcloud.com";

        CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
                .setAppidAndRegion(HnAppConfigUtil.getTencentConfig(NetConstant.TENCENT_APPID), HnAppConfigUtil.getTencentConfig(NetConstant.TENCENT_REGION))
                .setAccelerate(true)
                .isHttps(true)
                .setRegion(HnAppConfigUtil.getTencentConfig(NetConstant.TENCENT_REGION))
                .setDebuggable(false)
                .setHostFormat(url)
                .addHeader("Host", url)
                .builder();

        /***
         * 使用bukect临时授权地址：只用 MyCredentialProvider 向服务器取的临时密钥签名（配置里没有时当场去取），客户端不带固定密钥
         */
        MyCredentialProvider myCredentialProvider = new MyCredentialProvider();
        // Replaces any earlier service, so calling this again picks up changed bucket, region or
        // appid settings.
        cosXmlService = new CosXmlService(HnBaseApplication.getContext(), serviceConfig, myCredentialProvider);


    }

    /**
     * The guards run in order, no network first and then an empty path; each reports error code 1
     * with a message and returns before any upload starts.
     */
    public static void getTenSign(String uploadFile, int type, MessageInfo info)
    {

        if (!HnUtils.checkConnectionOk(HnBaseApplication.getContext()))
        {
            if (mListener != null)
            {
                mListener.uploadError(1, "连接失败，请检查网络是否正常", info);
            }
            return;
        }
        if (TextUtils.isEmpty(uploadFile))
        {
            if (mListener != null)
            {
                mListener.uploadError(1, "上传失败，地址错误", info);
            }
            return;
        }

        upload(uploadFile, type, info);

    }

    public static void upload(String uploadFile, int type, MessageInfo info)
    {
        if (cosXmlService == null)
        {
            initTenceUpload();
        }

        // The object key is a folder chosen by type, then today's date, then the current
        // milliseconds plus the text after the last dot, so /sdcard/a.jpg uploaded as an image
        // becomes /image/<today>/<millis>.jpg. A path with no dot uses the whole path as its
        // extension, because lastIndexOf returns -1.
        String cosPath = null;
        if (HnUpLoadControl.UploadImage == type)
        {
            cosPath = "/image/" + HnDateUtils.today() + "/" + System.currentTimeMillis() + "." + uploadFile.substring(uploadFile.lastIndexOf(".") + 1);
        }
        else if (HnUpLoadControl.UploadVideo == type)
        {
            cosPath = "/video/" + HnDateUtils.today() + "/" + System.currentTimeMillis() + "." + uploadFile.substring(uploadFile.lastIndexOf(".") + 1);
        }
        else if (HnUpLoadControl.UploadVoice == type)
        {
            cosPath = "/voice/" + HnDateUtils.today() + "/" + System.currentTimeMillis() + "." + uploadFile.substring(uploadFile.lastIndexOf(".") + 1);
        }

        // A new TransferManager is built on each call, over the shared service.
        TransferConfig transferConfig = new TransferConfig.Builder().build();
        TransferManager transferManager = new TransferManager(cosXmlService, transferConfig);

        // The bucket name repeats the bucket-appid prefix used for the host.
        String bukect = HnAppConfigUtil.getTencentConfig(NetConstant.TENCENT_BUCKET) + "-" + HnAppConfigUtil.getTencentConfig(NetConstant.TENCENT_APPID);
        COSXMLUploadTask cosxmlUploadTask = transferManager.upload(bukect, cosPath, uploadFile, null);

        // An effectively final copy, so the anonymous listeners can capture the key.
        String finalCosPath = cosPath;
        cosxmlUploadTask.setCosXmlProgressListener(new CosXmlProgressListener()
        {

            public void onProgress(long complete, long target)
            {
                // Percent of bytes sent: 512 of 1024 gives 50.0, which is truncated to 50 when
                // passed on.
                float v = complete * 1.0f / target * 100;

                // SDK callbacks are re-posted to the main looper so that the listener runs on the
                // UI thread.
                new Handler(Looper.getMainLooper()).post(new Runnable()
                {
                    public void run()
                    {
                        // The listener is read when the post runs, so removing it before then
                        // drops the update.
                        if (mListener != null)
                        {
                            mListener.uploadProgress((int) v);
                        }
                    }
                });
            }
        });
        cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener()
        {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result)
            {
                // A null result is reported with the same error as onFail.
                if (result != null)
                {
                    new Handler(Looper.getMainLooper()).post(new Runnable()
                    {
                        public void run()
                        {
                            if (mListener != null)
                            {
                                // The returned URL is the configured CDN prefix followed by the
                                // object key, which already begins with a slash.
                                String localPath = HnAppConfigUtil.getTencentConfig(NetConstant.IMAGE_CDN_PATH) + finalCosPath;
                                mListener.uploadSuccess(localPath, info, type);
                            }
                        }
                    });
                }
                else
                {
                    new Handler(Looper.getMainLooper()).post(new Runnable()
                    {
                        public void run()
                        {
                            if (mListener != null)
                            {
                                mListener.uploadError(1, "上传失败，请重试", info);
                            }
                        }
                    });
                }
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException)
            {
                // The detail comes from the client exception when one is present, otherwise from
                // the service exception; it is only logged, and the listener receives a fixed
                // message.
                StringBuilder errorMsg = new StringBuilder();
                if (exception == null)
                {
                    errorMsg.append(serviceException.getMessage());
                }
                else
                {
                    errorMsg.append(exception.toString());
                }
                HnLogUtils.e("Failed: " + errorMsg.toString());
                new Handler(Looper.getMainLooper()).post(new Runnable()
                {
                    public void run()
                    {
                        if (mListener != null)
                        {
                            mListener.uploadError(1, "上传失败，请重试", info);
                        }
                    }
                });

            }
        });
    }


    /**
     * Called on the main thread; in this class the error type is always 1.
     */
    public interface UpStutaListener
    {
        void uploadProgress(int progress);

        void uploadSuccess(String localPath, MessageInfo sendMessageModel, int type);

        void uploadError(int type, String toString, MessageInfo model);

    }

    /**
     * One listener for the whole process: setting one replaces the previous one, and
     * removeUpListener clears it.
     */
    private static UpStutaListener mListener;

    public static void setUpStutaListener(UpStutaListener listener)
    {
        mListener = listener;
    }

    public static void removeUpListener()
    {
        mListener = null;
    }

    //1=图片 2=视频 3=音频
    public static final int UploadImage = 1;
    /**
     * upload picks a folder only for these three values.
     */
    public static final int UploadVideo = 2;
    public static final int UploadVoice = 3;
}
