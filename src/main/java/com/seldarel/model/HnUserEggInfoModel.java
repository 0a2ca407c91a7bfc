/*
 * Holds the egg-smashing payload in d: coin balance, hammers left, the coin cost per smash, a
 * gift-notice flag and a rule page address. Every field is stored and read as a plain value with
 * no checks.
 */
package com.seldarel.model;

public class HnUserEggInfoModel extends BaseResponseModel {



    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {

        /**
         * Ints default to 0 when never set, so a missing count and a real zero look the same.
         * Nothing here keeps user_coin non-negative or relates it to eggs_hammer_coin.
         */
        private int user_coin; //用户当前金币数
        private int hammer_number; //剩余锤子个数
        private int eggs_hammer_coin; //每次消耗金额
        private String notice_gift_flg; //是否请求中奖礼物
        private String activity_rule_url;

        public int getUser_coin() {
            return user_coin;
        }

        public void setUser_coin(int user_coin) {
            this.user_coin = user_coin;
        }

        public int getHammer_number() {
            return hammer_number;
        }

        public void setHammer_number(int hammer_number) {
            this.hammer_number = hammer_number;
        }

        public int getEggs_hammer_coin() {
            return eggs_hammer_coin;
        }

        public void setEggs_hammer_coin(int eggs_hammer_coin) {
            this.eggs_hammer_coin = eggs_hammer_coin;
        }

        public String getNotice_gift_flg() {
            return notice_gift_flg;
        }

        public void setNotice_gift_flg(String notice_gift_flg) {
            this.notice_gift_flg = notice_gift_flg;
        }

        public String getActivity_rule_url() {
            return activity_rule_url;
        }

        public void setActivity_rule_url(String activity_rule_url) {
            this.activity_rule_url = activity_rule_url;
        }
    }
}
