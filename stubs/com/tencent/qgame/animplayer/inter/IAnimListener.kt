// Stand-in for Tencent VAP (com.tencent.qgame.animplayer, io.github.tencent:vap, not served by Maven here): only the members this app calls.
package com.tencent.qgame.animplayer.inter

import com.tencent.qgame.animplayer.AnimConfig

/** Playback events of an AnimView; called on the player's own thread, not the main thread. */
interface IAnimListener {
    /** Return false to refuse playback of this config. */
    fun onVideoConfigReady(config: AnimConfig): Boolean = true

    fun onVideoStart()

    fun onVideoRender(frameIndex: Int, config: AnimConfig?)

    fun onVideoComplete()

    fun onVideoDestroy()

    fun onFailed(errorType: Int, errorMsg: String?)
}
