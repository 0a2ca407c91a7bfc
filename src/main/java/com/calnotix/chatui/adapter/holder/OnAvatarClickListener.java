/*
 * Lets the chat list report an avatar tap, passing nothing but the row position.
 */
package com.calnotix.chatui.adapter.holder;

/**
 * 聊天记录里点击头像的回调，position 是被点行的适配器位置。
 */
public interface OnAvatarClickListener {
    void onAvatarClickListener(int position);
}
