/*
 * Declares what a chat message exposes to the UI: identity, time, sender, text, file and voice
 * data, and read and relation state. It also gives access to both the app's IMMessageImpl and the
 * underlying Tencent IM V2TIMMessage.
 */
package com.calnotix.chatui.enity;

import com.tencent.imsdk.v2.V2TIMMessage;

public interface IMessage {
    //基本
    int getMsgType();

    long getTime();

    String getHeader();

    IMMessageImpl getImMessage();

    V2TIMMessage getTimMessage();

    String getMsgId();

    int getSendState();

    String getClickType();

    String getRoomId();

    String getRoomName();

    String getFromUserId();

    //文本
    String getContent();

    void setContent(String content);

    //文件
    String getFileUrl();

    long getVoiceTime();

    String getFilepath();

    //消息发送方
    int getSendType();

    String getReadType();

    void setReadType(String readType);

    void setRelationStatus(String status);

    boolean isShowMessageTime();

    String getSource_url();
}
