/*
 * Models one page of community posts and tells a multi-type list adapter which layout each post
 * needs. The response field d holds paging counters and ItemsBean entries; each entry carries a
 * post's text, media, counters and author profile, mostly as strings. getItemType turns the
 * short_posts_type string into one of the four int constants declared at the top, so those strings
 * and ints must stay in step with the layouts the adapter registers. Two helper getters split the
 * comma-separated image string into lists, and getContent_state reports -1 where 0 is stored.
 */
package com.seldarel.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.seldarel.bean.HnUserBubbleBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HnCommunityListModel extends BaseResponseModel {

    /**
     * Type strings matched exactly and case-sensitively against short_posts_type in getItemType; a
     * value such as "Image" would not match and would fall back to the word layout.
     */
    public static final String CommunityWord = "word";
    public static final String CommunityImage = "image";
    public static final String CommunityVideo = "video";
    public static final String CommunityVoice = "voice";
    /**
     * View-type ids returned by getItemType; word posts and the fallback for unknown types share
     * 0, so the layout registered for 0 also renders any unrecognized or null post type.
     */
    public static final int CommunityWordType = 0;
    public static final int CommunityImageType = 1;
    public static final int CommunityVideoType = 2;
    public static final int CommunityVoiceType = 3;

    /**
     * Stays null until setD is called.
     */
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * One page of posts; the counters default to 0 and are stored as set, with no check that page
     * lies within pagetotal, while items stays null until setItems and getItems hands back the
     * same list reference.
     */
    public static class DBean {
    
        private int page;
        private int pagesize;
        private int pagetotal;
        private int total;
        private int prev;
        private int next;

        private List<ItemsBean> items;

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public int getPagesize() {
            return pagesize;
        }

        public void setPagesize(int pagesize) {
            this.pagesize = pagesize;
        }

        public int getPagetotal() {
            return pagetotal;
        }

        public void setPagetotal(int pagetotal) {
            this.pagetotal = pagetotal;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getPrev() {
            return prev;
        }

        public void setPrev(int prev) {
            this.prev = prev;
        }

        public int getNext() {
            return next;
        }

        public void setNext(int next) {
            this.next = next;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        /**
         * One post; Serializable lets it travel whole in an Intent or Bundle, and MultiItemEntity
         * lets a BaseRecyclerViewAdapterHelper multi-type adapter choose its layout through
         * getItemType. Java serialization writes every non-transient field, so a non-null
         * user_bubble_info or tag value must itself be serializable, or writing the object throws
         * NotSerializableException.
         */
        public static class ItemsBean implements Serializable, MultiItemEntity {

            private String short_posts_id;
            private String user_is_member;
            private String short_posts_is_selection;
            private String user_gender;
            private String user_id;
            private String user_rich_level;

            private String user_birth;
            private String user_online_flg;
            private String user_charm_level;
            private String user_member_expire_time;
            private String create_time;
            private String short_posts_update_time;
            private String short_posts_position;
            private String short_posts_word;
            /**
             * Comma-separated image entries held in one string; both list getters below split it
             * again on every call, with no caching.
             */
            private String short_posts_images;
            private String short_posts_video;
            private String short_posts_type;
            /**
             * Counters are ints that default to 0 when never set; they are not bounded or
             * validated here.
             */
            private int short_posts_watch_num;
            private int short_posts_comment_num;
            private int short_posts_gift_num;
            private int short_posts_like_num;
            private int short_posts_collect_num;
            private String posts_like_id;
            /**
             * Starts at -1 so an entry that never receives a value reads as -1; a 0 set later is
             * reported as -1 by the getter too.
             */
            private int content_state = -1;
            private String user_enter_room_id;
            private String user_avatar_frame_svga;
            private String user_frame_source;
            private String short_posts_voice_url;
            private String short_posts_media_duration;
            private String is_last_month_super_user;

            private String user_nickname;
            private String user_avatar;
            private String is_like_user;
            private String user_nobility_source;
            private String short_posts_selection_time;

            public String getUser_avatar_frame_svga() {
                return user_avatar_frame_svga;
            }

            public void setUser_avatar_frame_svga(String user_avatar_frame_svga) {
                this.user_avatar_frame_svga = user_avatar_frame_svga;
            }

            private String short_posts_mood_icon;

            public String getShort_posts_mood_icon() {
                return short_posts_mood_icon;
            }

            public void setShort_posts_mood_icon(String short_posts_mood_icon) {
                this.short_posts_mood_icon = short_posts_mood_icon;
            }

            private String short_posts_mood_word;

            public String getShort_posts_mood_word() {
                return short_posts_mood_word;
            }

            public void setShort_posts_mood_word(String short_posts_mood_word) {
                this.short_posts_mood_word = short_posts_mood_word;
            }

            public String getIs_last_month_super_user() {
                return is_last_month_super_user;
            }

            public void setIs_last_month_super_user(String is_last_month_super_user) {
                this.is_last_month_super_user = is_last_month_super_user;
            }

            public String getShort_posts_is_selection() {
                return short_posts_is_selection;
            }

            public void setShort_posts_is_selection(String short_posts_is_selection) {
                this.short_posts_is_selection = short_posts_is_selection;
            }

            public String getShort_posts_update_time() {
                return short_posts_update_time;
            }

            public void setShort_posts_update_time(String short_posts_update_time) {
                this.short_posts_update_time = short_posts_update_time;
            }

            /**
             * Stays null until setTag, so a post without tags may hold null rather than an empty
             * list and callers must check before iterating.
             */
            private List<TagBean> tag;

            public List<TagBean> getTag() {
                return tag;
            }

            public void setTag(List<TagBean> tag) {
                this.tag = tag;
            }

            /**
             * One tag as a text and an id, both plain strings; it is Serializable so that an
             * ItemsBean holding a non-null tag list can still be serialized.
             */
            public static class TagBean implements Serializable {
                private String short_posts_tag_text;

                public String getShort_posts_tag_text() {
                    return short_posts_tag_text;
                }

                public void setShort_posts_tag_text(String short_posts_tag_text) {
                    this.short_posts_tag_text = short_posts_tag_text;
                }

                public String getShort_posts_tag_id() {
                    return short_posts_tag_id;
                }

                public void setShort_posts_tag_id(String short_posts_tag_id) {
                    this.short_posts_tag_id = short_posts_tag_id;
                }

                private String short_posts_tag_id;
            }

            public String getIs_like_user() {
                return is_like_user;
            }

            public String getShort_posts_selection_time() {
                return short_posts_selection_time;
            }

            public void setShort_posts_selection_time(String short_posts_selection_time) {
                this.short_posts_selection_time = short_posts_selection_time;
            }

            public void setIs_like_user(String is_like_user) {
                this.is_like_user = is_like_user;
            }

            public String getUser_nobility_source() {
                return user_nobility_source;
            }

            public void setUser_nobility_source(String user_nobility_source) {
                this.user_nobility_source = user_nobility_source;
            }

            public String getUser_online_flg() {
                return user_online_flg;
            }

            public void setUser_online_flg(String user_online_flg) {
                this.user_online_flg = user_online_flg;
            }

            private HnUserBubbleBean user_bubble_info;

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

            public String getShort_posts_voice_url() {
                return short_posts_voice_url;
            }

            public void setShort_posts_voice_url(String short_posts_voice_url) {
                this.short_posts_voice_url = short_posts_voice_url;
            }

            public String getShort_posts_media_duration() {
                return short_posts_media_duration;
            }

            public void setShort_posts_media_duration(String short_posts_media_duration) {
                this.short_posts_media_duration = short_posts_media_duration;
            }

            public String getUser_enter_room_id() {
                return user_enter_room_id;
            }

            public void setUser_enter_room_id(String user_enter_room_id) {
                this.user_enter_room_id = user_enter_room_id;
            }

            public String getUser_number() {
                return user_number;
            }

            public void setUser_number(String user_number) {
                this.user_number = user_number;
            }

            private String user_number;

            public String getUser_is_superadmin() {
                return user_is_superadmin;
            }

            public void setUser_is_superadmin(String user_is_superadmin) {
                this.user_is_superadmin = user_is_superadmin;
            }

            private String user_is_superadmin;
            private String short_posts_is_top;

            public String getShort_posts_is_top() {
                return short_posts_is_top;
            }

            public void setShort_posts_is_top(String short_posts_is_top) {
                this.short_posts_is_top = short_posts_is_top;
            }

            // 0 is reported as -1; the stored value is left unchanged
            public int getContent_state() {
                // Example: after setContent_state(2) the getter returns 2, after
                // setContent_state(0) it returns -1, and with no set it returns the initial -1, so
                // a comparison of this getter against 0 never matches.
                if (content_state == 0) {
                    return -1;
                }
                return content_state;
            }

            /**
             * Stores the value unchanged, including 0; the 0-to-minus-one translation happens only
             * on read, so the field and the getter can disagree.
             */
            public void setContent_state(int content_state) {
                this.content_state = content_state;
            }

            public String getUser_birth() {
                return user_birth;
            }

            public void setUser_birth(String user_birth) {
                this.user_birth = user_birth;
            }

            public String getShort_posts_id() {
                return short_posts_id;
            }

            public void setShort_posts_id(String short_posts_id) {
                this.short_posts_id = short_posts_id;
            }

            public String getUser_is_member() {
                return user_is_member;
            }

            public void setUser_is_member(String user_is_member) {
                this.user_is_member = user_is_member;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

            public void setUser_avatar(String user_avatar) {
                this.user_avatar = user_avatar;
            }

            public String getUser_nickname() {
                return user_nickname;
            }

            public void setUser_nickname(String user_nickname) {
                this.user_nickname = user_nickname;
            }

            public String getUser_member_expire_time() {
                return user_member_expire_time;
            }

            public void setUser_member_expire_time(String user_member_expire_time) {
                this.user_member_expire_time = user_member_expire_time;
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

            public String getUser_gender() {
                return user_gender;
            }

            public void setUser_gender(String user_gender) {
                this.user_gender = user_gender;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getShort_posts_position() {
                return short_posts_position;
            }

            public void setShort_posts_position(String short_posts_position) {
                this.short_posts_position = short_posts_position;
            }

            public String getShort_posts_word() {
                return short_posts_word;
            }

            public void setShort_posts_word(String short_posts_word) {
                this.short_posts_word = short_posts_word;
            }

            public String getShort_posts_images() {
                return short_posts_images;
            }

            /**
             * Splits on every comma and wraps the array with Arrays.asList, which gives a
             * fixed-size list on which add or remove throws UnsupportedOperationException. A null
             * images string throws NullPointerException. Example: "a,b," gives [a, b], because
             * String.split drops trailing empty pieces.
             */
            public List<String> getShort_posts_images_list() {
                return Arrays.asList(getShort_posts_images().split(","));
            }

            // With four images, an "empty" placeholder is inserted at index 2
            public List<String> getShort_posts_images_list_show() {
                // As in getShort_posts_images_list, split runs on the raw string, so a null images
                // value throws NullPointerException before any check below.
                String[] list_img = getShort_posts_images().split(",");
                // The length test fails only when every piece is empty and trailing, e.g. ",,"
                // splits to no elements, so that input returns null instead of a list.
                if (null != list_img && list_img.length >= 1) {
                    // Copies into a new ArrayList because the list from Arrays.asList is
                    // fixed-size and would reject the insertion below.
                    List<String> list = new ArrayList<>();
                    list.addAll(Arrays.asList(list_img));
                    // Example: "a,b,c,d" becomes [a, b, empty, c, d], five entries, while three or
                    // five images come back with their count unchanged.
                    if (list.size() == 4) {
                        list.add(2, "empty");
                    }
                    return list;
                } else {
                    return null;
                }


            }

            /**
             * Stored as given; nothing is split or validated until one of the list getters runs,
             * so a malformed string shows up only there.
             */
            public void setShort_posts_images(String short_posts_images) {
                this.short_posts_images = short_posts_images;

            }

            public String getShort_posts_video() {
                return short_posts_video;
            }

            public void setShort_posts_video(String short_posts_video) {
                this.short_posts_video = short_posts_video;
            }

            public String getShort_posts_type() {
                return short_posts_type;
            }

            public void setShort_posts_type(String short_posts_type) {
                this.short_posts_type = short_posts_type;
            }

            public int getShort_posts_watch_num() {
                return short_posts_watch_num;
            }

            public void setShort_posts_watch_num(int short_posts_watch_num) {
                this.short_posts_watch_num = short_posts_watch_num;
            }

            public int getShort_posts_comment_num() {
                return short_posts_comment_num;
            }

            public void setShort_posts_comment_num(int short_posts_comment_num) {
                this.short_posts_comment_num = short_posts_comment_num;
            }

            public int getShort_posts_gift_num() {
                return short_posts_gift_num;
            }

            public void setShort_posts_gift_num(int short_posts_gift_num) {
                this.short_posts_gift_num = short_posts_gift_num;
            }

            public int getShort_posts_like_num() {
                return short_posts_like_num;
            }

            public void setShort_posts_like_num(int short_posts_like_num) {
                this.short_posts_like_num = short_posts_like_num;
            }

            public int getShort_posts_collect_num() {
                return short_posts_collect_num;
            }

            public void setShort_posts_collect_num(int short_posts_collect_num) {
                this.short_posts_collect_num = short_posts_collect_num;
            }

            public String getPosts_like_id() {
                return posts_like_id;
            }

            public void setPosts_like_id(String posts_like_id) {
                this.posts_like_id = posts_like_id;
            }

            /**
             * Compares constant-first with equals, so a null short_posts_type does not throw and
             * falls through to 0. Example: "video" returns 2, "voice" returns 3, and "gif" returns
             * 0, the same id as a word post.
             */
            @Override
            public int getItemType() {
                if (CommunityWord.equals(getShort_posts_type())) {
                    return CommunityWordType;
                } else if (CommunityImage.equals(getShort_posts_type())) {
                    return CommunityImageType;
                } else if (CommunityVideo.equals(getShort_posts_type())) {
                    return CommunityVideoType;
                } else if (CommunityVoice.equals(getShort_posts_type())) {
                    return CommunityVoiceType;
                }
                // The fallback equals CommunityWordType, so unknown types cannot be told apart
                // from word posts by view type; adding a type needs a new string and int constant
                // pair plus a branch above.
                return 0;
            }
        }
    }
}
