package com.bellenor.live.ui.music

import com.seldarel.bean.HnMediaFileInfo

/**
 * 本地选歌页选中的音乐列表（EventBus 事件）
 */
class HnMusicDataEventModel(val data: ArrayList<HnMediaFileInfo>)
