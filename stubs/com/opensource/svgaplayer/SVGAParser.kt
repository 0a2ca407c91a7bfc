// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer 2.5/2.6, not served by Maven here): only the members this app calls.
package com.opensource.svgaplayer

import android.os.Handler
import android.os.Looper
import java.io.InputStream
import java.net.URL

/**
 * Decodes SVGA files into SVGAVideoEntity. This is a renderer's parser and the stand-in decodes
 * nothing: every decode answers onError() on the main thread, so callers take their error path.
 * Java callers reach the shared parser through SVGAParser.Companion.shareParser().
 */
class SVGAParser private constructor() {

    interface ParseCompletion {
        fun onComplete(videoItem: SVGAVideoEntity)
        fun onError()
    }

    private var frameWidth = 0
    private var frameHeight = 0

    /** Size the frames are decoded at. */
    fun setFrameSize(frameWidth: Int, frameHeight: Int) {
        this.frameWidth = frameWidth
        this.frameHeight = frameHeight
    }

    fun decodeFromAssets(name: String, callback: ParseCompletion?) {
        answerError(callback)
    }

    fun decodeFromURL(url: URL, callback: ParseCompletion?) {
        answerError(callback)
    }

    /** The stream is closed here, as nothing more is read from it. */
    fun decodeFromInputStream(inputStream: InputStream, cacheKey: String, callback: ParseCompletion?) {
        try {
            inputStream.close()
        } catch (_: Exception) {
        }
        answerError(callback)
    }

    private fun answerError(callback: ParseCompletion?) {
        if (callback == null) return
        mainHandler.post { callback.onError() }
    }

    companion object {
        private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
        private val shared = SVGAParser()

        fun shareParser(): SVGAParser = shared
    }
}
