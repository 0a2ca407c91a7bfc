/*
 * Loads SVGA animations from a local file path given by TxGiftSVGACacheControl when one is
 * available and from the URL otherwise, and routes SVGAImageView playback callbacks to lambdas.
 * loadSVGAWithSecret first passes the local path through decrypt and reads the file that step
 * yields, while loadSVGAWithCache reads the local file directly.
 */
package com.hn.library.ext

import android.text.TextUtils
import com.hn.library.svga.TxGiftSVGACacheControl
import com.hn.library.svga.loadSVGAFromInputStream
import com.hn.library.svga.loadSVGAFromUrl
import com.hn.library.utils.HnLogUtils
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAVideoEntity
import java.io.File

fun loadSVGAWithSecret(
    url: String,
    complete: (SVGAVideoEntity) -> Unit,
    error: () -> Unit = {}
): String {
    // The path is returned only if decrypt calls its callback before returning; otherwise the
    // caller gets this initial value.
    var resultPath = ""

    //下载地址 ==> 动画缓存地址
    val needDownloadBigGift =
        TxGiftSVGACacheControl.getInstance().isNeedDownloadBigGift(url, url)
    // A non-empty path means a local copy exists; an empty one sends loading to the URL instead.
    if (!TextUtils.isEmpty(needDownloadBigGift)) {
        HnLogUtils.e("svgaPlay", "获取缓存动画文件")
        TxGiftSVGACacheControl.getInstance().decrypt(needDownloadBigGift) {
            if (it != null) {
                // An empty or missing decrypted path calls error.
                if (!TextUtils.isEmpty(it) && File(it).exists()) {
                    loadSVGAFromInputStream(
                        it,
                        url,
                        complete,
                        error
                    )
                } else {
                    error()
                }
                // Recorded even when the file is missing and error has already been called.
                resultPath = it
            } else {
                // A null decrypted path calls error too.
                error()
            }
        }
    } else {
        HnLogUtils.e("svgaPlay", "获取原动画文件")
        loadSVGAFromUrl(url, complete, error)
    }
    return resultPath
}


fun loadSVGAWithCache(
    url: String, complete: (SVGAVideoEntity) -> Unit, error: () -> Unit = {}
) {

    val needDownloadBigGift =
        TxGiftSVGACacheControl.getInstance()
            .isNeedDownloadBigGiftWithoutSecret(url, url)
    // Falls back to the URL when no path comes back or the file at that path no longer exists.
    if (TextUtils.isEmpty(needDownloadBigGift) || !File(needDownloadBigGift).exists()) {
        loadSVGAFromUrl(url, complete, error)
    } else {
        loadSVGAFromInputStream(
            needDownloadBigGift,
            url,
            complete,
            error
        )
    }
}

fun SVGAImageView.setSVGACallBack(
    pause: () -> Unit = {},
    repeat: () -> Unit = {},
    step: (Int, Double) -> Unit = { frame, percentage: Double ->

    },
    finished: () -> Unit = {}
) {
    setCallback(
        object : SVGACallback {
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
        }
    )
}

/**
 * Only onFinished does anything here; pause, repeat and step events are ignored.
 */
fun SVGAImageView.setSVGAFinishCallBack(finished: () -> Unit = {}) {
    setCallback(
        object : SVGACallback {
            override fun onPause() {

            }

            override fun onRepeat() {

            }

            override fun onStep(frame: Int, percentage: Double) {

            }

            override fun onFinished() {
                finished()
            }

        }
    )
}


/**
 * Stops playback, clearing the frame per the flag, then calls the view's clear() whatever the flag
 * is.
 */
fun SVGAImageView.stopAnim(clear: Boolean) {
    stopAnimation(clear)
    clear()
}
