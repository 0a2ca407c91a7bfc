/*
 * Wraps one IMMessageImpl in the chat list's IMessage interface and turns its string fields into
 * the integer codes the view layer switches on. getSendType works from the direction, getMsgType
 * from the message type plus whether the current user sent it, and getSendState from the status.
 * getSendType, setContent, setRelationStatus and getToUser check data for null, but most other
 * getters dereference it directly, so data must be set through the constructor or setImMessage
 * first. ChatSendMessageUtil serializes the whole instance with Gson as the body of a custom
 * message, so this class's fields make up that payload.
 */
package com.calnotix.chatui.enity;

import android.text.TextUtils;

import com.hn.library.control.HnUserControl;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.io.File;
import java.io.Serializable;

/**
 * 消息信息类
 */

public class MessageInfo implements IMessage, Serializable {

    private IMMessageImpl data;
    /**
     * Defaults to "privateMsg" unless setType replaces it. No other method in this class reads it.
     */
    private String type = "privateMsg";

    public MessageInfo() {
    }

    public MessageInfo(IMMessageImpl data) {
        this.data = data;
    }

    /**
     * The SDK message tied to this entry. It is kept next to data and set separately through
     * setTimMessage.
     */
    private V2TIMMessage timMessage;

    @Override
    public V2TIMMessage getTimMessage() {
        return timMessage;
    }

    public void setTimMessage(V2TIMMessage timMessage) {
        this.timMessage = timMessage;
    }

    public void setType(String hnMessageType) {
        type = hnMessageType;
    }

    public String getType() {
        return type;
    }

    @Override
    public String getReadType() {
        return data.getReadType();
    }

    @Override
    public void setReadType(String ss) {
        data.setReadType(ss);
    }

    @Override
    public String getFromUserId() {
        return data.getFromUser().getUser_id();
    }

    @Override
    public IMMessageImpl getImMessage() {
        return data;
    }

    public void setImMessage(IMMessageImpl data) {
        this.data = data;
    }

    @Override
    public int getSendType() {
        // Null data gives 3 and direction "in" gives 1. Anything else, including "out" from
        // MessageBuilder or a null direction, gives 2.
        if (data == null) {
            return 3;
        }
        String direct = data.getDirect();
        if ("in".equals(direct)) {
            return 1;
        } else {
            return 2;
        }
    }


    @Override
    public int getMsgType() {
        //按消息类型及是否为自己发送，返回对应的条目类型
        if ("heartbeat_voice_call".equals(data.getMsgType())) {
            if (HnUserControl.getInstance().isMe(data.getFromUser().getUser_id())) {
                return 29;
            } else {
                return 30;
            }
        } else if ("voice_call".equals(data.getMsgType())) {
            if (HnUserControl.getInstance().isMe(data.getFromUser().getUser_id())) {
                return 22;
            } else {
                return 23;
            }

        } else if ("team_room_invite".equals(data.getMsgType())) {
            if (HnUserControl.getInstance().isMe(data.getFromUser().getUser_id())) {
                return 19;
            } else {
                return 18;
            }

        } else if ("image".equals(data.getMsgType())) {
            if (HnUserControl.getInstance().isMe(data.getFromUser().getUser_id())) {
                return 4;
            } else {
                return 1;
            }

        } else if ("expression".equals(data.getMsgType())) {
            if (HnUserControl.getInstance().isMe(data.getFromUser().getUser_id())) {
                return 20;
            } else {
                return 21;
            }

        } else if ("voice".equals(data.getMsgType())) {
            if (HnUserControl.getInstance().isMe(data.getFromUser().getUser_id())) {
                return 5;
            } else {
                return 2;
            }
        } else if ("word".equals(data.getMsgType()) || "say_hi".equals(data.getMsgType())) {
            //文本
            if (HnUserControl.getInstance().isMe(data.getFromUser().getUser_id())) {
                return 3;
            } else {
                return 0;
            }
        } else if ("gift".equals(data.getMsgType())) {
            //礼物
            if (HnUserControl.getInstance().isMe(data.getFromUser().getUser_id())) {
                return 8;
            } else {
                return 7;
            }

        } else if ("video".equals(data.getMsgType())) {
            //视频
            if (HnUserControl.getInstance().isMe(data.getFromUser().getUser_id())) {
                return 10;
            } else {
                return 9;
            }

        } else if ("room_invite".equals(data.getMsgType())) {
            //房间邀请
            if (HnUserControl.getInstance().isMe(data.getFromUser().getUser_id())) {
                return 12;
            } else {
                return 11;
            }

        } else if ("public_chat_gift".equals(data.getMsgType())) {
            //公聊礼物赠送
            return 13;

        } else if ("public_chat_word".equals(data.getMsgType())) {
            //公聊文本消息
            if (HnUserControl.getInstance().isMe(data.getFromUser().getUser_id())) {
                return 15;
            } else {
                return 14;
            }

        } else if ("order".equals(data.getMsgType())) {
            //订单通知
            return 16;

        } else if ("public_chat_red_envelope".equals(data.getMsgType())) {
            //公聊红包通知
            return 17;

        } else if ("quick_match".equals(data.getMsgType())) {
            //邀请参加快速匹配
            return 24;
        } else if ("intimacy_relation".equals(data.getMsgType())) {
            if (HnUserControl.getInstance().isMe(data.getFromUser().getUser_id())) {
                return 25;
            } else {
                return 26;
            }
        } else if ("split_intimacy_relation".equals(data.getMsgType())) {
            if (HnUserControl.getInstance().isMe(data.getFromUser().getUser_id())) {
                return 27;
            } else {
                return 28;
            }
        } else if ("redpacket".equals(data.getMsgType())) {

            if (HnUserControl.getInstance().isMe(data.getFromUser().getUser_id())) {
                return 31;
            } else {
                return 32;
            }

        } else {
            return 6;
        }
    }

