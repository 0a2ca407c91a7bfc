// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer 2.5/2.6, not served by Maven here): only the members this app calls.
package com.opensource.svgaplayer

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.net.URL
import java.util.zip.InflaterInputStream

/**
 * Decodes SVGA files into SVGAVideoEntity. The stand-in reads only the movie's timing (frames per
 * second and frame count) of an SVGA 2 file (zlib-deflated protobuf) in the app's assets and
 * answers onComplete with an entity that plays for that long and draws nothing; files it cannot
 * read, URLs and streams answer onError() on the main thread, so callers take their error path.
 * As in the library, assets are read only after init(context). Java callers reach the shared
 * parser through SVGAParser.Companion.shareParser().
 */
class SVGAParser private constructor() {

    interface ParseCompletion {
        fun onComplete(videoItem: SVGAVideoEntity)
        fun onError()
    }

    private var context: Context? = null
    private var frameWidth = 0
    private var frameHeight = 0

    /** Size the frames are decoded at. */
    fun setFrameSize(frameWidth: Int, frameHeight: Int) {
        this.frameWidth = frameWidth
        this.frameHeight = frameHeight
    }

    fun init(context: Context) {
        this.context = context.applicationContext
    }

    fun decodeFromAssets(name: String, callback: ParseCompletion?) {
        val assets = context?.assets ?: return
        // The asset is opened and parsed on the calling thread, unlike the library, which decodes
        // on its own worker thread; only the answer is posted to the main thread.
        val entity = try {
            assets.open(name).use { readMovie(it.readBytes()) }
        } catch (_: Exception) {
            null
        }
        if (entity == null) {
            answerError(callback)
        } else if (callback != null) {
            mainHandler.post { callback.onComplete(entity) }
        }
    }

    /** MovieEntity field 2 (params): field 3 fps, field 4 frames. */
    private fun readMovie(deflated: ByteArray): SVGAVideoEntity? {
        val movie = InflaterInputStream(ByteArrayInputStream(deflated)).readBytes()
        val params = fields(movie)[2] as? ByteArray ?: return null
        val p = fields(params)
        val fps = (p[3] as? Long)?.toInt() ?: return null
        val frames = (p[4] as? Long)?.toInt() ?: return null
        return if (fps > 0 && frames > 0) SVGAVideoEntity(fps, frames) else null
    }

    /** The top-level fields of a protobuf message: varints as Long, length-delimited as ByteArray. */
    private fun fields(b: ByteArray): Map<Int, Any> {
        val out = HashMap<Int, Any>()
        var i = 0
        fun varint(): Long {
            var v = 0L
            var shift = 0
            while (true) {
                val x = b[i++].toInt()
                v = v or ((x and 0x7f).toLong() shl shift)
                if (x and 0x80 == 0) return v
                shift += 7
            }
        }
        while (i < b.size) {
            val key = varint().toInt()
            when (key and 7) {
                0 -> out[key ushr 3] = varint()
                1 -> i += 8
                2 -> {
                    val len = varint().toInt()
                    out[key ushr 3] = b.copyOfRange(i, i + len)
                    i += len
                }
                5 -> i += 4
                else -> return out
            }
        }
        return out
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
