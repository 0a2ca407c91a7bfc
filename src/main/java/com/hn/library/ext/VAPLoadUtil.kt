/*
 * Copies asset files into a directory on a background thread, and fetches gift videos through a
 * local cache. getVideoCache takes the file name from the URL, deletes any plain copy of that file
 * in the video folder, and decrypts the matching "_v" file if it exists; otherwise it hands off to
 * downloadVideoFile. That function queues an OkDownload task keyed by the gift id. Once an .mp4
 * finishes, it runs the encryption step on an io thread and then reports on the main thread. Both
 * paths use the folder from getVideoFolder and report through the complete and error callbacks.
 */
package com.hn.library.ext

import android.content.Context
import android.text.TextUtils
import com.hn.library.svga.TxGiftSVGACacheControl
import com.hn.library.utils.HnLogUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Progress
import com.lzy.okgo.utils.IOUtils
import com.lzy.okserver.OkDownload
import com.lzy.okserver.download.DownloadListener
import com.seldarel.bean.HnGiftDownBean
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

const val TAG = "VAPLoadUtil"

/**
 * Runs on a new thread. For each name, a file that already exists in dir is left as is; otherwise
 * the asset of that name is copied in 4 KB chunks. loadSuccess gets only the last file handled, on
 * that thread, and is skipped when files is empty or an IOException stops the loop.
 */
