/*
 * Callback for taps on message content, given holder and position.
 */
package com.calnotix.chatui.adapter.holder;

public interface OnMsgClickListener {
    void onMsgClickListener(ChatLogBaseHolder holder,int position);
}
