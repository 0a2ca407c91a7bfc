/*
 * Describes a start-up advertisement: the nested DBean holds the ad's id, name, image source and
 * category, where a tap leads (target category plus target info), a display duration and two
 * Y/N-style flags. The two constants give the target-category strings that callers can compare
 * against getStart_ad_target_category(). Everything except duration is a String, so unset fields
 * read as null and duration reads as 0.
 */
package com.seldarel.model;

public class HnAdvertisingModel extends BaseResponseModel {

    /**
     * The sample payload's start_ad_target_category is "room", which equals ClickRoom. ClickBanner
     * holds the same text as HnBannerModel.Externally, so both models share that code.
     */
    public static final String ClickBanner = "externally";
    public static final String ClickRoom = "room";

    /**
     * d : {"start_ad_id":"2","start_ad_name":"adasdasd","start_ad_source_category":"online_pictures","start_ad_target_category":"room","start_ad_target_info":"502","duration":1,"share_flg":"Y"}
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
         * Not in the sample payload. Like share_flg, whose sample value is "Y", it is a string
         * flag, so test it with equals on the text rather than as a boolean.
         */
        private String new_device_flg;
        /**
         * start_ad_id : 2
         * start_ad_name : adasdasd
         * start_ad_source_category : online_pictures
         * start_ad_target_category : room
         * start_ad_target_info : 502
         * duration : 1
         * share_flg : Y
         */

        private String start_ad_id;
        private String start_ad_name;
        /**
         * Separate from start_ad_source_category and absent from the sample, so it reads as null
         * unless something sets it.
         */
        private String start_ad_source;
        private String start_ad_source_category;
        private String start_ad_target_category;
        /**
         * Holds the target detail as text, for example "502" in the sample when the target
         * category is "room". A caller that needs a number must parse it and handle null.
         */
        private String start_ad_target_info;
        /**
         * The only numeric field here. A missing key leaves 0, and the code does not state its
         * unit.
         */
        private int duration;
        private String share_flg;

        public String getNew_device_flg() {
            return new_device_flg;
        }

        public void setNew_device_flg(String new_device_flg) {
            this.new_device_flg = new_device_flg;
        }

        public String getStart_ad_target_category() {
            return start_ad_target_category;
        }

        public void setStart_ad_target_category(String start_ad_target_category) {
            this.start_ad_target_category = start_ad_target_category;
        }

        public String getStart_ad_target_info() {
            return start_ad_target_info;
        }

        public void setStart_ad_target_info(String start_ad_target_info) {
            this.start_ad_target_info = start_ad_target_info;
        }

        public String getShare_flg() {
            return share_flg;
        }

        public void setShare_flg(String share_flg) {
            this.share_flg = share_flg;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public String getStart_ad_id() {
            return start_ad_id;
        }

        public void setStart_ad_id(String start_ad_id) {
            this.start_ad_id = start_ad_id;
        }

        public String getStart_ad_name() {
            return start_ad_name;
        }

        public void setStart_ad_name(String start_ad_name) {
            this.start_ad_name = start_ad_name;
        }

        public String getStart_ad_source() {
            return start_ad_source;
        }

        public void setStart_ad_source(String start_ad_source) {
            this.start_ad_source = start_ad_source;
        }

        public String getStart_ad_source_category() {
            return start_ad_source_category;
        }

        public void setStart_ad_source_category(String start_ad_source_category) {
            this.start_ad_source_category = start_ad_source_category;
        }
    }
}