fun copyAssetsToStorage(
    context: Context,
    dir: String,
    files: Array<String>,
    loadSuccess: (File) -> Unit
) {
    Thread {
        var file: File? = null
        val buffer = ByteArray(4 * 1024)
        try {
            for (fileName in files) {
                var inputStream: InputStream? = null
                HnLogUtils.e("jdoe", "copy")
                if (File("$dir/$fileName").exists()) {
                    file = File("$dir/$fileName")
                    inputStream.run {
                        HnLogUtils.e("jdoe", File("$dir/$fileName").absolutePath + ",exists")
                    }
                } else {
                    file = File("$dir/$fileName")
                    inputStream = context.assets.open(fileName)
                    val fos = FileOutputStream("$dir/$fileName")
                    var len = inputStream!!.read(buffer)
                    while (len > 0) {
                        fos.write(buffer, 0, len)
                        len = inputStream!!.read(buffer)
                    }
                    fos.close()
                    inputStream!!.close()
                    HnLogUtils.e("jdoe", File("$dir/$fileName").absolutePath)
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
            HnLogUtils.e("jdoe", "error")
            return@Thread
        }
        if (file != null) {
            loadSuccess(file)
        }
    }.start()
}

/**
 * 获取礼物视频缓存，没有缓存时下载
 */
fun getVideoCache(giftSourceUrl: String, complete: (VideoInfo) -> Unit, error: () -> Unit) {
    //判断本地这个视频是否存在
    val folder: String = getVideoFolder()
    IOUtils.createFolder(folder)
    // The name keeps its leading separator: for a URL ending in /a/gift.mp4, videoName is
    // /gift.mp4. A URL with no separator makes lastIndexOf return -1, and substring throws.
    val videoName = giftSourceUrl.substring(
        giftSourceUrl.lastIndexOf(File.separator),
        giftSourceUrl.length
    )
    val videoCache = File(folder, videoName)
    // For /gift.mp4 this gives /gift_v. A name without a dot makes lastIndexOf return -1, and
    // substring throws.
    val secretVideoName = videoName.substring(0, videoName.lastIndexOf("."))
        .plus("_v")
    val secretVideoCache: File = File(folder, secretVideoName)
    // The plain copy is deleted before the cache check, so only the "_v" file counts as cached
    // here.
    if (videoCache.exists()) {
        HnLogUtils.i(TAG, "礼物id:" + giftSourceUrl + "原始礼物地址：" + videoCache.absoluteFile)
        try {
            videoCache.delete()
            HnLogUtils.i(TAG, "礼物id:" + giftSourceUrl + "删除原始礼物" + videoCache.absoluteFile)
        } catch (e: Exception) {
        }
    }
    // 判断视频是否加载完毕
    if (secretVideoCache.exists()) {
        //得到本地的视频资源
        HnLogUtils.i(TAG, "礼物id:" + giftSourceUrl + "解密礼物开始：" + secretVideoCache.absoluteFile)
        // Decryption reports through a callback. A null or empty path calls error; otherwise
        // complete gets the decrypted file with an empty md5.
        TxGiftSVGACacheControl.getInstance()
            .decryptVideo(secretVideoCache.absolutePath) { secretPath ->
                if (secretPath.isNullOrEmpty()) {
                    HnLogUtils.i(TAG, "礼物id:" + giftSourceUrl + "解密礼物失败：")
                    error()
                } else {
                    HnLogUtils.i(TAG, "礼物id:" + giftSourceUrl + "解密礼物成功：" + secretPath)
                    complete(VideoInfo(File(secretPath), ""))
                }
            }
    } else {
        // The same URL is passed for both fields of the download bean.
        HnLogUtils.i(TAG, "礼物id:" + giftSourceUrl + "没有缓存")
        //下载礼物
        downloadVideoFile(HnGiftDownBean(giftSourceUrl, giftSourceUrl), complete, error)
    }
}

/**
 * 使用okserver进行礼物下载
 */
fun downloadVideoFile(bean: HnGiftDownBean?, complete: (VideoInfo) -> Unit, error: () -> Unit) {
    // A null bean or an empty URL fails at once, without creating a task.
    if (bean == null || TextUtils.isEmpty(bean.giftSourceUrl)) {
        error()
        return
    }
    try {
        val request = OkGo.get<File>(bean.giftSourceUrl);
        // The task is keyed by giftId, saved to the video folder and carries the bean as extra1;
        // the listener below registers under the same giftId.
        val task = OkDownload.request(bean.giftId, request)
            .folder(getVideoFolder())
            .priority(1)
            .extra1(bean)
            .save()
        task.register(object : DownloadListener(bean.giftId) {
            override fun onStart(progress: Progress) {}
            override fun onError(progress: Progress) {
                HnLogUtils.i(
                    TAG,
                    "礼物id:" + bean.giftId + " 下载失败:" + progress.exception.message
                )
                error()

            }

            override fun onProgress(progress: Progress) {}
            override fun onFinish(file: File, progress: Progress) {
                try {
                    // Finished files whose path does not end in .mp4 or .MP4 return here, so
                    // neither callback fires for them.
                    if (!file.absolutePath.endsWith(".mp4")
                        && !file.absolutePath.endsWith(".MP4")
                    ) {
                        return
                    }
                    HnLogUtils.i(TAG, "礼物id:" + bean.giftId + ",mp4文件加载完成：" + file.absolutePath)
                    // Encryption runs on an io thread and its result is only logged. complete
                    // still receives the downloaded file on the main thread, whether encryption
                    // succeeded or failed.
                    Observable.just(file)
                        .map {
                            //TxGiftSVGACacheControl 进行加密
                            val secretResultPath =
                                TxGiftSVGACacheControl.getInstance()
                                    .secretVideo(file.absolutePath)
                            if (!TextUtils.isEmpty(secretResultPath)) {
                                HnLogUtils.i(
                                    TAG,
                                    "礼物id:" + bean.giftId + ",mp4文件加密完成：" + secretResultPath
                                )
                            } else {
                                HnLogUtils.i(
                                    TAG,
                                    "礼物id:" + bean.giftId + ",mp4文件加密失败：" + secretResultPath
                                )
                            }
                            file
                        }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            complete(VideoInfo(file, ""))
                        }, {
                            it.printStackTrace()
                            error()
                        })
                } catch (e: Exception) {
                    e.printStackTrace()
                    error()
                }
            }

            override fun onRemove(progress: Progress) {}
        }).start()
    } catch (e: Exception) {
        // Failures while building or starting the task are logged and reported through error.
        HnLogUtils.i(TAG, "下载出现异常：" + e.message)
        error();
    }
}

/**
 * The video subfolder of OkDownload's global folder, shared by the cache lookup and the download
 * task.
 */
fun getVideoFolder(): String {
    return OkDownload.getInstance().folder + File.separator + "video";
}