    @Override
    public String getContent() {
        String content = data.getContent();
        // Missing content becomes "", so callers get a non-null string.
        if (content == null) {
            return "";
        }
        return content;
    }

    @Override
    public void setContent(String content) {
        // Setting content on an empty wrapper is silently ignored.
        if (data != null) {
            data.setContent(content);
        }
    }

    @Override
    public String getFilepath() {
        // Returns the local path only when it is non-empty and the file still exists; a path to a
        // deleted file gives null.
        if (TextUtils.isEmpty(data.getFile().getFilePath())) {
            return null;
        } else {
            File file = new File(data.getFile().getFilePath());
            if (file.exists()) {
                return data.getFile().getFilePath();
            } else {
                return null;
            }
        }
    }

    @Override
    public String getFileUrl() {
        // An empty URL becomes null, so empty and missing URLs read the same.
        if (TextUtils.isEmpty(data.getFile().getFileUrl())) {
            return null;
        } else {
            return data.getFile().getFileUrl();
        }
    }

    @Override
    public int getSendState() {
        // "sendFail" maps to 4, "sending" to 3 and "SEND_FORBIDDEN" to 9. Every other status maps
        // to 5, including "sendSuccsess" written by ChatSendMessageUtil.sendPrivateMessageSuccess.
        if ("sendFail".equals(data.getStatus())) {
            return 4;
        } else if ("sending".equals(data.getStatus())) {
            return 3;
        } else if ("SEND_FORBIDDEN".equals(data.getStatus())) {
            return 9;
        } else {
            return 5;
        }
    }

    @Override
    public boolean isShowMessageTime() {
        // Always false, so this entry never asks the list to show a timestamp.
        return false;
    }

    @Override
    public long getTime() {
        return data.getTime();
    }

    @Override
    public String getHeader() {
        // Returns the sender's avatar, or null when the message has no sender.
        return data.getFromUser() == null ? null : data.getFromUser().getUser_avatar();
    }

    @Override
    public long getVoiceTime() {
        // Any exception while reading the duration, for example when the message has no file bean,
        // returns 1 instead.
        try {
            return data.getFile().getDuration();
        } catch (Exception e) {
            return 1;
        }
    }

    @Override
    public String getMsgId() {
        // Returns the session id of the wrapped message, so all messages in one session share this
        // value.
        return data.getSessionId();
    }

    @Override
    public String getSource_url() {
        // Reads the gift logo, so the message must carry a gift bean like the one
        // createGiftMessage sets.
        String source_url = data.getGift().getGiftLogo();
        return source_url;
    }

    @Override
    public String getClickType() {
        return data.getClickType();
    }

    @Override
    public String getRoomId() {
        return data.getRoom_id();
    }

    @Override
    public String getRoomName() {
        return data.getRoom_name();
    }

    @Override
    public void setRelationStatus(String status) {
        // Does nothing when there is no message or no intimacy relation bean.
        if (data != null && data.getIntimacy_relation() != null) {
            data.getIntimacy_relation().setOperate_status(status);
        }
    }

    public IMMessageImpl.UserBean getToUser() {
        // An empty wrapper returns null.
        return data != null ? data.getToUser() : null;
    }
}
