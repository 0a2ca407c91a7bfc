/*
 * Carries one result as a DBean in d, with flag, category, name and image text for a special goods
 * item and two score values. DBean implements Serializable, so it can be written as a Java
 * serialized object. Its fields are all strings or a long, so that works without changes.
 */
package com.seldarel.model;

import java.io.Serializable;

public class HnSignAddModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean implements Serializable {
        private String special_goods_flg;
        private String special_goods_category;
        private String special_goods_name;
        private String special_goods_image;
        /**
         * user_score is text while score is a long. They are separate fields, and no code here
         * converts one into the other. score reads as 0 when never set.
         */
        private String user_score;
        private long score;

        public String getUser_score() {
            return user_score;
        }

        public void setUser_score(String user_score) {
            this.user_score = user_score;
        }

        public long getScore() {
            return score;
        }

        public void setScore(long score) {
            this.score = score;
        }

        public String getSpecial_goods_flg() {
            return special_goods_flg;
        }

        public void setSpecial_goods_flg(String special_goods_flg) {
            this.special_goods_flg = special_goods_flg;
        }

        public String getSpecial_goods_category() {
            return special_goods_category;
        }

        public void setSpecial_goods_category(String special_goods_category) {
            this.special_goods_category = special_goods_category;
        }

        public String getSpecial_goods_name() {
            return special_goods_name;
        }

        public void setSpecial_goods_name(String special_goods_name) {
            this.special_goods_name = special_goods_name;
        }

        public String getSpecial_goods_image() {
            return special_goods_image;
        }

        public void setSpecial_goods_image(String special_goods_image) {
            this.special_goods_image = special_goods_image;
        }
    }
}
