// Stand-in for Tencent VAP (com.tencent.qgame.animplayer, io.github.tencent:vap, not served by Maven here): only the members this app calls.
package com.tencent.qgame.animplayer.util

/** How the video is fitted into the AnimView. */
enum class ScaleType {
    FIT_XY,
    FIT_CENTER,
    CENTER_CROP
}
