/*
 * Holds the decoded payload of a user music list: a DBean wrapping ListBean entries that each
 * describe one music source by id, title, url and size, plus added, tag, local_path, playGifStatus
 * and upload_user_name fields. None of these types are Parcelable. The upload user name getter
 * shortens long names and writes the shortened value back into the field.
 */
package com.seldarel.model;

import android.text.TextUtils;

import java.util.List;

public class HnMusicListUserModel extends BaseResponseModel{

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One music source entry. Every String starts null and playGifStatus starts at 0 until
         * set.
         */
        public static class ListBean {

            private String music_source_id;
            private String music_source_title;
            private String music_source_url;
            private String music_source_size;
            private String added;
            private String tag;
            private String local_path;
            /**
             * Unlike the other fields it is an int, so an absent value reads as 0, never null.
             */
            private int playGifStatus;
            private String upload_user_name;

            public int getPlayGifStatus() {
                return playGifStatus;
            }

            public void setPlayGifStatus(int playGifStatus) {
                this.playGifStatus = playGifStatus;
            }

            public String getLocal_path() {
                return local_path;
            }

            public void setLocal_path(String local_path) {
                this.local_path = local_path;
            }

            public String getTag() {
                return tag;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }

            public String getAdded() {
                return added;
            }

            public void setAdded(String added) {
                this.added = added;
            }

            public String getMusic_source_id() {
                return music_source_id;
            }

            public void setMusic_source_id(String music_source_id) {
                this.music_source_id = music_source_id;
            }

            public String getMusic_source_title() {
                return music_source_title;
            }

            public void setMusic_source_title(String music_source_title) {
                this.music_source_title = music_source_title;
            }

            public String getMusic_source_url() {
                return music_source_url;
            }

            public void setMusic_source_url(String music_source_url) {
                this.music_source_url = music_source_url;
            }

            public String getMusic_source_size() {
                return music_source_size;
            }

            public void setMusic_source_size(String music_source_size) {
                this.music_source_size = music_source_size;
            }

            // Names longer than six characters are shortened in place with a ".." suffix
            public String getUpload_user_name() {
                // For "abcdefgh" the result is "abcdef.."; a later call sees eight characters and
                // again builds "abcdef..", so repeated calls give the same text. Names of six or
                // fewer characters, null and "" come back unchanged.
                if (!TextUtils.isEmpty(upload_user_name) && upload_user_name.length() > (6)) {
                    upload_user_name = upload_user_name.substring(0, 6) + "..";
                }
                return upload_user_name;
            }

            /**
             * Stores the full name; it is shortened only when the getter is next called, after
             * which the full name is gone.
             */
            public void setUpload_user_name(String upload_user_name) {
                this.upload_user_name = upload_user_name;
            }
        }
    }
}
