/*
 * Hands over the pressed row's holder together with its position.
 */
package com.calnotix.chatui.adapter.holder;

/**
 * 长按消息的回调（撤回、删除、复制等菜单由接收方弹出），带上该行的 holder 和位置。
 */
public interface OnMsgLongClickListener {
    void onMsgLongClickListener(ChatLogBaseHolder holder, int position);
}
