/*
 * Holds a user-profile response: the payload d is a DBean of mostly string fields, plus nested
 * beans for a share card, profile images, the room tied to the user and received gifts. Callers
 * read d once the response is populated and pull single values through the getters; no method here
 * checks or converts values. Flag fields carry Y/N strings, several with an N default, and counts
 * such as fans, follows or posts stay as strings, so numeric use means parsing at the caller. The
 * outer model, DBean and every nested bean implement Serializable, so a filled instance can go
 * through Java serialization as one object graph, provided HnUserBubbleBean and the technician
 * list entries are serializable too.
 */
package com.seldarel.model;

import com.seldarel.bean.HnUserBubbleBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Extends BaseResponseModel, so whatever that base carries travels alongside the payload in d;
 * getD returns the stored object unchanged.
 */
public class HnUserMessageDetailModel extends BaseResponseModel implements Serializable {

    /**
     * 房间类型 hall=大厅，live=视频直播，music_game=音乐游戏，music_team=音乐开黑
     */
    public static final String ROOM_TYPE_Hall = "hall";
    /**
     * Compare room_type with these constants using equals rather than ==, since a room_type filled
     * from parsed data may be a different String instance. A room_type that matches none of the
     * four, null included, fits no constant, so code branching on them needs a default branch.
     */
    public static final String ROOM_TYPE_Live = "live";
    public static final String ROOM_TYPE_Music_Game = "music_game";
    public static final String ROOM_TYPE_Music_Team = "music_team";

    /**
     * Sole payload; null until setD runs, so callers must check getD() before reading any DBean
     * field.
     */
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * Profile payload. No constructor sets anything: every field starts null or zero except the
     * declared defaults, and each setter stores its argument as given, including null.
     */
    public static class DBean implements Serializable {
        private String text;
        private String user_id;
        private String user_number;
        private String user_nickname;
        private String user_avatar;
        private String user_avatar_frame;
        private String user_avatar_frame_svga;
        private String user_birth;
        private String user_gender;
        private String user_rich_level;
        private String user_charm_level;
        private String user_follow_total;
        private String user_fans_total;
        private String user_intro;
        private String user_voice_intro;
        private String user_voice_intro_duration;
        private String user_constellation;
        private String user_profession;
        private String user_city;
        /**
         * A separate object from this bean's own room_id and room_type below; the two room ids are
         * independent fields and neither setter updates the other.
         */
        private UserEnterRoomBean user_enter_room;
        private String user_follow_flg;
        private String user_black_flg;
        /**
         * Unlike technician_list, this list and user_image have plain getters, so they return null
         * when never set; guard before iterating.
         */
        private List<GiftListBean> gift_list;
        private ShareBean share;
        private List<UserImageBean> user_image;
        /**
         * Defaults to N, so getUserShowNew() reports false when no value is ever supplied;
         * setUser_show_new(null) drops this default, and the flag still reads false while
         * getUser_show_new then returns null.
         */
        private String user_show_new = "N";
        private String user_online_flg;
        /**
         * The N defaults on this and the next two flags hold only until a setter runs; passing
         * null replaces them with null, so compare with "Y".equals(...) rather than calling equals
         * on the field.
         */
        private String user_written_off_flg = "N";//已注销标志Y:是,N:否
        private String user_login_forbid_flg = "N";//封号标志 Y:是,N:否
        private String exists_technician_flg = "N";//是否存在大神 Y:是,N:否
        /**
         * Kept as a separate count, not derived from technician_list, and exists_technician_flg is
         * likewise its own field; nothing here keeps the three in step, so they can disagree.
         */
        private int technician_count = 0;//大神总人数
        private String user_nobility_source;
        private String user_rank_avatar;
        private String organization_name;
        private String room_id;  //房间id
        private String room_type;  //房间类型  hall=大厅，live=视频直播，music_game=音乐游戏，music_team=音乐开黑
        /**
         * Defaults to 0 and, like technician_count, is a plain int, so a missing value and a real
         * zero look the same.
         */
        private int room_count = 0; // 房间总数
        private String is_last_month_super_user; //是否是上月超神 Y:是,N:否
        private String organization_level_icon;
        private String profile_svga;
        private String user_agent_category;  // 用户标签

        /**
         * Declared as ArrayList rather than List, so setTechnician_list accepts only ArrayList
         * instances; its elements are the list bean type of HnSkillUserListModel's payload.
         */
        private ArrayList<HnSkillUserListModel.DBean.ListBean> technician_list; //大神头像列表
        /**
         * Primitive long, so an unset value reads as 0 rather than null.
         */
        private long say_hi_stay_duration;  //打招呼拍一拍多久时间未回复
        private HnUserBubbleBean user_bubble_info;

