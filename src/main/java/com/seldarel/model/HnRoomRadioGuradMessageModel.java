/*
 * Models a guard-information response. d carries the user's coin balance and, for each of the
 * gold, silver and bronze tiers, a _flg string and a _show string. All seven values are Strings
 * stored unchanged, and nothing links a tier's flag to its show value or checks them.
 */
package com.seldarel.model;

//守护信息
public class HnRoomRadioGuradMessageModel extends BaseResponseModel {

    /**
     * d : {"user_coin":"//","gold_flg":"//","silver_flg":"//","bronze_flg":"//","gold_show":"//","silver_show":"//","bronze_show":"//"}
     */

    private DBean d;

    /**
     * Returns null until the payload is set.
     */
    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * Seven parallel string fields: user_coin plus a flag and a show field for each of three
     * tiers. Adding a tier means adding both its flag and its show field, with accessors.
     */
    public static class DBean {
        /**
         * user_coin : //
         * gold_flg : //
         * silver_flg : //
         * bronze_flg : //
         * gold_show : //
         * silver_show : //
         * bronze_show : //
         */

        private String user_coin;
        private String gold_flg;
        private String silver_flg;
        private String bronze_flg;
        private String gold_show;
        private String silver_show;
        private String bronze_show;

        /**
         * user_coin is text, so comparing it with a price requires parsing, and a missing value
         * reads as null rather than 0.
         */
        public String getUser_coin() {
            return user_coin;
        }

        public void setUser_coin(String user_coin) {
            this.user_coin = user_coin;
        }

        public String getGold_flg() {
            return gold_flg;
        }

        public void setGold_flg(String gold_flg) {
            this.gold_flg = gold_flg;
        }

        public String getSilver_flg() {
            return silver_flg;
        }

        public void setSilver_flg(String silver_flg) {
            this.silver_flg = silver_flg;
        }

        public String getBronze_flg() {
            return bronze_flg;
        }

        public void setBronze_flg(String bronze_flg) {
            this.bronze_flg = bronze_flg;
        }

        public String getGold_show() {
            return gold_show;
        }

        public void setGold_show(String gold_show) {
            this.gold_show = gold_show;
        }

        public String getSilver_show() {
            return silver_show;
        }

        public void setSilver_show(String silver_show) {
            this.silver_show = silver_show;
        }

        public String getBronze_show() {
            return bronze_show;
        }

        public void setBronze_show(String bronze_show) {
            this.bronze_show = bronze_show;
        }
    }
}
