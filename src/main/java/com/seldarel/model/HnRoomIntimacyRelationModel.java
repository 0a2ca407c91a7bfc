/*
 * Describes one intimacy relation between two users for display: category id, relation name, seat
 * source, both users' nicknames and avatars, an svga_url and text. It is a plain bean and does not
 * extend BaseResponseModel. The two nickname getters shorten long names in place, so reading a
 * nickname can change the stored field.
 */
package com.seldarel.model;

import android.text.TextUtils;

//亲密关系
public class HnRoomIntimacyRelationModel {
    private String intimacy_category_id;
    private String relation_name;
    private String seat_source;
     /**
     * user_nickname : ///
     * user_avatar : ///
     * relation_name : ///
     * seat_source : ///
     * to_user_nickname : ///
     * to_user_avatar : ///
     */

    private String user_nickname;
    private String user_avatar;
    private String to_user_nickname;
    private String to_user_avatar;


    public String getSvga_url() {
        return svga_url;
    }

    public void setSvga_url(String svga_url) {
        this.svga_url = svga_url;
    }

    private String svga_url;
    private String text;

    public String getIntimacy_category_id() {
        return intimacy_category_id;
    }

    public void setIntimacy_category_id(String intimacy_category_id) {
        this.intimacy_category_id = intimacy_category_id;
    }

    public String getRelation_name() {
        return relation_name;
    }

    public void setRelation_name(String relation_name) {
        this.relation_name = relation_name;
    }

    public String getSeat_source() {
        return seat_source;
    }

    public void setSeat_source(String seat_source) {
        this.seat_source = seat_source;
    }

    /**
     * Names longer than six characters become their first six plus "..": "abcdefgh" gives
     * "abcdef..". Names of six characters or fewer, empty names and null are returned as they are.
     */
    public String getTo_user_nickname() {

        if (!TextUtils.isEmpty(to_user_nickname) && to_user_nickname.length() > 6){
            // The shortened value is written back to the field, so later calls return it. A second
            // call leaves it unchanged, because "abcdef.." again maps to "abcdef..".
            to_user_nickname = to_user_nickname.substring(0,6) + "..";
        }
        return to_user_nickname;
    }

    public void setTo_user_nickname(String to_user_nickname) {
        this.to_user_nickname = to_user_nickname;
    }

    public String getTo_user_avatar() {
        return to_user_avatar;
    }

    public void setTo_user_avatar(String to_user_avatar) {
        this.to_user_avatar = to_user_avatar;
    }

    /**
     * Same six-character rule as getTo_user_nickname; it also rewrites the stored field on the
     * first read of a long name.
     */
    public String getUser_nickname() {

        if (!TextUtils.isEmpty(user_nickname) && user_nickname.length() > 6){
            user_nickname = user_nickname.substring(0,6) + "..";
        }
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

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
