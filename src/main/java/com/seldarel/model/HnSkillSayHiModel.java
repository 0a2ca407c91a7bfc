/*
 * Holds a technician's greeting setup in d: the auto-greet flag and two lists of greetings, one
 * for each target gender, sharing one row type. A row is either text or a voice clip, told apart
 * by category, and carries its review status. The same content field holds the text or the clip
 * address. A client-side playing flag lets a list mark the row being played.
 */
package com.seldarel.model;

import java.util.List;

/**
 * 技能用户的打招呼语列表：自动搭讪开关，发给女生 / 男生的两组招呼语（文字或语音）。
 */
public class HnSkillSayHiModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        private String auto_chat_up_flg; // Y 开启自动搭讪
        /**
         * Both lists use the same ListBean, so code handling a row need not know which list it
         * came from. Either list is null when its key is missing.
         */
        private List<ListBean> female_list;
        private List<ListBean> male_list;

        public String getAuto_chat_up_flg() {
            return auto_chat_up_flg;
        }

        public void setAuto_chat_up_flg(String auto_chat_up_flg) {
            this.auto_chat_up_flg = auto_chat_up_flg;
        }

        public List<ListBean> getFemale_list() {
            return female_list;
        }

        public void setFemale_list(List<ListBean> female_list) {
            this.female_list = female_list;
        }

        public List<ListBean> getMale_list() {
            return male_list;
        }

        public void setMale_list(List<ListBean> male_list) {
            this.male_list = male_list;
        }

        public static class ListBean {
            /**
             * An int, so a missing key also reads as 0, the placeholder value. Real rows are told
             * apart by a non-zero id, and say_hi_id holds the server's own id string.
             */
            private int id; // 0 表示“点击添加”占位项
            private String say_hi_id;
            private String content; // 文字内容，或语音地址
            private String category; // "1" 语音，"0" 文字
            /**
             * Text, not a number. Parse it before use, so "12" becomes 12, and guard against null
             * or empty values.
             */
            private String voice_duration; // 语音时长（秒）
            private String status; // "0" 审核中，"1" 已通过（可删除），"2" 未通过
            /**
             * Marked transient, so serializers that honor the modifier skip it. It therefore
             * starts false after parsing and is never written out.
             */
            private transient boolean playing; // 本地：是否正在播放

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getSay_hi_id() {
                return say_hi_id;
            }

            public void setSay_hi_id(String say_hi_id) {
                this.say_hi_id = say_hi_id;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCategory() {
                return category;
            }

            public void setCategory(String category) {
                this.category = category;
            }

            public String getVoice_duration() {
                return voice_duration;
            }

            public void setVoice_duration(String voice_duration) {
                this.voice_duration = voice_duration;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public boolean isPlaying() {
                return playing;
            }

            public void setPlaying(boolean playing) {
                this.playing = playing;
            }
        }
    }
}
