/*
 * Declares the actions a chat screen hands to its controller. Each send method takes the content
 * of one kind of message and returns an IMessage. The other methods start follow, call, gift,
 * order and room actions, or act on an existing message chosen by its list position.
 */
package com.calnotix.chatui;

import com.calnotix.chatui.enity.IMessage;

/**
 * 描    述: 聊天控制器
 */
public interface ChatController {

    /**
     * 文字发送监听
     */
    IMessage onSendTextMsg(String content, boolean isFinish);

    /**
     * Takes a URL and, unlike the send methods around it, returns nothing.
     */
    void onMusicTeam(String url);

    /**
     * 发送语音消息
     *
     * @param duration 录音时长
     * @param filePath 录音文件保存路径
     */
    IMessage onSendVoiceMsg(long duration, String filePath);

    /**
     * 发送图片消息
     *
     * @param path 数据源可以是一个本地文件路径，也可以是一个网络地址
     */
    IMessage onSendImgMsg(String path, boolean isUrl);

    /**
     * 发送视频消息
     */
    IMessage onSendVideoMsg(String path, String coverPath, boolean isUrl);

    /**
     * 打招呼
     */
    IMessage onSendSayHiMsg(String targer_uid);

    /**
     * 发送表情
     *
     * @param emotionId  表情ID
     * @param emotionStr 表情str
     */
    IMessage onSendEmotionMsg(String emotionId, String emotionStr);

    /**
     * 查看历史记录
     */
    void loadChatLog(boolean isScroll);

    /**
     * 关注用户
     */
    void onFollowUser();

    /**
     * 聊天呼叫语音
     */
    void onCallVoice();

    /**
     * 赠送礼物
     */
    void onShowGiftDialog();

    /**
     * 技能下单
     */
    void onSkillOrder(int skillId, int gender, String toUserId, boolean isFemale2Male);

    /**
     * 进入房间
     */
    void enterRoom(String roomId);

    void onAvatarClick(int position);

    void resendMsg(int position);

    void onRevokeMsg(int position);
    void onDeleteMsg(int position);

    /**
     * Each of the four relation callbacks takes a chat tag along with the position of the message
     * it answers.
     */
    void onRelationAccept(String chatTag,int position);
    void onRelationRefuse(String chatTag,int position);
    void onRelationSplitAccept(String chatTag,int position);
    void onRelationSplitRefuse(String chatTag,int position);
}
