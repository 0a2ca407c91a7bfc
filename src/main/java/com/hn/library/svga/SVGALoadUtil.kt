/*
 * Loads SVGA animations, delivering each as an SVGAVideoEntity through callbacks, and adapts
 * SVGAImageView callbacks to Kotlin lambdas. Both loaders first ask TxGiftSVGACacheControl for a
 * local file path and call loadSVGAFromUrl only when that lookup returns an empty path. The secret
 * variant passes the path through decrypt before reading it. The two extension functions each
 * install one SVGACallback object whose methods call the given lambdas.
 */
package com.hn.library.svga

import android.text.TextUtils
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAVideoEntity
import java.io.File

/**
 * 加载SVGA并获取解密到
 */
fun loadSVGAWithSecret(
    url: String,
    complete: (svga: SVGAVideoEntity) -> Unit,
    error: () -> Unit = {}
): String {

    // This stays empty unless decrypt invokes its callback before returning, because it is
    // returned right after the run block.
    var mDecrypt = ""
    TxGiftSVGACacheControl.getInstance().run {
        val needDownloadBigGift = isNeedDownloadBigGift(url, url);
        if (!TextUtils.isEmpty(needDownloadBigGift)) {
            // A null path or a missing file ends in error instead of falling back to the network.
            decrypt(needDownloadBigGift) {

                if (it != null) {
                    if (!TextUtils.isEmpty(it) && File(it).exists()) {
                        loadSVGAFromInputStream(it, url, complete, error)
                    } else {
                        error()
                    }
                    // Recorded even when the path is empty or the file is missing, in which case
                    // error is called.
                    mDecrypt = it
                } else {
                    error()
                }


            }
        } else {
            loadSVGAFromUrl(url, complete, error)
        }
    }
    return mDecrypt
}


/**
 * 加载SVGA动画 优先从本地缓存加载 本地没有缓存走网络
 */
fun loadSVGAWithCache(
    url: String,
    complete: (svga: SVGAVideoEntity) -> Unit,
    error: () -> Unit = {}
) {
    TxGiftSVGACacheControl.getInstance().run {
        // A path that is empty or points to a missing file goes to the network instead.
        isNeedDownloadBigGiftWithoutSecret(url, url).let { file ->
            if (!TextUtils.isEmpty(file) && File(file).exists()) {
                loadSVGAFromInputStream(file, url, complete, error)
            } else {
                loadSVGAFromUrl(url, complete, error)
            }
        }
    }


}

/**
 * svga 回调扩展函数  可根据需求增加回调处理事件
 */
fun SVGAImageView.setSVGACallBack(
    pause: () -> Unit = {},
    repeat: () -> Unit = {},
    step: (frame: Int, percentage: Double) -> Unit = { _, _ -> },
    finished: () -> Unit = {}
) {
    // Each event is forwarded to the matching lambda, and lambdas left unset do nothing.
    this.setCallback(object : SVGACallback {
        override fun onPause() {
            pause()
        }

        override fun onRepeat() {
            repeat()
        }

        override fun onStep(frame: Int, percentage: Double) {
            step(frame, percentage)
        }

        override fun onFinished() {
            finished()
        }
    })


}

/**
 * svga 回调扩展函数
 */
fun SVGAImageView.setSVGAFinishCallBack(
    finished: () -> Unit = {}
) {
    // Only onFinished does anything, so pause, repeat and step events are ignored.
    this.setCallback(object : SVGACallback {
        override fun onPause() {
        }

        override fun onRepeat() {
        }

        override fun onStep(frame: Int, percentage: Double) {
        }

        override fun onFinished() {
            finished()
        }
    })
}
