/*
 * Holds a chat partner's id, avatar, name, optional avatar-frame source, bubble style object and
 * message text, built through one of four constructors that each fill a different subset of these
 * fields.
 */
package com.seldarel.bean;

import java.io.Serializable;

/**
 * Java serialization of this object also serializes user_bubble_info, so a non-null
 * HnUserBubbleBean must itself be serializable or writing fails.
 */
public class HnChatFriendMsgBean implements Serializable {
    private String friendUid;
    private String friendHead;
    private String friendName;

    private String user_frame_source;
    private HnUserBubbleBean user_bubble_info;
    private String content;


    /**
     * The no-argument form marks the friend id as "-1" instead of leaving it null; every other
     * constructor takes the id from the caller.
     */
    public HnChatFriendMsgBean() {
        this.friendUid = "-1";
    }

    public HnChatFriendMsgBean(String friendUid, String friendHead, String friendName) {
        this.friendUid = friendUid;
        this.friendHead = friendHead;
        this.friendName = friendName;
    }

    /**
     * Leaves the frame source and bubble null; the next constructor does the opposite, setting
     * those two but leaving content null.
     */
    public HnChatFriendMsgBean(String friendUid, String friendHead, String friendName, String content) {
        this.friendUid = friendUid;
        this.friendHead = friendHead;
        this.friendName = friendName;
        this.content = content;
    }

    public HnChatFriendMsgBean(String friendUid, String friendHead, String friendName, String user_frame_source, HnUserBubbleBean user_bubble_info) {
        this.friendUid = friendUid;
        this.friendHead = friendHead;
        this.friendName = friendName;
        this.user_frame_source = user_frame_source;
        this.user_bubble_info = user_bubble_info;
    }

    public HnUserBubbleBean getUser_bubble_info() {
        return user_bubble_info;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setUser_bubble_info(HnUserBubbleBean user_bubble_info) {
        this.user_bubble_info = user_bubble_info;
    }

    public String getFriendUid() {
        return friendUid;
    }

    public void setFriendUid(String friendUid) {
        this.friendUid = friendUid;
    }

    public String getFriendHead() {
        return friendHead;
    }

    public void setFriendHead(String friendHead) {
        this.friendHead = friendHead;
    }

    public String getFriendName() {
        return friendName;
    }

    public void setFriendName(String friendName) {
        this.friendName = friendName;
    }

    public String getUser_frame_source() {
        return user_frame_source;
    }

    public void setUser_frame_source(String user_frame_source) {
        this.user_frame_source = user_frame_source;
    }
}
