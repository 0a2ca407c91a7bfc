/*
 * Plain data holder for a public-chat history reply, filled from the response JSON by field name.
 * The reply body d holds a list of messages. Each message reaches the sender's frame source
 * through public_chat_extra and then fromUser. The snake_case field names match the JSON keys, so
 * renaming a field stops it from being filled. Any level can stay null when the reply omits it, so
 * readers must null-check d, list, the extra block and fromUser in turn.
 */
package com.bellenor.live.ui.chat.model;

import com.seldarel.model.BaseResponseModel;

import java.io.Serializable;
import java.util.List;

/**
 * Latest public-chat messages: d.list, newest first, each with the sender's avatar and nickname,
 * the text and the extra block that carries the sender's head-wear frame.
 */
public class HnPublicChatHistoryModel extends BaseResponseModel {

    /**
     * Reply body; it stays null if the reply carries no d key.
     */
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean implements Serializable {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One message; any of its four fields stays null if the reply leaves that key out.
         */
        public static class ListBean implements Serializable {
            private String user_avatar;
            private String user_nickname;
            private String public_chat_content;
            private PublicChatExtraBean public_chat_extra;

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

            public String getPublic_chat_content() {
                return public_chat_content;
            }

            public void setPublic_chat_content(String public_chat_content) {
                this.public_chat_content = public_chat_content;
            }

            public PublicChatExtraBean getPublic_chat_extra() {
                return public_chat_extra;
            }

            public void setPublic_chat_extra(PublicChatExtraBean public_chat_extra) {
                this.public_chat_extra = public_chat_extra;
            }
        }

        /**
         * Wraps the sender object, so a message's frame source sits two levels down:
         * public_chat_extra, then fromUser.
         */
        public static class PublicChatExtraBean implements Serializable {
            private FromUserBean fromUser;

            public FromUserBean getFromUser() {
                return fromUser;
            }

            public void setFromUser(FromUserBean fromUser) {
                this.fromUser = fromUser;
            }
        }

        public static class FromUserBean implements Serializable {
            private String user_frame_source;

            public String getUser_frame_source() {
                return user_frame_source;
            }

            public void setUser_frame_source(String user_frame_source) {
                this.user_frame_source = user_frame_source;
            }
        }
    }
}
