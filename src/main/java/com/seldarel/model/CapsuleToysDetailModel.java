/*
 * Carries a response whose DBean holds a coin balance nested in ProfileBean, two coupon coin
 * amounts and a rule URL. Values are only stored and returned. An absent int key leaves 0, and an
 * absent object or string leaves null.
 */
package com.seldarel.model;

public class CapsuleToysDetailModel  extends BaseResponseModel {


    /**
     * d : {"oUserStatProfile":{"user_coin":56453335},"singleCouponCoinM":100,"singleCouponCoinS":200}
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
         * oUserStatProfile : {"user_coin":56453335}
         * singleCouponCoinM : 100
         * singleCouponCoinS : 200
         */

        private ProfileBean oUserStatProfile;
        /**
         * Not in the sample payload, so it may read as null.
         */
        private String rule_url;
        /**
         * Plain ints, so a missing key leaves 0, and callers cannot tell that apart from a real
         * cost of 0.
         */
        private int singleCouponCoinM;
        private int singleCouponCoinS;

        public ProfileBean getoUserStatProfile() {
            return oUserStatProfile;
        }

        public void setoUserStatProfile(ProfileBean oUserStatProfile) {
            this.oUserStatProfile = oUserStatProfile;
        }

        public String getRule_url() {
            return rule_url;
        }

        public void setRule_url(String rule_url) {
            this.rule_url = rule_url;
        }

        public int getSingleCouponCoinM() {
            return singleCouponCoinM;
        }

        public void setSingleCouponCoinM(int singleCouponCoinM) {
            this.singleCouponCoinM = singleCouponCoinM;
        }

        public int getSingleCouponCoinS() {
            return singleCouponCoinS;
        }

        public void setSingleCouponCoinS(int singleCouponCoinS) {
            this.singleCouponCoinS = singleCouponCoinS;
        }
    }

    /**
     * user_coin is an int, so it holds balances up to 2147483647; the sample value 56453335 fits
     * well inside that range.
     */
    public static class ProfileBean {
        /**
         * user_coin : 56453335
         */

        private int user_coin;

        public int getUser_coin() {
            return user_coin;
        }

        public void setUser_coin(int user_coin) {
            this.user_coin = user_coin;
        }
    }
}
