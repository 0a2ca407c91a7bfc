/*
 * Carries one user's profile and decoration data as plain strings, and the setters and getters
 * store and return these values unchanged. A few methods instead derive display values from those
 * strings: isCp and getUserShowNew turn "Y" flags into booleans, haveUserId rejects an empty or
 * "0" id, and three getters shorten the nickname to different widths with a trailing "...". No
 * method depends on another's result, so calls can come in any order, and the derived methods
 * reflect whatever the setters last stored.
 */
package com.seldarel.bean;

import android.text.TextUtils;

public class FuserBean {

    /**
     * Kept as text; haveUserId treats a null, empty or "0" value here as meaning there is no valid
     * user.
     */
    private String user_id;
    private String user_number;
    private String user_avatar;
    private String user_avatar_frame;
    private String user_frame_source;//用户 头像框source，结合头像框动画一起解析
    private String user_sound_wave_source;//用户 头像声波source，结合麦上头像一起解析
    private String user_charm_level;
    private String user_rich_level;
    private String user_nickname;
    private String user_is_member;
    private String user_gender;
    private String user_birth;
    /**
     * Starts as "N", so getUserShowNew returns false on a fresh object until "Y" is stored; any
     * other value, including null, also reads as false.
     */
    private String user_show_new = "N";
    private String guardType;
    private String user_mount;
    private String user_mount_source;
    private String user_mount_name;
    private String user_nobility_source;
    private String user_title_source;
    private String user_entrance_effects_source;//用户 进场动效资源，结合用户进场动画一起解析
    /**
     * Read by isCp, which counts only the exact value "Y".
     */
    private String user_cp_flg;
    // 牌子名称（粉丝团、红牌、银牌）,
    // 用户在桌子中粉丝团等级
    private String fans_group_name;
    private String fans_group_user_level;

    private String user_agent_category; // 房主专属类型，1=精英陪玩，2=Vip，3=明星陪玩，为空=非房主
    private String enter_room_notify; // 进房全局提醒，0=无提醒，1=守护、普通提醒，2=守护、尊贵提醒
    private String intimacy_relation;//上麦提示1=普通用户上麦 2=铁粉上麦 3=蜜友上麦 4=CP上麦
    private String is_last_month_super_user;//上月是否是超惊用户
    private String user_bubble_source;//用户气泡


    public String getUser_bubble_source() {
        return user_bubble_source;
    }

    public void setUser_bubble_source(String user_bubble_source) {
        this.user_bubble_source = user_bubble_source;
    }

    public String getUser_avatar_frame_svga() {
        return user_avatar_frame_svga;
    }

    public void setUser_avatar_frame_svga(String user_avatar_frame_svga) {
        this.user_avatar_frame_svga = user_avatar_frame_svga;
    }

    /**
     * Declared after its accessors; Java resolves fields wherever they appear in the class, so the
     * getter and setter above work on it.
     */
    private String user_avatar_frame_svga;

    public String getIs_last_month_super_user() {
        return is_last_month_super_user;
    }

    public void setIs_last_month_super_user(String is_last_month_super_user) {
        this.is_last_month_super_user = is_last_month_super_user;
    }

    public String getIntimacy_relation() {
        return intimacy_relation;
    }

    public void setIntimacy_relation(String intimacy_relation) {
        this.intimacy_relation = intimacy_relation;
    }

    public String getEnter_room_notify() {
        return enter_room_notify;
    }

    public void setEnter_room_notify(String enter_room_notify) {
        this.enter_room_notify = enter_room_notify;
    }

    public String getUser_agent_category() {
        return user_agent_category;
    }

    public void setUser_agent_category(String user_agent_category) {
        this.user_agent_category = user_agent_category;
    }

    public String getFans_group_user_level() {
        return fans_group_user_level;
    }

    public void setFans_group_user_level(String fans_group_user_level) {
        this.fans_group_user_level = fans_group_user_level;
    }

    public String getFans_group_name() {
        return fans_group_name;
    }

    public void setFans_group_name(String fans_group_name) {
        this.fans_group_name = fans_group_name;
    }

    public String getUser_cp_flg() {
        return user_cp_flg;
    }

    public void setUser_cp_flg(String user_cp_flg) {
        this.user_cp_flg = user_cp_flg;
    }

