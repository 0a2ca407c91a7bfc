/*
 * Holds one page of chat history: DBean carries a stranger flag and a list of message records, and
 * each ListBean stores the message id, sender and receiver ids, type, extra text, creation time
 * and a mute status. Every value, times included, is a String passed through unchanged. Callers
 * read getD(), then getList(), and interpret each record's fields themselves.
 */
package com.seldarel.model;

import java.util.List;

public class HnChatHistoryModel extends BaseResponseModel {


    /**
     * d : {"is_stranger":"N","list":[{"user_chat_id":"ID","user_chat_user_id":"用户ID","user_chat_receive_user_id":"接收用户ID","user_chat_type":"消息类型","user_chat_extra":"说明","user_chat_create_time":"创建时间","user_chat_forbid_flg":"禁言状态"}]}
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
         * is_stranger : N
         * list : [{"user_chat_id":"ID","user_chat_user_id":"用户ID","user_chat_receive_user_id":"接收用户ID","user_chat_type":"消息类型","user_chat_extra":"说明","user_chat_create_time":"创建时间","user_chat_forbid_flg":"禁言状态"}]
         */

        private String is_stranger;
        /**
         * Null when the key is absent. getList returns this same list object, not a copy.
         */
        private List<ListBean> list;

        /**
         * The sample value is "N". It is a string flag, so compare it with equals, and expect null
         * if the key is missing.
         */
        public String getIs_stranger() {
            return is_stranger;
        }

        public void setIs_stranger(String is_stranger) {
            this.is_stranger = is_stranger;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * All seven fields are Strings, ids included, so equality checks must use equals rather
         * than ==.
         */
        public static class ListBean {
            /**
             * user_chat_id : ID
             * user_chat_user_id : 用户ID
             * user_chat_receive_user_id : 接收用户ID
             * user_chat_type : 消息类型
             * user_chat_extra : 说明
             * user_chat_create_time : 创建时间
             * user_chat_forbid_flg : 禁言状态
             */

            private String user_chat_id;
            /**
             * The sender and receiver ids together tell whose side a message belongs to. Comparing
             * either id with the current user's id picks the direction.
             */
            private String user_chat_user_id;
            private String user_chat_receive_user_id;
            /**
             * A string code; the code does not list its allowed values.
             */
            private String user_chat_type;
            private String user_chat_extra;
            /**
             * Kept as text, not as a number or date. Sorting or comparing times needs parsing,
             * because text order matches time order only for fixed-width formats.
             */
            private String user_chat_create_time;
            /**
             * The mute status comes back as text, like the other flags in these models.
             */
            private String user_chat_forbid_flg;

            public String getUser_chat_id() {
                return user_chat_id;
            }

            public void setUser_chat_id(String user_chat_id) {
                this.user_chat_id = user_chat_id;
            }

            public String getUser_chat_user_id() {
                return user_chat_user_id;
            }

            public void setUser_chat_user_id(String user_chat_user_id) {
                this.user_chat_user_id = user_chat_user_id;
            }

            public String getUser_chat_receive_user_id() {
                return user_chat_receive_user_id;
            }

            public void setUser_chat_receive_user_id(String user_chat_receive_user_id) {
                this.user_chat_receive_user_id = user_chat_receive_user_id;
            }

            public String getUser_chat_type() {
                return user_chat_type;
            }

            public void setUser_chat_type(String user_chat_type) {
                this.user_chat_type = user_chat_type;
            }

            public String getUser_chat_extra() {
                return user_chat_extra;
            }

            public void setUser_chat_extra(String user_chat_extra) {
                this.user_chat_extra = user_chat_extra;
            }

            public String getUser_chat_create_time() {
                return user_chat_create_time;
            }

            public void setUser_chat_create_time(String user_chat_create_time) {
                this.user_chat_create_time = user_chat_create_time;
            }

            public String getUser_chat_forbid_flg() {
                return user_chat_forbid_flg;
            }

            public void setUser_chat_forbid_flg(String user_chat_forbid_flg) {
                this.user_chat_forbid_flg = user_chat_forbid_flg;
            }
        }
    }
}