        private String user_profile_effects_source;//用户资料页面特效
        private String user_title_source;//用户头衔
        private String user_frame_source;
        private String user_posts_total;
        private String user_posts_voice_total;
        /**
         * A plain int, while the follow, fans and posts totals are strings; using them together in
         * arithmetic needs those strings parsed first.
         */
        private int user_stars;//总星数
        private String user_to_follow_flg;//被关注标志
        private String user_group_flg; // 成员标识 (Y:成员,N:非成员)

        public String getUser_group_flg() {
            return user_group_flg;
        }

        public void setUser_group_flg(String user_group_flg) {
            this.user_group_flg = user_group_flg;
        }

        public String getUser_avatar_frame_svga() {
            return user_avatar_frame_svga;
        }

        public void setUser_avatar_frame_svga(String user_avatar_frame_svga) {
            this.user_avatar_frame_svga = user_avatar_frame_svga;
        }

        public int getUser_stars() {
            return user_stars;
        }

        public void setUser_stars(int user_stars) {
            this.user_stars = user_stars;
        }

        public String getOrganization_level_icon() {
            return organization_level_icon;
        }

        public void setOrganization_level_icon(String organization_level_icon) {
            this.organization_level_icon = organization_level_icon;
        }

        public String getIs_last_month_super_user() {
            return is_last_month_super_user;
        }

        public void setIs_last_month_super_user(String is_last_month_super_user) {
            this.is_last_month_super_user = is_last_month_super_user;
        }

        public String getProfile_svga() {
            return profile_svga;
        }

        public void setProfile_svga(String profile_svga) {
            this.profile_svga = profile_svga;
        }

        public String getUser_agent_category() {
            return user_agent_category;
        }

        public void setUser_agent_category(String user_agent_category) {
            this.user_agent_category = user_agent_category;
        }

        /**
         * Lazily replaces a null list with a new empty ArrayList and stores it, so this getter
         * never returns null and callers may add to the result; after one call the field is
         * non-null even if the payload had no list. Example: with the field unset, two calls
         * return the same empty list, and an element added through the first result is seen
         * through the second.
         */
        public ArrayList<HnSkillUserListModel.DBean.ListBean> getTechnician_list() {
            if(technician_list == null){
                technician_list = new ArrayList<>();
            }
            return technician_list;
        }

        /**
         * Stores the argument as given; setting null is allowed, and the next getTechnician_list
         * call swaps it for a fresh empty list.
         */
        public void setTechnician_list(ArrayList<HnSkillUserListModel.DBean.ListBean> technician_list) {
            this.technician_list = technician_list;
        }

        public long getSay_hi_stay_duration() {
            return say_hi_stay_duration;
        }

        public void setSay_hi_stay_duration(long say_hi_stay_duration) {
            this.say_hi_stay_duration = say_hi_stay_duration;
        }

        public String getUser_to_follow_flg() {
            return user_to_follow_flg;
        }

        public void setUser_to_follow_flg(String user_to_follow_flg) {
            this.user_to_follow_flg = user_to_follow_flg;
        }

        public int getRoom_count() {
            return room_count;
        }

        public void setRoom_count(int room_count) {
            this.room_count = room_count;
        }

        public String getRoom_type() {
            return room_type;
        }

        public void setRoom_type(String room_type) {
            this.room_type = room_type;
        }

