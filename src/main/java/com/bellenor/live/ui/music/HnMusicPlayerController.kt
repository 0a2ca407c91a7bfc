/*
 * Holds one shared media player, created when the object is first used, and plays a song's local
 * file through it. It records the list position that started playing and keeps a playing flag from
 * player state events. Load failures and playback end go to a single listener. setListener must
 * run before either can happen, because reading an unset lateinit listener throws.
 */
package com.bellenor.live.ui.music

import com.seldarel.model.HnMusicListUserModel
import com.bellenor.live.room.TtZegoInit
import im.zego.zegoexpress.ZegoMediaPlayer
import im.zego.zegoexpress.callback.IZegoMediaPlayerEventHandler
import im.zego.zegoexpress.constants.ZegoMediaPlayerState

/**
 * description ：音乐播放控制器
 */
object HnMusicPlayerController {

    private var mMusicPlayer: ZegoMediaPlayer? = null
    private var mCurrentPlayPos = 0
    private var mPlayStatus = false
    private lateinit var listener: OnPlayStatusChangeListener

    init {
        // If the audio room or player creation gives null, the player stays null, and playFromFile
        // then does nothing.
        mMusicPlayer = TtZegoInit.getInstance().zegoAudioRoom?.let {
            it.createMediaPlayer()?.also { p ->
                p.muteLocal(false)
                // enableAux mixes the player's audio into the published stream.
                p.enableAux(true)
                p.setEventHandler(PlayerEventHandler())
            }
        }
        // The position starts at -2, a value no list index can match, until a file loads.
        mCurrentPlayPos = -2
    }

    fun playFromFile(position: Int, listBean: HnMusicListUserModel.DBean.ListBean) {
        // An empty path returns without any listener callback.
        if (!listBean.local_path.isNullOrEmpty()) {
            mMusicPlayer?.loadResource(listBean.local_path) {
                when {
                    // A load result of 0 means success. Only then does playback start and the
                    // position update.
                    it == 0 -> {
                        mMusicPlayer?.start()
                        mCurrentPlayPos = position
                    }
                    else -> listener.onPlayError("资源加载失败，请稍后再试~")
                }
            }
        }
    }

    /**
     * 播放状态接口
     */
    interface OnPlayStatusChangeListener {
        fun onPlayError(msg: String)
        fun onPlayEnd()
    }

    fun setListener(listener: OnPlayStatusChangeListener) {
        this.listener = listener
    }

    class PlayerEventHandler : IZegoMediaPlayerEventHandler() {

        override fun onMediaPlayerStateUpdate(mediaPlayer: ZegoMediaPlayer?, state: ZegoMediaPlayerState?, errorCode: Int) {
            // With a nonzero error code, the playing flag keeps its previous value.
            if (errorCode == 0) {
                mPlayStatus = when (state) {
                    ZegoMediaPlayerState.PLAYING -> {
                        //正在播放
                        true
                    }
                    else -> {
                        //暂停、播放结束等其他状态
                        false
                    }
                }
                // On PLAY_ENDED the flag is already false, and the listener is then told playback
                // ended.
                if (state == ZegoMediaPlayerState.PLAY_ENDED) {
                    listener.onPlayEnd()
                }
            }
        }
    }
}
