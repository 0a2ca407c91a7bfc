/*
 * Holds the parsed reply to a red packet's detail: totals and this user's share in d, plus one
 * ListBean per claimed share. Every accessor passes its field straight through with no conversion.
 * Amounts and counts stay strings, while the two times are primitive longs.
 */
package com.example.redpacketlibrary.bean;

import com.seldarel.model.BaseResponseModel;

import java.util.List;

/**
 * Reply of /live/redenvelopet/RedEnvelopeDetail (t_id): who claimed a red packet and how much.
 * <p>
 * Amounts and counts are numeric strings. d.money is the packet's total, d.surplus_money what is
 * still unclaimed, d.list_count how many shares are still unclaimed, d.my_get_money this user's
 * share ("0" or empty when none); d.state is "over" once every share is gone, and then
 * d.start_time / d.over_time (unix seconds) tell how long that took.
 */
public class LyRedpacketDetailModel extends BaseResponseModel {

    /**
     * d stays null until it is set, so callers check getD() before reading its fields.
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
         * The list has one entry per claimed share and is null when the reply carries no list.
         */
        private List<ListBean> list;
        private String user_nickname;
        /**
         * Both "0" and an empty value mean no share, so any check for a share has to treat them
         * alike.
         */
        private String my_get_money;
        private String state;
        /**
         * As primitives, both times read 0 when absent. For example, start_time 1000 and over_time
         * 1045 mean the packet emptied in 45 seconds.
         */
        private long start_time;
        private long over_time;
        /**
         * The count is a string, so it is parsed before any arithmetic; for example, "0" together
         * with state "over" means nothing is left.
         */
        private String list_count;
        private String money;
        /**
         * money and surplus_money are both strings. The part already claimed is money minus
         * surplus_money, for example "10" minus "4" gives 6, and it needs both values parsed
         * first.
         */
        private String surplus_money;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public void setUser_nickname(String user_nickname) {
            this.user_nickname = user_nickname;
        }

        public String getMy_get_money() {
            return my_get_money;
        }

        public void setMy_get_money(String my_get_money) {
            this.my_get_money = my_get_money;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public long getStart_time() {
            return start_time;
        }

        public void setStart_time(long start_time) {
            this.start_time = start_time;
        }

        public long getOver_time() {
            return over_time;
        }

        public void setOver_time(long over_time) {
            this.over_time = over_time;
        }

        public String getList_count() {
            return list_count;
        }

        public void setList_count(String list_count) {
            this.list_count = list_count;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getSurplus_money() {
            return surplus_money;
        }

        public void setSurplus_money(String surplus_money) {
            this.surplus_money = surplus_money;
        }

        /** One claimed share. luck_user_flg is "Y" for the largest share (手气最佳). */
        public static class ListBean {
            private String user_avatar;
            private String user_nickname;
            /**
             * The claim time is kept as the server's text and is not converted here.
             */
            private String create_time;
            private String money;
            /**
             * Only the exact value "Y" marks the best share; any other value, null included, means
             * an ordinary share.
             */
            private String luck_user_flg;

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

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getLuck_user_flg() {
                return luck_user_flg;
            }

            public void setLuck_user_flg(String luck_user_flg) {
                this.luck_user_flg = luck_user_flg;
            }
        }
    }
}
