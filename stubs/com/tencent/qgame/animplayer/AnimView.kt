// Stand-in for Tencent VAP (com.tencent.qgame.animplayer, io.github.tencent:vap, not served by Maven here): only the members this app calls.
package com.tencent.qgame.animplayer

import android.content.Context
import android.content.res.AssetManager
import android.util.AttributeSet
import android.widget.FrameLayout
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.tencent.qgame.animplayer.util.ScaleType

/**
 * Plays a VAP (alpha mp4) animation. This is a renderer and the stand-in has no video decoder:
 * startPlay checks the file on the player thread, then reports onFailed through the listener
 * (file error when the file can't be read, decoder error otherwise), as the real player does when
 * it cannot play.
 */
class AnimView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var animListener: IAnimListener? = null
    /**
     * The scale type and loop count are stored but never read, unlike VAP, which fits and repeats
     * the video with them.
     */
    private var scaleType = ScaleType.FIT_XY
    private var playLoop = 1

    // Bumped by every startPlay and stopPlay, so an attempt that was stopped reports nothing.
    @Volatile
    private var playId = 0

    fun setAnimListener(animListener: IAnimListener?) {
        this.animListener = animListener
    }

    fun setScaleType(type: ScaleType) {
        scaleType = type
    }

    /** Times to play. */
    fun setLoop(playLoop: Int) {
        this.playLoop = playLoop
    }

    fun startPlay(assetManager: AssetManager, assetsPath: String) {
        val id = ++playId
        Thread({
            val readable = try {
                assetManager.open(assetsPath).use { it.read() >= 0 }
            } catch (e: Exception) {
                false
            }
            if (id != playId) return@Thread
            // A readable file still ends in onFailed, and onVideoStart, onVideoRender and
            // onVideoComplete never fire, unlike VAP, which decodes and renders it.
            if (readable) {
                animListener?.onFailed(REPORT_ERROR_TYPE_DECODE_EXC, "0x2 no video decoder for $assetsPath")
            } else {
                animListener?.onFailed(REPORT_ERROR_TYPE_FILE_ERROR, "0x7 file can't read: $assetsPath")
            }
        }, "anim_player_standin").start()
    }

    fun stopPlay() {
        playId++
    }

    private companion object {
        const val REPORT_ERROR_TYPE_DECODE_EXC = 10002
        const val REPORT_ERROR_TYPE_FILE_ERROR = 10007
    }
}
