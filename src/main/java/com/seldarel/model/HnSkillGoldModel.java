/*
 * Carries one page of patron rows in d.list. Each row holds profile strings, an online flag, a
 * greeting flag and an animation flag. A list screen changes the greeting flag and the animation
 * flag on a row after greeting, which is why the rows stay mutable through setters. A missing list
 * key leaves list null.
 */
package com.seldarel.model;

import java.util.List;

/**
 * 金主列表（我的金主/活跃金主/新客/首页）：分页 list；say_hi_can_flg 为 "N" 时已打过招呼，isShowAnim 仅本地使用。
 */
public class HnSkillGoldModel extends BaseResponseModel {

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

        public static class ListBean {
            private String user_id;
            private String user_avatar;
            private String user_nickname;
            private String user_gender;
            /**
             * Birth is kept as the raw string received. Any age shown is worked out by the reader,
             * and a null or malformed value reaches that reader unchanged.
             */
            private String user_birth;
            private String user_online_flg;
            private String user_intro;
            /**
             * Only "N" is documented as already greeted. A null from a missing key is neither "Y"
             * nor "N", so a check written as !"N".equals(flag) treats that row as greetable.
             */
            private String say_hi_can_flg;
            /**
             * Client-only state that starts false on every parsed row. It is lost when the page is
             * fetched again, because the new rows replace the old ones.
             */
            private boolean isShowAnim;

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

            public String getUser_gender() {
                return user_gender;
            }

            public void setUser_gender(String user_gender) {
                this.user_gender = user_gender;
            }

            public String getUser_birth() {
                return user_birth;
            }

            public void setUser_birth(String user_birth) {
                this.user_birth = user_birth;
            }

            public String getUser_online_flg() {
                return user_online_flg;
            }

            public void setUser_online_flg(String user_online_flg) {
                this.user_online_flg = user_online_flg;
            }

            public String getUser_intro() {
                return user_intro;
            }

            public void setUser_intro(String user_intro) {
                this.user_intro = user_intro;
            }

            public String getSay_hi_can_flg() {
                return say_hi_can_flg;
            }

            public void setSay_hi_can_flg(String say_hi_can_flg) {
                this.say_hi_can_flg = say_hi_can_flg;
            }

            public boolean isShowAnim() {
                return isShowAnim;
            }

            /**
             * The accessor pair follows the boolean bean convention: isShowAnim() to read and
             * setShowAnim(boolean) to write.
             */
            public void setShowAnim(boolean isShowAnim) {
                this.isShowAnim = isShowAnim;
            }
        }
    }
}
