/*
 * Passes only the row position, so the receiver looks up the failed message itself.
 */
package com.calnotix.chatui.adapter.holder;

/**
 * 点击发送失败图标的回调，接收方据此重发该位置的消息。
 */
public interface OnMsgFailedClickListener {
    void onMsgFailedClick(int position);
}
