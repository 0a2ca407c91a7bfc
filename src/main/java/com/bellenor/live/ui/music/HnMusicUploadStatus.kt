package com.bellenor.live.ui.music

import com.seldarel.bean.HnMediaFileInfo

/**
 * 待上传的本地音乐
 */
class HnMusicUploadStatus(var model: HnMediaFileInfo)
