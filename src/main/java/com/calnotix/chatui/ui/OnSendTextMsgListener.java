/*
 * Callback that hands a text message string to whoever sends it.
 */
package com.calnotix.chatui.ui;

public interface OnSendTextMsgListener {
    void onSendTextMsg(String msg);
}
