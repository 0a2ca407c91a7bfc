/*
 * Builds outgoing chat messages. Every factory first calls initSendMessage to get a message
 * stamped with the session, direction "out", status "sending" and a time in seconds. It then sets
 * a msgType string and a preview content, plus a file or gift payload for media and gifts.
 * MessageInfo.getMsgType maps these msgType strings to list item types, and
 * ChatSendMessageUtil.sendP2PMessage maps them to offline push texts.
 */
package com.calnotix.chatui.enity;

import com.seldarel.bean.HnGiftSendSucceccBean;

/**
 * 创建消息类
 */

public class MessageBuilder {
    /**
     * 礼物消息
     */
    public static IMMessageImpl createGiftMessage(String sessionId, String sessionType, HnGiftSendSucceccBean giftSendSucceccBean) {
        // Content is a fixed prefix followed by the gift name. The GiftBean copies id, url, name,
        // count and the two experience values from the send-success bean, in constructor order.
        IMMessageImpl message = initSendMessage(sessionId, sessionType);
        message.setMsgType("gift");
        message.setContent("赠送礼物" + giftSendSucceccBean.getmGiftName());
        message.setGift(new IMMessageImpl.GiftBean(giftSendSucceccBean.getmGiftId(), giftSendSucceccBean.getmGiftUrl(), giftSendSucceccBean.getmGiftName(), giftSendSucceccBean.getSendNum(), giftSendSucceccBean.getRich_exp(), giftSendSucceccBean.getCharm_exp()));
        return message;
    }

    /**
     * 发送普通文本消息
     *
     * @param sessionId 会话id
     * @param text      文本内容
     */
    public static IMMessageImpl createTextMessage(String sessionId, String sessionType, String text) {
        IMMessageImpl message = initSendMessage(sessionId, sessionType);
        // In MessageInfo.getMsgType, "word" shares item types 3 (self) and 0 (other) with
        // "say_hi".
        message.setMsgType("word");
        //内容
        message.setContent(text);
        return message;
    }

    /**
     * 发送红包消息
     *
     * @param sessionId 会话id
     */
    public static IMMessageImpl createRedpacketMessage(String sessionId, String sessionType, String svga) {
        IMMessageImpl message = initSendMessage(sessionId, sessionType);
        // Content is a fixed placeholder, so nothing from the caller is stored on the message.
        message.setMsgType("redpacket");
        //内容
        message.setContent("[红包]");
        return message;
    }

    /**
     * 发送假的文本消息
     *
     * @param sessionId 会话id
     * @param text      文本内容
     */
    public static IMMessageImpl createTextSayHiMessage(String sessionId, String sessionType, String text) {
        IMMessageImpl message = initSendMessage(sessionId, sessionType);
        // This shows like a normal text message, because MessageInfo.getMsgType maps "say_hi" to
        // the same item types as "word".
        message.setMsgType("say_hi");
        //内容
        message.setContent(text);
        return message;
    }

    /**
     * 发送假的文本消息 心跳消息
     *
     * @param sessionId 会话id
     * @param text      文本内容
     */
    public static IMMessageImpl createTextNotifyMessage(String sessionId, String sessionType, String text) {
        IMMessageImpl message = initSendMessage(sessionId, sessionType);
        // No branch of MessageInfo.getMsgType names "beat", so this message falls through to item
        // type 6.
        message.setMsgType("beat");
        //内容
        message.setContent(text);
        return message;
    }

    /**
     * 发送一张图片
     *
     * @param sessionId 会话id
     * @param filePath  图片路径
     */
    public static IMMessageImpl createImageMessage(String sessionId, String sessionType, String filePath) {
        IMMessageImpl message = initSendMessage(sessionId, sessionType);
        message.setMsgType("image");
        // Only the local path is set. MessageInfo.getFilepath returns it only while that file
        // still exists on disk.
        message.setFile(new IMMessageImpl.FileBean(filePath));
        message.setContent("发送一张图片");
        return message;
    }

    /**
     * 发送一个表情
     *
     * @param sessionId 会话id
     * @param filePath  表情地址
     */
    public static IMMessageImpl createImageEmotionMessage(String sessionId, String sessionType, String filePath) {
        IMMessageImpl message = initSendMessage(sessionId, sessionType);
        message.setMsgType("expression");
        // An emotion carries only a remote URL and no local path. MessageInfo.getFileUrl serves
        // it, and getFilepath returns null for it.
        IMMessageImpl.FileBean fileBean = new IMMessageImpl.FileBean();
        fileBean.setFileUrl(filePath);
        message.setFile(fileBean);
        message.setContent("【表情】");
        return message;
    }

    /**
     * 发送一条语音
     *
     * @param sessionId 会话id
     * @param filePath  语音路径
     * @param duration  语音时长
     */
    public static IMMessageImpl createAudioMessage(String sessionId, String sessionType, String filePath, long duration) {
        IMMessageImpl message = initSendMessage(sessionId, sessionType);
        message.setMsgType("voice");
        if (duration > 0 && duration < 1) {
            //语音时长不能低于1s
            duration = 1;
        }
        // The duration is stored in the FileBean, where MessageInfo.getVoiceTime reads it back.
        message.setFile(new IMMessageImpl.FileBean(duration, filePath));
        message.setContent("发送一条语音");
        return message;
    }

    /**
     * 发送一个视频
     *
     * @param sessionId 会话id
     * @param filePath  视频路径
     */
    public static IMMessageImpl createVideoMessage(String sessionId, String sessionType, String filePath) {
        IMMessageImpl message = initSendMessage(sessionId, sessionType);
        message.setMsgType("video");
        message.setFile(new IMMessageImpl.FileBean(filePath));
        message.setContent("发送一个视频");
        return message;
    }

    /**
     * This is the base for every factory above. The sender user is not set here, yet
     * MessageInfo.getMsgType and sendP2PMessage both read getFromUser(), so callers must fill it
     * in before the message is shown or sent.
     */
    public static IMMessageImpl initSendMessage(String sessionId, String sessionType) {
        IMMessageImpl message = new IMMessageImpl();
        // The time below is in whole seconds: 1,234,567 ms divided by 1000 truncates to 1234.
        // sendPrivateMessageSuccess overwrites it later.
        message.setSessionId(sessionId);
        //消息方向：发送
        message.setDirect("out");
        //消息状态：发送中
        message.setStatus("sending");
        //会话类型：群聊或者单聊
        message.setSessionType(sessionType);
        //消息时间
        message.setTime(System.currentTimeMillis() / 1000);
        return message;
    }
}
