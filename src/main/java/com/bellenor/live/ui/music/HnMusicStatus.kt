package com.bellenor.live.ui.music

/**
 * 音乐上传/下载状态
 */
enum class HnMusicStatus {
    /**
     * One set of states serves both uploads and downloads.
     */
    UPLOADING,//上传/下载中，设置进度
    SUCCESS, //上传/下载成功
    ERROR,//上传/下载失败
    //无
    NORMAL,
}
