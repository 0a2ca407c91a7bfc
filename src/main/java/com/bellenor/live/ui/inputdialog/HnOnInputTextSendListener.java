/*
 * Callback for messages sent from the input dialog and draft updates.
 */
package com.bellenor.live.ui.inputdialog;

public interface HnOnInputTextSendListener {
    void onTextSend(String msg, boolean isEmotion, boolean isAtUser);
    void onTextMsg(String msg);
}
