/*
 * Downloads a URL into a file path with an asynchronous OkHttp call and reports the outcome
 * through DownStutaListener. The body is streamed in 1 KB chunks straight into the file, and every
 * error, whether network, HTTP status or I/O, is reported with code 1001. Listener methods run on
 * an OkHttp worker thread, not the main thread.
 */
package com.hn.library.control;

import com.hn.library.R;
import com.hn.library.utils.HnUiUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 描述 简单的文件下载
 */

public class HnDownloadFileControl {



    /**
     * 文件下载
     *
     * @param downloadURl     下载路径
     * @param savePath      保存路径，主要这里要有读取和写入权限
     * @param downStutaListener  回调
     */
    public static void down(final String downloadURl, final String savePath, final DownStutaListener downStutaListener){
        // A malformed URL makes the builder throw here, on the caller's thread, before anything is
        // enqueued.
        Request request = new Request.Builder().url(downloadURl).build();
        // Each download gets its own client with default settings.
        OkHttpClient okHttpClient = new OkHttpClient.Builder().build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (downStutaListener!=null){
                    downStutaListener.downloadError(1001,e.getMessage());
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    //验证是否请求成功
                    if (200 != response.code()){
                        if (downStutaListener!=null){
                            downStutaListener.downloadError(1001, HnUiUtils.getString(R.string.the_file_not_exite));
                        }
                        return;
                    }

                    //创建File文件对象
                    InputStream is = response.body().byteStream();
                    // FileOutputStream replaces any existing file, and a missing parent directory
                    // makes it throw, which is reported by the catch below.
                    File file = new File(savePath);
                    //创建文件输入输出流对象
                    FileOutputStream fos = new FileOutputStream(file);
                    BufferedInputStream bis = new BufferedInputStream(is);

                    //读取网络资源流，再写入文件输出流
                    byte[] buffer = new byte[1024];
                    int len = 0;
                    while ((len = bis.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                        fos.flush();
                    }


                    fos.close();
                    bis.close();
                    is.close();
                    // Called only after the loop and the closes finish, so the file is complete
                    // when the listener sees it.
                    if (downStutaListener!=null){
                        downStutaListener.downloadSuccess(downloadURl,savePath);
                    }
                } catch (Exception e) {
                    if (downStutaListener!=null){
                        downStutaListener.downloadError(1001,e.getMessage());
                    }
                }
            }


        });
    }

    /**
     * Both methods are called on OkHttp's background thread.
     */
    public interface DownStutaListener{
        void downloadSuccess(String  url, String filePath);

        void downloadError(int code,String error);
    }
}
