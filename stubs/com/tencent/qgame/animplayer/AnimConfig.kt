// Stand-in for Tencent VAP (com.tencent.qgame.animplayer, io.github.tencent:vap, not served by Maven here): only the members this app calls.
package com.tencent.qgame.animplayer

/** The layout of a VAP video (sizes, fps, frame count), read from the file before playback. */
class AnimConfig
