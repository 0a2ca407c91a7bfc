/*
 * Decodes SVGA animations into an SVGAVideoEntity using the shared SVGAParser, from an asset name,
 * a URL or a local file path. Each loader reports through a success callback and an optional error
 * callback that defaults to doing nothing. A Glide-based extension loads a URL straight into an
 * SVGAImageView instead.
 */
package com.hn.library.svga

import com.bumptech.glide.Glide
import com.hn.library.utils.HnLogUtils
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

import java.io.File
import java.io.FileInputStream
import java.net.URL

fun loadSVGAFromAssets(
    name: String,
    complete: (SVGAVideoEntity) -> Unit,
    error: () -> Unit = {},
) {
    // An empty asset name returns silently and calls neither callback, unlike the URL loaders.
    if (name.isEmpty()) return
    SVGAParser.shareParser()
        .decodeFromAssets(name, object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                complete.invoke(videoItem)
            }

            override fun onError() {
                error.invoke()
            }
        })
}

fun loadSVGAFromUrl(
    url: String,
    complete: (SVGAVideoEntity) -> Unit,
    error: () -> Unit = {},
) {
    // An empty URL goes to the error callback before URL("") is built, which would throw
    // MalformedURLException.
    if (url.isEmpty()) {
        error.invoke()
        return
    }
    SVGAParser.shareParser()
        .decodeFromURL(URL(url), object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                complete.invoke(videoItem)
            }

            override fun onError() {
                error.invoke()
            }
        })
}

fun SVGAImageView.loadSVGAUrlFormGlide(
    url: String,
    complete: (SVGAVideoEntity) -> Unit,
    error: () -> Unit = {},
) {
    if (url.isEmpty()) {
        error.invoke()
        return
    }
    // Glide loads into this view directly; neither callback is passed on here.
    Glide.with(this).load(url).into(this)
}

/**
 *
 * cacheKey：缓存key
 */
fun loadSVGAFromInputStream(
    `is`: String,
    cacheKey: String,
    complete: (SVGAVideoEntity) -> Unit,
    error: () -> Unit = {},
) {
    // The `is` parameter holds a file path, not a stream; an empty path returns without calling
    // either callback.
    if (`is`.isEmpty()) return
    HnLogUtils.e("svgaPlay", "本地动画文件播放")
    // FileInputStream throws FileNotFoundException for a missing file before the parser or the
    // error callback is reached; cacheKey is handed to the parser.
    SVGAParser.shareParser()
        .decodeFromInputStream(
            FileInputStream(File(`is`)),
            cacheKey,
            object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    complete.invoke(videoItem)
                }

                override fun onError() {
                    error.invoke()
                }
            }
        )
}
