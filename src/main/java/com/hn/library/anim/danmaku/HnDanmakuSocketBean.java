/*
 * Holds one bullet comment as a sender nickname and its content, read by LivePopMsgView when it
 * builds the line to show.
 */
package com.hn.library.anim.danmaku;

/**
 * 一条弹幕：发送人昵称和内容
 */
public class HnDanmakuSocketBean {

    private String user_nickname;
    private String content;

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
