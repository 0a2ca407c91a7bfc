/*
 * Carries one user's profile details for room entrance and exit effects: id, nickname, avatar,
 * title, gender, levels, flags, number, nobility and bubble sources, all as strings. Parcelable
 * lets it be put into an Intent or Bundle; the Parcel constructor and CREATOR rebuild it from the
 * flat string sequence that writeToParcel produces. Apart from plain getters and setters,
 * getUserShowNew is the one method with logic: it turns the new-user flag string into a boolean.
 */
package com.seldarel.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Describe:特效进出场用户信息实体类
 */
public class HnRoomWelcomeUserBean implements Parcelable{

    /**
     * Declared first but written last in the parcel; declaration order has no effect on the order
     * on the wire.
     */
    private String user_agent_category;
    private String user_id;//用户id
    private String user_nickname;//用户昵称
    private String user_avatar;//用户头像
    private String user_title_source;// 称号
    private String user_gender;//性别
    private String user_rich_level;// 财富等级
    private String user_role_flg;// 主播标识
    private String user_show_new;// 新用户标识
    private String user_radio_guard_top_flg;
    private String user_number;//个人号
    private String user_charm_level;// 魅力等级
    private String user_nobility_source;// 贵族
    private String user_bubble_source;// 气泡


    public String getUser_agent_category() {
        return user_agent_category;
    }

    public void setUser_agent_category(String user_agent_category) {
        this.user_agent_category = user_agent_category;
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

    public String getUser_title_source() {
        return user_title_source;
    }

    public void setUser_title_source(String user_title_source) {
        this.user_title_source = user_title_source;
    }

    public String getUser_gender() {
        return user_gender;
    }

    public void setUser_gender(String user_gender) {
        this.user_gender = user_gender;
    }

    public String getUser_rich_level() {
        return user_rich_level;
    }

    public void setUser_rich_level(String user_rich_level) {
        this.user_rich_level = user_rich_level;
    }

    public String getUser_role_flg() {
        return user_role_flg;
    }

    public boolean getUserShowNew(){
        // Only the exact string "Y" gives true; "y", "1", null or any other value gives false.
        // Calling equals on the literal avoids a NullPointerException when the field is null.
        if("Y".equals(user_show_new)){
            return true;
        }
        return false;
    }

    public void setUser_role_flg(String user_role_flg) {
        this.user_role_flg = user_role_flg;
    }

    /**
     * Returns the raw flag string; getUserShowNew gives its boolean reading under the "Y" rule.
     */
    public String getUser_show_new() {
        return user_show_new;
    }

    public void setUser_show_new(String user_show_new) {
        this.user_show_new = user_show_new;
    }

    public String getUser_radio_guard_top_flg() {
        return user_radio_guard_top_flg;
    }

    public void setUser_radio_guard_top_flg(String user_radio_guard_top_flg) {
        this.user_radio_guard_top_flg = user_radio_guard_top_flg;
    }

    public String getUser_number() {
        return user_number;
    }

    public void setUser_number(String user_number) {
        this.user_number = user_number;
    }

    public String getUser_charm_level() {
        return user_charm_level;
    }

    public void setUser_charm_level(String user_charm_level) {
        this.user_charm_level = user_charm_level;
    }

    public String getUser_nobility_source() {
        return user_nobility_source;
    }

    public void setUser_nobility_source(String user_nobility_source) {
        this.user_nobility_source = user_nobility_source;
    }

    public String getUser_bubble_source() {
        return user_bubble_source;
    }

    public void setUser_bubble_source(String user_bubble_source) {
        this.user_bubble_source = user_bubble_source;
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings are written, with no file descriptors inside the parcel.
        return 0;
    }

    /**
     * Wire order: fourteen strings, from user_id to user_agent_category. The Parcel constructor
     * reads them back in the same order. Adding, removing or moving a field here without the same
     * change there shifts every later value into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.user_id);
        dest.writeString(this.user_nickname);
        dest.writeString(this.user_avatar);
        dest.writeString(this.user_title_source);
        dest.writeString(this.user_gender);
        dest.writeString(this.user_rich_level);
        dest.writeString(this.user_role_flg);
        dest.writeString(this.user_show_new);
        dest.writeString(this.user_radio_guard_top_flg);
        dest.writeString(this.user_number);
        dest.writeString(this.user_charm_level);
        dest.writeString(this.user_nobility_source);
        dest.writeString(this.user_bubble_source);
        dest.writeString(this.user_agent_category);
    }

    public HnRoomWelcomeUserBean() {
    }

    /**
     * Mirrors writeToParcel with fourteen readString calls in the same order. A field written as
     * null reads back as null.
     */
    protected HnRoomWelcomeUserBean(Parcel in) {
        this.user_id = in.readString();
        this.user_nickname = in.readString();
        this.user_avatar = in.readString();
        this.user_title_source = in.readString();
        this.user_gender = in.readString();
        this.user_rich_level = in.readString();
        this.user_role_flg = in.readString();
        this.user_show_new = in.readString();
        this.user_radio_guard_top_flg = in.readString();
        this.user_number = in.readString();
        this.user_charm_level = in.readString();
        this.user_nobility_source = in.readString();
        this.user_bubble_source = in.readString();
        this.user_agent_category = in.readString();
    }

    /**
     * Android looks up this static field by name when unparceling, so removing or renaming it
     * breaks reading the bean back from a Bundle or Intent.
     */
    public static final Creator<HnRoomWelcomeUserBean> CREATOR = new Creator<HnRoomWelcomeUserBean>() {
        @Override
        public HnRoomWelcomeUserBean createFromParcel(Parcel source) {
            return new HnRoomWelcomeUserBean(source);
        }

        @Override
        public HnRoomWelcomeUserBean[] newArray(int size) {
            // Gives Parcel an array of the requested size, all null, which it then fills with
            // beans.
            return new HnRoomWelcomeUserBean[size];
        }
    };
}
