package com.calnotix.chatui.ui;

/**
 * 按住说话录音结束后的回调。
 */
public interface OnSendVoiceMsgListener {
    /**
     * @param duration 录音时长（秒）
     * @param filePath 录音文件路径
     */
    void onSendVoiceMsg(long duration, String filePath);
}
