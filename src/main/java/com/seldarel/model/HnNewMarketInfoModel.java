/*
 * Holds a response payload: one DBean in d with description, voice, duration and status strings, a
 * rule page address, and a list of per-skill entries. Each entry keeps its id, name, three icon
 * values, price-related strings and a selection flag, all as Strings. No class here does more than
 * store and return values, and none supports Parcel.
 */
package com.seldarel.model;

import java.util.List;

public class HnNewMarketInfoModel extends BaseResponseModel {

    /**
     * Starts as null; getD returns it unchanged, so callers must check for null.
     */
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * Four accessor pairs carry a New_ prefix that their fields lack: getNew_market_user_desc and
     * setNew_market_user_desc read and write market_user_desc, and the voice_url, duration and
     * status pairs work the same way. The rule_url and list accessors match their field names
     * exactly.
     */
    public static class DBean {
        
        private String market_user_desc;
        /**
         * H5规则页连接
         */
        private String rule_url;
        private String market_user_voice_url;
        private String market_user_duration;


        private String market_user_status;
        /**
         * Starts as null and is returned without copying, so edits through getList change this
         * object's list.
         */
        private List<ListBean> list;

        public String getNew_market_user_desc() {
            return market_user_desc;
        }

        public void setNew_market_user_desc(String market_user_desc) {
            this.market_user_desc = market_user_desc;
        }

        public String getNew_market_user_voice_url() {
            return market_user_voice_url;
        }

        public void setNew_market_user_voice_url(String market_user_voice_url) {
            this.market_user_voice_url = market_user_voice_url;
        }

        public String getNew_market_user_duration() {
            return market_user_duration;
        }

        public void setNew_market_user_duration(String market_user_duration) {
            this.market_user_duration = market_user_duration;
        }

        public String getNew_market_user_status() {
            return market_user_status;
        }

        public void setNew_market_user_status(String market_user_status) {
            this.market_user_status = market_user_status;
        }


        public String getRule_url() {
            return rule_url;
        }

        public void setRule_url(String rule_url) {
            this.rule_url = rule_url;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One skill entry. All nine fields are Strings, and each icon field has its own accessors
         * with no fallback from one variant to another.
         */
        public static class ListBean {

            private String selected;
            private String skill_market_accompany;
            private String skill_market_unit;
            private String skill_market_coin;
            private String skill_id;
            private String skill_name;
            private String skill_icon;
            private String skill_icon_v2;
            private String skill_icon_v3;

            public String getSkill_id() {
                return skill_id;
            }

            public void setSkill_id(String skill_id) {
                this.skill_id = skill_id;
            }

            public String getSkill_name() {
                return skill_name;
            }

            public void setSkill_name(String skill_name) {
                this.skill_name = skill_name;
            }

            public String getSkill_icon() {
                return skill_icon;
            }

            public void setSkill_icon(String skill_icon) {
                this.skill_icon = skill_icon;
            }

            public String getSkill_icon_v2() {
                return skill_icon_v2;
            }

            public void setSkill_icon_v2(String skill_icon_v2) {
                this.skill_icon_v2 = skill_icon_v2;
            }

            public String getSkill_icon_v3() {
                return skill_icon_v3;
            }

            public void setSkill_icon_v3(String skill_icon_v3) {
                this.skill_icon_v3 = skill_icon_v3;
            }

            public String getSkill_market_accompany() {
                return skill_market_accompany;
            }

            public void setSkill_market_accompany(String skill_market_accompany) {
                this.skill_market_accompany = skill_market_accompany;
            }

            public String getSkill_market_unit() {
                return skill_market_unit;
            }

            public void setSkill_market_unit(String skill_market_unit) {
                this.skill_market_unit = skill_market_unit;
            }

            public String getSkill_market_coin() {
                return skill_market_coin;
            }

            public void setSkill_market_coin(String skill_market_coin) {
                this.skill_market_coin = skill_market_coin;
            }

            /**
             * Returns the raw string, which is null when it was never set; what counts as selected
             * is decided by the caller.
             */
            public String getSelected() {
                return selected;
            }

            public void setSelected(String selected) {
                this.selected = selected;
            }
        }
    }
}
