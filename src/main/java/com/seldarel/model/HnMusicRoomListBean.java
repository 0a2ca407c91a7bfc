/*
 * Holds the body of a room-list response. The root type adds one nested DBean to whatever
 * BaseResponseModel carries, and DBean pairs a rule_href string with a list of ListBean entries.
 * Every member is a plain field with a getter and setter, so nothing is checked or derived; a
 * reader walks getD(), then getList(), then each entry's getters. Every leaf value, including ids
 * and counts, is a String, so callers parse numbers themselves. Fields that are never set stay
 * null, and the list may be null rather than empty.
 */
package com.seldarel.model;

import java.util.List;

public class HnMusicRoomListBean extends BaseResponseModel {

    /**
     * Null until setD is called or the object is filled from data, so getD() callers must check it
     * before reading the list.
     */
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {

        private String rule_href;
        /**
         * Holds the exact List instance passed to setList, with no copy, so later changes a caller
         * makes to that list show up here.
         */
        private List<ListBean> list;

        public String getRule_href() {
            return rule_href;
        }

        public void setRule_href(String rule_href) {
            this.rule_href = rule_href;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Flat record that mixes game fields and team fields in one object. All nine scalar values
         * are Strings, so comparing a status or a count compares text; for example "2" and "02"
         * are different values.
         */
        public static class ListBean {

            private String music_game_id;
            private String music_game_room_number;
            private String music_game_music_question_id;
            private String music_game_question_id;
            private String music_game_status;
            private String music_team_id;
            private String music_team_host_user_id;
            private String music_team_user_number;
            private String music_team_status;
            /**
             * Stored by reference like the outer list and null when absent, so iterate it only
             * after a null check.
             */
            private List<String> user_list;

            public String getMusic_game_id() {
                return music_game_id;
            }

            public void setMusic_game_id(String music_game_id) {
                this.music_game_id = music_game_id;
            }

            public String getMusic_game_room_number() {
                return music_game_room_number;
            }

            public void setMusic_game_room_number(String music_game_room_number) {
                this.music_game_room_number = music_game_room_number;
            }

            public String getMusic_game_music_question_id() {
                return music_game_music_question_id;
            }

            public void setMusic_game_music_question_id(String music_game_music_question_id) {
                this.music_game_music_question_id = music_game_music_question_id;
            }

            public String getMusic_game_question_id() {
                return music_game_question_id;
            }

            public void setMusic_game_question_id(String music_game_question_id) {
                this.music_game_question_id = music_game_question_id;
            }

            public String getMusic_game_status() {
                return music_game_status;
            }

            public void setMusic_game_status(String music_game_status) {
                this.music_game_status = music_game_status;
            }

            public String getMusic_team_id() {
                return music_team_id;
            }

            public void setMusic_team_id(String music_team_id) {
                this.music_team_id = music_team_id;
            }

            public String getMusic_team_host_user_id() {
                return music_team_host_user_id;
            }

            public void setMusic_team_host_user_id(String music_team_host_user_id) {
                this.music_team_host_user_id = music_team_host_user_id;
            }

            public String getMusic_team_user_number() {
                return music_team_user_number;
            }

            public void setMusic_team_user_number(String music_team_user_number) {
                this.music_team_user_number = music_team_user_number;
            }

            public String getMusic_team_status() {
                return music_team_status;
            }

            public void setMusic_team_status(String music_team_status) {
                this.music_team_status = music_team_status;
            }

            public List<String> getUser_list() {
                return user_list;
            }

            public void setUser_list(List<String> user_list) {
                this.user_list = user_list;
            }
        }
    }
}
