/*
 * Describes a room search reply: the response base plus d, whose list holds one row per matching
 * room. Each row has ids, a number, a name, a cover image, a category and three Y/N flags. Rows
 * are mutable beans, so a list screen can keep them and rewrite a row in place, as it does the
 * collect flag. Gson fills the fields by name, and one field is renamed through SerializedName.
 */
package com.seldarel.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Room search reply: d.list, the rooms whose name or number matches the key.
 */
public class HnSearchResultRoomModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        /**
         * Null when the reply omits list. Callers must check it before iterating, because nothing
         * here substitutes an empty list.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /** Flags are "Y" or "N"; collectFlg (room_collect_flg) is changed locally after a collect toggle. */
        public static class ListBean {
            /**
             * Ids and the room number are kept as strings exactly as received, so a value with
             * leading zeros or letters survives intact. Compare them with equals, not as numbers.
             */
            private String room_id;
            private String room_user_id;
            private String room_number;
            private String room_name;
            private String room_cover;
            private String category_bg;
            private String room_category;
            private String room_open_flg;
            private String room_auth_flg;
            /**
             * Gson reads the key room_collect_flg into this field. The annotation, not the Java
             * name, ties the field to the reply, so renaming the field is harmless, but editing
             * the string breaks the mapping and leaves the field null.
             */
            @SerializedName("room_collect_flg")
            private String collectFlg;

            public String getRoom_id() {
                return room_id;
            }

            public void setRoom_id(String room_id) {
                this.room_id = room_id;
            }

            public String getRoom_user_id() {
                return room_user_id;
            }

            public void setRoom_user_id(String room_user_id) {
                this.room_user_id = room_user_id;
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

            public String getCategory_bg() {
                return category_bg;
            }

            public void setCategory_bg(String category_bg) {
                this.category_bg = category_bg;
            }

            public String getRoom_category() {
                return room_category;
            }

            public void setRoom_category(String room_category) {
                this.room_category = room_category;
            }

            public String getRoom_open_flg() {
                return room_open_flg;
            }

            public void setRoom_open_flg(String room_open_flg) {
                this.room_open_flg = room_open_flg;
            }

            public String getRoom_auth_flg() {
                return room_auth_flg;
            }

            public void setRoom_auth_flg(String room_auth_flg) {
                this.room_auth_flg = room_auth_flg;
            }

            public String getCollectFlg() {
                return collectFlg;
            }

            public void setCollectFlg(String collectFlg) {
                this.collectFlg = collectFlg;
            }
        }
    }
}
