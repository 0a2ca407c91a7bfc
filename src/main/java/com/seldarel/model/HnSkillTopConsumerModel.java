/*
 * Holds three avatar strings, for the user's own, an active and a new consumer, plus the active
 * consumer's access level name, all in d. Values are stored and returned without conversion, and d
 * stays null until setD assigns it.
 */
package com.seldarel.model;

public class HnSkillTopConsumerModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * No lazy defaults here: every getter returns null for a field that was never set.
     */
    public static class DBean {

        /**
         * Each avatar is kept as a plain string; the code does not check its format.
         */
        private String my_consumer_avatar;
        private String active_consumer_avatar;
        private String new_consumer_avatar;
        private String active_consumer_access_level_name;

        public String getMy_consumer_avatar() {
            return my_consumer_avatar;
        }

        public void setMy_consumer_avatar(String my_consumer_avatar) {
            this.my_consumer_avatar = my_consumer_avatar;
        }

        public String getActive_consumer_avatar() {
            return active_consumer_avatar;
        }

        public void setActive_consumer_avatar(String active_consumer_avatar) {
            this.active_consumer_avatar = active_consumer_avatar;
        }

        public String getNew_consumer_avatar() {
            return new_consumer_avatar;
        }

        public void setNew_consumer_avatar(String new_consumer_avatar) {
            this.new_consumer_avatar = new_consumer_avatar;
        }

        public String getActive_consumer_access_level_name() {
            return active_consumer_access_level_name;
        }

        public void setActive_consumer_access_level_name(String active_consumer_access_level_name) {
            this.active_consumer_access_level_name = active_consumer_access_level_name;
        }
    }
}
