/*
 * Holds sign-in state: a running total, today's flag and score, and a list of per-day
 * configuration entries. Each SigninConfigBean implements MultiItemEntity from the com.chad
 * adapter library, so a multi-type adapter can call getItemType to pick a layout for it. An entry
 * whose special flag is exactly "Y" reports SIGN_DAYEND, and every other entry reports
 * SIGN_DAYNOMAL. DBean and its entries implement Serializable.
 */
package com.seldarel.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class HnSignDetailModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }
    /**
     * The two item type values that getItemType returns. They must stay distinct, because an
     * adapter keys its layouts on them.
     */
    public static final int SIGN_DAYNOMAL = 1; //正常签到类型
    public static final int SIGN_DAYEND = 2; //特殊签到类型

    public static class DBean implements Serializable {
        /**
         * Shares its name with the field in each SigninConfigBean but belongs to the whole
         * response. Nothing here links the two.
         */
        private int user_signin_serial_total;
        /**
         * A string, not a boolean. No code in this class reads its value.
         */
        private String today_is_signin;
        private int today_score;
        private List<SigninConfigBean> signin_config;

        public int getUser_signin_serial_total() {
            return user_signin_serial_total;
        }

        public void setUser_signin_serial_total(int user_signin_serial_total) {
            this.user_signin_serial_total = user_signin_serial_total;
        }

        public String getToday_is_signin() {
            return today_is_signin;
        }

        public void setToday_is_signin(String today_is_signin) {
            this.today_is_signin = today_is_signin;
        }

        public int getToday_score() {
            return today_score;
        }

        public void setToday_score(int today_score) {
            this.today_score = today_score;
        }

        public List<SigninConfigBean> getSignin_config() {
            return signin_config;
        }

        public void setSignin_config(List<SigninConfigBean> signin_config) {
            this.signin_config = signin_config;
        }

        public static class SigninConfigBean implements MultiItemEntity, Serializable {
            private int user_signin_serial_total;
            private int user_signin_score;
            private String user_signin_special_flg;

            public int getUser_signin_serial_total() {
                return user_signin_serial_total;
            }

            public void setUser_signin_serial_total(int user_signin_serial_total) {
                this.user_signin_serial_total = user_signin_serial_total;
            }

            public int getUser_signin_score() {
                return user_signin_score;
            }

            public void setUser_signin_score(int user_signin_score) {
                this.user_signin_score = user_signin_score;
            }

            public String getUser_signin_special_flg() {
                return user_signin_special_flg;
            }

            public void setUser_signin_special_flg(String user_signin_special_flg) {
                this.user_signin_special_flg = user_signin_special_flg;
            }

            @Override
            public int getItemType() {
                // Putting the constant first means a null flag yields false instead of throwing.
                // The match is case-sensitive, so "y" or " Y" fall to the normal type. Example:
                // flag "Y" returns 2, while null or "N" returns 1.
                if ("Y".equals(getUser_signin_special_flg())) {
                    return SIGN_DAYEND;
                } else {
                    return SIGN_DAYNOMAL;
                }
            }
        }
    }
}