    /**
     * Exact, case-sensitive match: "Y" gives true, while "y", "1", "" or null give false, because
     * the empty check short-circuits before equals runs.
     */
    public boolean isCp() {
        return !TextUtils.isEmpty(user_cp_flg) && "Y".equals(user_cp_flg);
    }


    /**
     * 是否显示“new”标签
     *
     * @return user_show_new 为 Y 时返回 true
     */
    public boolean getUserShowNew() {
        // Comparing from the literal side means a null user_show_new gives false instead of
        // throwing a NullPointerException.
        if ("Y".equals(user_show_new)) {
            return true;
        } else {
            return false;
        }
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * Only a non-empty id other than "0" counts, so null and "0" give false, while "00" or " "
     * give true because the check is an exact string comparison.
     */
    public boolean haveUserId() {
        // 用0来表示用户信息错误
        return !TextUtils.isEmpty(user_id) && !"0".equals(user_id);
    }

    public String getUser_number() {
        return user_number;
    }

    /**
     * Names longer than 6 characters keep their first 5 plus "...", so "abcdefg" (7) becomes
     * "abcde..."; a name of exactly 6 characters comes back whole, and null or empty is returned
     * unchanged, so callers can still receive null.
     */
    public String getUser_nicknameLength() {
        if (!TextUtils.isEmpty(user_nickname) && user_nickname.length() > 6) {
            return user_nickname.substring(0, 5) + "...";
        } else {
            return user_nickname;
        }
    }

    /**
     * Same pattern at a wider cut: more than 8 characters keep the first 7, so the 9-character
     * "abcdefghi" becomes "abcdefg..."; names of 8 or fewer are returned as they are.
     */
    public String getUser_nickname8() {
        if (!TextUtils.isEmpty(user_nickname) && user_nickname.length() > 8) {
            return user_nickname.substring(0, 7) + "...";
        } else {
            return user_nickname;
        }
    }

    /**
     * Widest variant: a name over 12 characters keeps its first 11 plus the three dots, so a
     * 13-character name becomes 11 characters followed by "..."; null passes through unchanged.
     */
    public String getUser_nickname12() {
        if (!TextUtils.isEmpty(user_nickname) && user_nickname.length() > 12) {
            return user_nickname.substring(0, 11) + "...";
        } else {
            return user_nickname;
        }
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

    /**
     * Stored untouched; the three truncating getters work from this value each time they are
     * called, so a later set also changes their output.
     */
    public void setUser_nickname(String user_nickname) {

        this.user_nickname = user_nickname;
    }

    public String getUser_is_member() {
        return user_is_member;
    }

    public void setUser_is_member(String user_is_member) {
        this.user_is_member = user_is_member;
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

    /**
     * Returns the raw flag text, which defaults to "N"; getUserShowNew gives the boolean reading
     * of the same field.
     */
    public String getUser_show_new() {
        return user_show_new;
    }

    /**
     * Any value is stored as given; only exactly "Y" later turns the new label on.
     */
    public void setUser_show_new(String user_show_new) {
        this.user_show_new = user_show_new;
    }

    public String getGuardType() {
        return guardType;
    }

    public void setGuardType(String guardType) {
        this.guardType = guardType;
    }

    public String getUser_mount() {
        return user_mount;
    }

    public void setUser_mount(String user_mount) {
        this.user_mount = user_mount;
    }

    public String getUser_mount_source() {
        return user_mount_source;
    }

    public void setUser_mount_source(String user_mount_source) {
        this.user_mount_source = user_mount_source;
    }

    public String getUser_mount_name() {
        return user_mount_name;
    }

    public void setUser_mount_name(String user_mount_name) {
        this.user_mount_name = user_mount_name;
    }

    public String getUser_nobility_source() {
        return user_nobility_source;
    }

    public void setUser_nobility_source(String user_nobility_source) {
        this.user_nobility_source = user_nobility_source;
    }

    public String getUser_title_source() {
        return user_title_source;
    }

    public void setUser_title_source(String user_title_source) {
        this.user_title_source = user_title_source;
    }

    public String getUser_entrance_effects_source() {
        return user_entrance_effects_source;
    }

    public void setUser_entrance_effects_source(String user_entrance_effects_source) {
        this.user_entrance_effects_source = user_entrance_effects_source;
    }
}
