/*
 * Runs music file transfers as a singleton. Uploads go through HnUpLoadPhotoControl, and its
 * listener events are folded into a single callback with numeric status codes. Downloads check the
 * URL and set up an OkDownload task on the io scheduler, keyed by music_source_id. Start, error
 * and finish events are posted to the UI thread. A finished file is renamed to the track title,
 * keeping its extension, before finish is called. stopUpload and stopDownload cancel work through
 * each library.
 */
package com.bellenor.live.ui.music

import android.text.TextUtils
import com.hn.library.control.HnUpLoadPhotoControl
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Progress
import com.lzy.okgo.utils.HttpUtils
import com.lzy.okserver.OkDownload
import com.lzy.okserver.download.DownloadListener
import com.seldarel.model.HnMusicListUserModel
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.io.File

/**
 * 音乐上传管理类
 */
object HnMusicUploadManager {

    /**
     * 上传音乐
     */
    fun uploadMusic(model: HnMusicUploadStatus, upload: (status: Int, progress: Int, key: String) -> Unit) {
        // Outcomes map to upload(status, progress, key): 0 is success with progress 100 and the
        // returned key, 1 is progress with an empty key, and 2 is an error with progress 0 and an
        // empty key.
        HnUpLoadPhotoControl.getTenSign(
            model.model.filePath,
            5,
            object : HnUpLoadPhotoControl.UpStutaListener {
                override fun uploadSuccess(key: String?, token: Any?, type: Int) {
                    // The !! throws if success is reported with a null key.
                    upload(0, 100, key!!)
                }

                override fun uploadProgress(progress: Int) {
                    upload(1, progress, "")
                }

                override fun uploadError(code: Int, msg: String?) {
                    upload(2, 0, "")
                }
            }
        )
    }
    /**
     * 结束上传
     */
    fun stopUpload(){
        HnUpLoadPhotoControl.stop()
    }

    /**
     * 下载音乐
     */
    fun downloadMusic(
            item: HnMusicListUserModel.DBean.ListBean, start: () -> Unit,
            error: (msg: String) -> Unit, finish: (file: String) -> Unit
    ){
        if (TextUtils.isEmpty(item.music_source_url)||!item.music_source_url.startsWith("http"))return
        try{
            // The task is built inside map on an io thread, and the empty subscribe only triggers
            // that work; the catch covers exceptions thrown while subscribing.
            Observable.just(item)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .map {
                        // The tag is music_source_id, so OkDownload tracks each track under its
                        // own id; save() stores the task before the listener is registered and the
                        // download starts.
                        OkDownload.request(item.music_source_id, OkGo.get<File>(item.music_source_url))
                                .priority(1) //级别
                                .save()
                                .register(object : DownloadListener(item.music_source_id) {
                                    override fun onStart(progress: Progress) {
                                        // Callbacks are posted to the main thread so callers can
                                        // update views directly.
                                        HttpUtils.runOnUiThread { start() }
                                    }
                                    override fun onError(progress: Progress) {
                                        HttpUtils.runOnUiThread { error("下载出错啦，请稍后再试~") }
                                    }
                                    override fun onFinish(t: File?, progress: Progress) {
                                        t?.let {
                                            // The rename runs on the listener's thread, and finish
                                            // is called only when a path comes back; if the rename
                                            // step returns null, nothing is reported.
                                            val path = updateFileName(it.absolutePath, item.music_source_title)
                                            HttpUtils.runOnUiThread { path?.let { finish(path) } }
                                        }
                                    }
                                    override fun onProgress(progress: Progress) {}
                                    override fun onRemove(progress: Progress) {}
                                })
                                .start()
                    }
                    .subscribe {
                    }
        }catch (e:Exception){
            error("下载出错啦~")
        }
    }
    /**
     * 重命名文件名
     * @param newFileName 要设置的新文件名
     */
    private fun updateFileName(filePath: String, newFileName: String): String? {
        val currentName = File(filePath)  //封装成文件对象
        // Returns null when the file is gone or the title is empty.
        return if (!currentName.exists() || TextUtils.isEmpty(newFileName)) {
            null
        }else{
            val newPath = if (currentName.isDirectory) {
                filePath.substring(0, filePath.lastIndexOf("/")) + "/" + newFileName
            } else {
                // For /sdcard/dl/abc.mp3 and the title Song, ext is ".mp3" and the new path is
                // /sdcard/dl/Song.mp3; a name without a dot gets no extension.
                val ext = currentName.name.lastIndexOf(".").let { if (it >= 0) currentName.name.substring(it) else "" }
                filePath.substring(0, filePath.lastIndexOf("/")) + "/" + newFileName + ext
            }
            val newFile = File(newPath)
            try {
                val parentDir = currentName.absoluteFile.parentFile?.canonicalFile
                // Comparing canonical parents rejects titles containing "/" or "..", which would
                // resolve outside the original directory.
                if (parentDir == null || newFile.canonicalFile.parentFile != parentDir) {
                    null
                } else {
                    currentName.renameTo(newFile)
                    newPath
                }
            } catch (e: Exception) {
                null
            }
        }
    }
    fun stopDownload(){
        // removeAll clears every OkDownload task, not only ones started here.
        OkDownload.getInstance().removeAll()
    }
}
