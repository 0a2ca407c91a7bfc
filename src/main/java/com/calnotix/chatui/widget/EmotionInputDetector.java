/*
 * Saves the measured soft keyboard height into preferences under one fixed key.
 */
package com.calnotix.chatui.widget;

import com.hn.library.utils.HnPrefUtils;

/**
 * 表情面板与软键盘的切换。软键盘高度在登录页、聊天页、房间输入框弹出键盘时记录下来，
 * 表情面板按这个高度展开，切换时界面不跳动。
 */
public class EmotionInputDetector {

    /**
     * 软键盘高度（px）在偏好中的键
     */
    public static final String SHARE_PREFERENCE_SOFT_INPUT_HEIGHT = "soft_input_height";

    /**
     * 记录软键盘高度（px）
     */
    public static void setSoftInputHeight(int height) {
        // A zero or negative reading is dropped, so the last good height stays stored.
        if (height > 0) {
            HnPrefUtils.setInt(SHARE_PREFERENCE_SOFT_INPUT_HEIGHT, height);
        }
    }
}
