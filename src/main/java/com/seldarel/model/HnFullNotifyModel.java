/*
 * Models a notification message made of a type string, a message string, an int time and a
 * DataBean. The DataBean carries a text line plus a user's identity, level and appearance fields.
 * Unlike the other response models it does not extend BaseResponseModel and has no Parcelable
 * code. Every member is a plain field with a getter and setter. Only getText normalizes its value,
 * turning null or empty text into an empty string so callers can display or concatenate it without
 * a null check.
 */
package com.seldarel.model;

import android.text.TextUtils;

public class HnFullNotifyModel {

    /**
     * type is a free string. Nothing here limits its values, so callers comparing it should put
     * the constant first or handle null.
     */
    private String type;
    private String msg;
    private DataBean data;
    /**
     * A primitive int, so it reads 0 when never set rather than null.
     */
    private int time;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    /**
     * Payload of the notification. Every field is a string, including level and flag values, so
     * numeric use needs parsing. Every getter except getText may return null.
     */
    public static class DataBean {

        private String text;

        /**
         * User identity fields, each a string that stays null until its setter runs.
         */
        private String user_id;
        private String user_number;
        private String user_avatar;

        private String user_avatar_frame;
        private String user_charm_level;
        private String user_rich_level;
        private String user_nickname;
        private String user_gender;
        private String user_birth;
        private String user_show_new;
        private String user_agent_category;
        private String user_mount;
        private String user_bubble;
        private String user_nobility_level;

        /**
         * user_mount_name sits beside user_mount and user_mount_source. The three have separate
         * setters, and none is derived from another.
         */
        private String user_mount_name;

        /**
         * Each *_source field is a separate string from its base field, for example user_bubble
         * and user_bubble_source. Each is set on its own, so one can be filled while the other is
         * null.
         */
        private String user_nobility_source;
        private String user_frame_source;
        private String user_sound_wave_source;
        private String user_entrance_effects_source;
        private String user_title_source;
        private String user_mount_source;
        private String user_bubble_source;

        /**
         * TextUtils.isEmpty is true for both null and a zero-length string, and either case stores
         * "" back into the field. After the first call the field itself is no longer null.
         * Example: null text gives "", while " " (a single space) is not empty and is returned
         * unchanged.
         */
        public String getText() {
            if (TextUtils.isEmpty(text)) {
                text = "";
            }
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getUser_number() {
            return user_number;
        }

        public void setUser_number(String user_number) {
            this.user_number = user_number;
        }

        public String getUser_avatar() {
            return user_avatar;
        }

        public void setUser_avatar(String user_avatar) {
            this.user_avatar = user_avatar;
        }

        public String getUser_avatar_frame() {
            return user_avatar_frame;
        }

        public void setUser_avatar_frame(String user_avatar_frame) {
            this.user_avatar_frame = user_avatar_frame;
        }

        public String getUser_charm_level() {
            return user_charm_level;
        }

        public void setUser_charm_level(String user_charm_level) {
            this.user_charm_level = user_charm_level;
        }

        public String getUser_rich_level() {
            return user_rich_level;
        }

        public void setUser_rich_level(String user_rich_level) {
            this.user_rich_level = user_rich_level;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public void setUser_nickname(String user_nickname) {
            this.user_nickname = user_nickname;
        }

        public String getUser_gender() {
            return user_gender;
        }

        public void setUser_gender(String user_gender) {
            this.user_gender = user_gender;
        }

        public String getUser_birth() {
            return user_birth;
        }

        public void setUser_birth(String user_birth) {
            this.user_birth = user_birth;
        }

        public String getUser_show_new() {
            return user_show_new;
        }

        public void setUser_show_new(String user_show_new) {
            this.user_show_new = user_show_new;
        }

        public String getUser_agent_category() {
            return user_agent_category;
        }

        public void setUser_agent_category(String user_agent_category) {
            this.user_agent_category = user_agent_category;
        }

        public String getUser_mount() {
            return user_mount;
        }

        public void setUser_mount(String user_mount) {
            this.user_mount = user_mount;
        }



        public String getUser_mount_name() {
            return user_mount_name;
        }

        public void setUser_mount_name(String user_mount_name) {
            this.user_mount_name = user_mount_name;
        }

        public String getUser_mount_source() {
            return user_mount_source;
        }

        public void setUser_mount_source(String user_mount_source) {
            this.user_mount_source = user_mount_source;
        }

        public String getUser_bubble() {
            return user_bubble;
        }

        public void setUser_bubble(String user_bubble) {
            this.user_bubble = user_bubble;
        }

        public String getUser_bubble_source() {
            return user_bubble_source;
        }

        public void setUser_bubble_source(String user_bubble_source) {
            this.user_bubble_source = user_bubble_source;
        }

        public String getUser_frame_source() {
            return user_frame_source;
        }

        public void setUser_frame_source(String user_frame_source) {
            this.user_frame_source = user_frame_source;
        }

        public String getUser_sound_wave_source() {
            return user_sound_wave_source;
        }

        public void setUser_sound_wave_source(String user_sound_wave_source) {
            this.user_sound_wave_source = user_sound_wave_source;
        }

        public String getUser_entrance_effects_source() {
            return user_entrance_effects_source;
        }

        public void setUser_entrance_effects_source(String user_entrance_effects_source) {
            this.user_entrance_effects_source = user_entrance_effects_source;
        }

        public String getUser_title_source() {
            return user_title_source;
        }

        public void setUser_title_source(String user_title_source) {
            this.user_title_source = user_title_source;
        }

        public String getUser_nobility_source() {
            return user_nobility_source;
        }

        public void setUser_nobility_source(String user_nobility_source) {
            this.user_nobility_source = user_nobility_source;
        }

        public String getUser_nobility_level() {
            return user_nobility_level;
        }

        public void setUser_nobility_level(String user_nobility_level) {
            this.user_nobility_level = user_nobility_level;
        }
    }
}
