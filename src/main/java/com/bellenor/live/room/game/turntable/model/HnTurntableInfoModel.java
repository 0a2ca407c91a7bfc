/*
 * Parsed description of the turntable game, reached through getD(), then getRule_text(), then
 * getTurntable_gift(). The only data it carries is the prize table, one TurntableGiftBean per
 * prize, with each value kept as the raw text the reply gave. No getter checks for null, so any
 * step of that chain can return null and callers must test it before going deeper.
 */
package com.bellenor.live.room.game.turntable.model;

import com.seldarel.model.BaseResponseModel;
import java.util.List;

/**
 * Turntable game info; its rule text lists the prizes with their odds.
 */
public class HnTurntableInfoModel extends BaseResponseModel {
    /**
     * Null when the reply has no body.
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
         * Despite its name, this holds structured prize data in a RuleTextBean rather than display
         * text.
         */
        private RuleTextBean rule_text;

        public RuleTextBean getRule_text() {
            return rule_text;
        }

        public void setRule_text(RuleTextBean rule_text) {
            this.rule_text = rule_text;
        }

        /**
         * Only a wrapper around the prize list; it adds no fields of its own.
         */
        public static class RuleTextBean {
            /**
             * Prizes keep the order of the reply's array; nothing here sorts them or removes
             * duplicates.
             */
            private List<TurntableGiftBean> turntable_gift;

            public List<TurntableGiftBean> getTurntable_gift() {
                return turntable_gift;
            }

            public void setTurntable_gift(List<TurntableGiftBean> turntable_gift) {
                this.turntable_gift = turntable_gift;
            }

            /**
             * One prize: extra id "-1" is a gift fragment, "-2" a dress-up fragment, otherwise a gift
             * with its own icon; name, number, odds (percent) and price text.
             */
            public static class TurntableGiftBean {
                private String turntable_detail_extra_id;
                private String turntable_detail_extra_icon;
                private String turntable_detail_extra_name;
                /**
                 * Item count as text; parse it before doing arithmetic with it.
                 */
                private String turntable_detail_extra_number;
                /**
                 * A percent value kept as text; if it can carry a fraction such as "2.5",
                 * Integer.parseInt would throw NumberFormatException, so read it as a decimal when
                 * a number is needed.
                 */
                private String turntable_detail_odds;
                /**
                 * Price text stored as given; nothing here formats it.
                 */
                private String turntable_detail_extra_detail;

                public String getTurntable_detail_extra_id() {
                    return turntable_detail_extra_id;
                }

                public void setTurntable_detail_extra_id(String turntable_detail_extra_id) {
                    this.turntable_detail_extra_id = turntable_detail_extra_id;
                }

                public String getTurntable_detail_extra_icon() {
                    return turntable_detail_extra_icon;
                }

                public void setTurntable_detail_extra_icon(String turntable_detail_extra_icon) {
                    this.turntable_detail_extra_icon = turntable_detail_extra_icon;
                }

                public String getTurntable_detail_extra_name() {
                    return turntable_detail_extra_name;
                }

                public void setTurntable_detail_extra_name(String turntable_detail_extra_name) {
                    this.turntable_detail_extra_name = turntable_detail_extra_name;
                }

                public String getTurntable_detail_extra_number() {
                    return turntable_detail_extra_number;
                }

                public void setTurntable_detail_extra_number(String turntable_detail_extra_number) {
                    this.turntable_detail_extra_number = turntable_detail_extra_number;
                }

                public String getTurntable_detail_odds() {
                    return turntable_detail_odds;
                }

                public void setTurntable_detail_odds(String turntable_detail_odds) {
                    this.turntable_detail_odds = turntable_detail_odds;
                }

                public String getTurntable_detail_extra_detail() {
                    return turntable_detail_extra_detail;
                }

                public void setTurntable_detail_extra_detail(String turntable_detail_extra_detail) {
                    this.turntable_detail_extra_detail = turntable_detail_extra_detail;
                }
            }
        }
    }
}