        public String getRoom_id() {
            return room_id;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getUser_profile_effects_source() {
            return user_profile_effects_source;
        }

        public void setUser_profile_effects_source(String user_profile_effects_source) {
            this.user_profile_effects_source = user_profile_effects_source;
        }

        public String getUser_title_source() {
            return user_title_source;
        }

        public void setUser_title_source(String user_title_source) {
            this.user_title_source = user_title_source;
        }

        public String getUser_posts_voice_total() {
            return user_posts_voice_total;
        }

        public void setUser_posts_voice_total(String user_posts_voice_total) {
            this.user_posts_voice_total = user_posts_voice_total;
        }

        public String getOrganization_name() {
            return organization_name;
        }

        public void setOrganization_name(String organization_name) {
            this.organization_name = organization_name;
        }

        public String getUser_rank_avatar() {
            return user_rank_avatar;
        }

        public void setUser_rank_avatar(String user_rank_avatar) {
            this.user_rank_avatar = user_rank_avatar;
        }

        public String getUser_nobility_source() {
            return user_nobility_source;
        }

        public void setUser_nobility_source(String user_nobility_source) {
            this.user_nobility_source = user_nobility_source;
        }

        public int getTechnician_count() {
            return technician_count;
        }

        public void setTechnician_count(int technician_count) {
            this.technician_count = technician_count;
        }

        public String getExists_technician_flg() {
            return exists_technician_flg;
        }

        public void setExists_technician_flg(String exists_technician_flg) {
            this.exists_technician_flg = exists_technician_flg;
        }

        public String getUser_login_forbid_flg() {
            return user_login_forbid_flg;
        }

        public void setUser_login_forbid_flg(String user_login_forbid_flg) {
            this.user_login_forbid_flg = user_login_forbid_flg;
        }

        public String getUser_written_off_flg() {
            return user_written_off_flg;
        }

        public void setUser_written_off_flg(String user_written_off_flg) {
            this.user_written_off_flg = user_written_off_flg;
        }

        public String getUser_online_flg() {
            return user_online_flg;
        }

        public void setUser_online_flg(String user_online_flg) {
            this.user_online_flg = user_online_flg;
        }

        public HnUserBubbleBean getUser_bubble_info() {
            return user_bubble_info;
        }

        public void setUser_bubble_info(HnUserBubbleBean user_bubble_info) {
            this.user_bubble_info = user_bubble_info;
        }

        public String getUser_frame_source() {
            return user_frame_source;
        }

        public void setUser_frame_source(String user_frame_source) {
            this.user_frame_source = user_frame_source;
        }

        public String getUser_show_new() {
            return user_show_new;
        }

        /**
         * Boolean view of user_show_new: true only for the exact string Y. For example Y gives
         * true, while N, lowercase y, an empty string or null all give false; the literal is the
         * receiver of equals, so null never throws.
         */
        public boolean getUserShowNew() {
            if ("Y".equals(user_show_new)) {
                return true;
            }
            return false;
        }

        /**
         * Only this setter changes user_show_new; both getters read the same field, so a value
         * stored here comes back as-is from getUser_show_new and as a Y test from getUserShowNew.
         */
        public void setUser_show_new(String user_show_new) {
            this.user_show_new = user_show_new;
        }

        /**
         * Returns the stored list itself, so changes made through the result change this bean;
         * null when never set.
         */
        public List<UserImageBean> getUser_image() {
            return user_image;
        }

        public void setUser_image(List<UserImageBean> user_image) {
            this.user_image = user_image;
        }

        public ShareBean getShare() {
            return share;
        }

        public void setShare(ShareBean share) {
            this.share = share;
        }

        public String getUser_posts_total() {
            return user_posts_total;
        }

        public void setUser_posts_total(String user_posts_total) {
            this.user_posts_total = user_posts_total;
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

        public String getUser_avatar_frame() {
            return user_avatar_frame;
        }

        public void setUser_avatar_frame(String user_avatar_frame) {
            this.user_avatar_frame = user_avatar_frame;
        }

        public String getUser_birth() {
            return user_birth;
        }

        public void setUser_birth(String user_birth) {
            this.user_birth = user_birth;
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

        public String getUser_charm_level() {
            return user_charm_level;
        }

        public void setUser_charm_level(String user_charm_level) {
            this.user_charm_level = user_charm_level;
        }

        public String getUser_follow_total() {
            return user_follow_total;
        }

        public void setUser_follow_total(String user_follow_total) {
            this.user_follow_total = user_follow_total;
        }

        public String getUser_fans_total() {
            return user_fans_total;
        }

        public void setUser_fans_total(String user_fans_total) {
            this.user_fans_total = user_fans_total;
        }

        public String getUser_intro() {
            return user_intro;
        }

        public void setUser_intro(String user_intro) {
            this.user_intro = user_intro;
        }

        public String getUser_voice_intro() {
            return user_voice_intro;
        }

        public void setUser_voice_intro(String user_voice_intro) {
            this.user_voice_intro = user_voice_intro;
        }

        /**
         * Returned as the stored string; a caller needing a number must parse it and handle null
         * or non-numeric text.
         */
        public String getUser_voice_intro_duration() {
            return user_voice_intro_duration;
        }

        public void setUser_voice_intro_duration(String user_voice_intro_duration) {
            this.user_voice_intro_duration = user_voice_intro_duration;
        }

        public String getUser_constellation() {
            return user_constellation;
        }

        public void setUser_constellation(String user_constellation) {
            this.user_constellation = user_constellation;
        }

        public String getUser_profession() {
            return user_profession;
        }

        public void setUser_profession(String user_profession) {
            this.user_profession = user_profession;
        }

        public String getUser_city() {
            return user_city;
        }

        public void setUser_city(String user_city) {
            this.user_city = user_city;
        }

        /**
         * May be null when no room object was supplied; check before reading its fields.
         */
        public UserEnterRoomBean getUser_enter_room() {
            return user_enter_room;
        }

        public void setUser_enter_room(UserEnterRoomBean user_enter_room) {
            this.user_enter_room = user_enter_room;
        }

        public String getUser_follow_flg() {
            return user_follow_flg;
        }

        public void setUser_follow_flg(String user_follow_flg) {
            this.user_follow_flg = user_follow_flg;
        }

        public String getUser_black_flg() {
            return user_black_flg;
        }

        public void setUser_black_flg(String user_black_flg) {
            this.user_black_flg = user_black_flg;
        }

        public List<GiftListBean> getGift_list() {
            return gift_list;
        }

        public void setGift_list(List<GiftListBean> gift_list) {
            this.gift_list = gift_list;
        }

        /**
         * Four independent strings for a share entry; no field is required or checked, so any may
         * be null.
         */
        public static class ShareBean implements Serializable {
            private String title;
            private String content;
            private String image;
            private String url;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        /**
         * The one-argument constructor fills the URL directly, so image entries for setUser_image
         * can be built by hand; the no-argument one leaves it null for a later setter.
         */
        public static class UserImageBean implements Serializable {
            public UserImageBean() {
            }

            public UserImageBean(String user_image_url) {
                this.user_image_url = user_image_url;
            }

            private String user_image_url;

            public String getUser_image_url() {
                return user_image_url;
            }

            public void setUser_image_url(String user_image_url) {
                this.user_image_url = user_image_url;
            }
        }

        /**
         * Describes a room tied to the user; all ten values, counts and flags included, are
         * strings with no defaults, so room_online_count needs parsing before numeric use.
         */
        public static class UserEnterRoomBean implements Serializable {
            private String room_id;
            private String room_number;
            private String room_name;
            private String room_cover;
            private String room_auth_flg;
            private String room_live_model;
            private String room_open_flg;
            private String room_online_count;
            private String room_category;
            private String room_user_id;

            public String getRoom_id() {
                return room_id;
            }

            public void setRoom_id(String room_id) {
                this.room_id = room_id;
            }

            public String getRoom_number() {
                return room_number;
            }

            public void setRoom_number(String room_number) {
                this.room_number = room_number;
            }

            public String getRoom_name() {
                return room_name;
            }

            public void setRoom_name(String room_name) {
                this.room_name = room_name;
            }

            public String getRoom_cover() {
                return room_cover;
            }

            public void setRoom_cover(String room_cover) {
                this.room_cover = room_cover;
            }

            public String getRoom_auth_flg() {
                return room_auth_flg;
            }

            public void setRoom_auth_flg(String room_auth_flg) {
                this.room_auth_flg = room_auth_flg;
            }

            public String getRoom_live_model() {
                return room_live_model;
            }

            public void setRoom_live_model(String room_live_model) {
                this.room_live_model = room_live_model;
            }

            public String getRoom_open_flg() {
                return room_open_flg;
            }

            public void setRoom_open_flg(String room_open_flg) {
                this.room_open_flg = room_open_flg;
            }

            public String getRoom_online_count() {
                return room_online_count;
            }

            public void setRoom_online_count(String room_online_count) {
                this.room_online_count = room_online_count;
            }

            public String getRoom_category() {
                return room_category;
            }

            public void setRoom_category(String room_category) {
                this.room_category = room_category;
            }

            public String getRoom_user_id() {
                return room_user_id;
            }

            public void setRoom_user_id(String room_user_id) {
                this.room_user_id = room_user_id;
            }
        }

        /**
         * One gift line: logo and name strings plus total_number, which is a string count, so
         * summing across gift_list means parsing each entry and skipping nulls.
         */
        public static class GiftListBean implements Serializable {
            private String gift_log_gift_logo;
            private String gift_log_gift_name;
            private String total_number;

            public String getGift_log_gift_logo() {
                return gift_log_gift_logo;
            }

            public void setGift_log_gift_logo(String gift_log_gift_logo) {
                this.gift_log_gift_logo = gift_log_gift_logo;
            }

            public String getGift_log_gift_name() {
                return gift_log_gift_name;
            }

            public void setGift_log_gift_name(String gift_log_gift_name) {
                this.gift_log_gift_name = gift_log_gift_name;
            }

            public String getTotal_number() {
                return total_number;
            }

            public void setTotal_number(String total_number) {
                this.total_number = total_number;
            }
        }
    }
}
