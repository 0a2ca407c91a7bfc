/*
 * Plain carrier for one voice broadcast: who sent it, the text, the audio with its length, when it
 * was sent and in which room. Every field is a string, including duration and send_time, so any
 * timing math needs parsing first. It does not extend BaseResponseModel and is nested inside
 * replies such as HnBroadCastCurrentModel.
 */
package com.seldarel.model;

/**
 * 房间语音广播
 */
public class HnBroadCastModel {
    private String id;
    private String user_id;
    private String user_nickname;
    private String user_avatar;
    /**
     * The text that goes with the audio in voice_url.
     */
    private String content;
    /**
     * The audio to play, as a string.
     */
    private String voice_url;
    /**
     * The length as text; the unit is not stated here, so confirm it before converting.
     */
    private String duration;
    /**
     * The send time as text, in whatever form it arrives.
     */
    private String send_time;
    /**
     * The room the broadcast belongs to.
     */
    private String room_id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getVoice_url() {
        return voice_url;
    }

    public void setVoice_url(String voice_url) {
        this.voice_url = voice_url;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getSend_time() {
        return send_time;
    }

    public void setSend_time(String send_time) {
        this.send_time = send_time;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }
}
