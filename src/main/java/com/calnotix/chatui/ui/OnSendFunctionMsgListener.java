package com.calnotix.chatui.ui;

/**
 * "更多功能"面板选好图片或视频后的回调。
 */
public interface OnSendFunctionMsgListener {
    /**
     * @param path 图片的本地路径（压缩后或相机拍摄的原图）
     */
    void onSendImgMsg(String path);

    /**
     * @param path      视频的本地路径
     * @param coverPath 视频封面（缩略图）的本地路径
     */
    void onSendVideoMsg(String path, String coverPath);
}
