/*
 * Carries the conversation-list reply: d wraps user_dialog, and each entry is both the data and
 * one row of a multi-type list. Because UserDialogBean implements MultiItemEntity from
 * BaseRecyclerViewAdapterHelper, a multi-item adapter asks each entry for getItemType() to choose
 * its row layout, so itemType must hold a type the adapter has registered before the list is
 * shown. Text fields stay exactly as set, while unread and the two flags are primitives, so a
 * value that is never set reads as 0 or false rather than null.
 */
package com.seldarel.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.seldarel.bean.HnUserBubbleBean;
import java.util.List;

/**
 * Reply of the private-message list: one row per conversation.
 */
public class HnMessageListDataModel extends BaseResponseModel {
    /**
     * Null until setD runs; check it before reading user_dialog.
     */
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        /**
         * The same reference that was set is returned, not a copy, and it is null when never set,
         * so guard it before iterating.
         */
        private List<UserDialogBean> user_dialog;

        public List<UserDialogBean> getUser_dialog() {
            return user_dialog;
        }

        public void setUser_dialog(List<UserDialogBean> user_dialog) {
            this.user_dialog = user_dialog;
        }

        /**
         * One conversation: the other user, the last message and its time ("-1" = no time shown), the
         * unread count. itemType 0 is a user conversation, 1 a system/stranger entry.
         */
        public static class UserDialogBean implements MultiItemEntity {
            private String user_id;
            private String user_avatar;
            private String user_nickname;
            /**
             * This field and the two below it are text flags; nothing here parses them or checks
             * their values.
             */
            private String user_agent_category;
            private String is_last_month_super_user;
            private String user_group_flg;
            private String content;
            /**
             * Plain text, so the "-1" marker and a real time have the same type and only a string
             * comparison tells them apart.
             */
            private String update_time;
            private String user_frame_source;
            /**
             * A nested object that stays null when never set, so check it before reading any
             * bubble field.
             */
            private HnUserBubbleBean user_bubble_info;
            /**
             * Defaults to false when never set.
             */
            private boolean userShowNew;
            /**
             * Defaults to false when never set; read it through isLast_forbid().
             */
            private boolean last_forbid;
            /**
             * Defaults to 0, so an entry whose count was never set reads as having no unread
             * messages.
             */
            private int unread;
            /**
             * Defaults to 0, so an entry counts as a user conversation unless it is set to 1.
             */
            private int itemType;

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

            public String getUser_agent_category() {
                return user_agent_category;
            }

            public void setUser_agent_category(String user_agent_category) {
                this.user_agent_category = user_agent_category;
            }

            public String getIs_last_month_super_user() {
                return is_last_month_super_user;
            }

            public void setIs_last_month_super_user(String is_last_month_super_user) {
                this.is_last_month_super_user = is_last_month_super_user;
            }

            public String getUser_group_flg() {
                return user_group_flg;
            }

            public void setUser_group_flg(String user_group_flg) {
                this.user_group_flg = user_group_flg;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getUpdate_time() {
                return update_time;
            }

            public void setUpdate_time(String update_time) {
                this.update_time = update_time;
            }

            public String getUser_frame_source() {
                return user_frame_source;
            }

            public void setUser_frame_source(String user_frame_source) {
                this.user_frame_source = user_frame_source;
            }

            public HnUserBubbleBean getUser_bubble_info() {
                return user_bubble_info;
            }

            public void setUser_bubble_info(HnUserBubbleBean user_bubble_info) {
                this.user_bubble_info = user_bubble_info;
            }

            public boolean getUserShowNew() {
                return userShowNew;
            }

            public void setUserShowNew(boolean userShowNew) {
                this.userShowNew = userShowNew;
            }

            public boolean isLast_forbid() {
                return last_forbid;
            }

            public void setLast_forbid(boolean last_forbid) {
                this.last_forbid = last_forbid;
            }

            public int getUnread() {
                return unread;
            }

            public void setUnread(int unread) {
                this.unread = unread;
            }

            /**
             * Implements MultiItemEntity: the multi-item adapter calls this for each position and
             * picks the layout registered for the returned value.
             */
            public int getItemType() {
                return itemType;
            }

            public void setItemType(int itemType) {
                this.itemType = itemType;
            }
        }
    }
}
