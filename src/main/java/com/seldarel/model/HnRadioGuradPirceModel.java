/*
 * Holds three guard tiers, bronze, silver and gold, each with two String values: a price and a
 * single-day value. The six fields are flat rather than grouped by tier. Code that picks a tier
 * must choose the matching pair of getters itself, for example the gold price with the gold
 * single-day value.
 */
package com.seldarel.model;

public class HnRadioGuradPirceModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * All six values are Strings, so comparing or adding prices needs parsing first, and an unset
     * field stays null rather than 0.
     */
    public static class DBean {

        /**
         * Each tier keeps its price and single-day value in separate fields whose names differ
         * only in the tier word; a new tier needs both fields and both accessor pairs.
         */
        private String radio_room_guard_bronze_price;
        private String radio_room_guard_silver_price;
        private String radio_room_guard_gold_price;
        private String radio_room_guard_bronze_single_day;
        private String radio_room_guard_silver_single_day;
        private String radio_room_guard_gold_single_day;

        public String getRadio_room_guard_gold_single_day() {
            return radio_room_guard_gold_single_day;
        }

        public void setRadio_room_guard_gold_single_day(String radio_room_guard_gold_single_day) {
            this.radio_room_guard_gold_single_day = radio_room_guard_gold_single_day;
        }

        public String getRadio_room_guard_silver_single_day() {
            return radio_room_guard_silver_single_day;
        }

        public void setRadio_room_guard_silver_single_day(String radio_room_guard_silver_single_day) {
            this.radio_room_guard_silver_single_day = radio_room_guard_silver_single_day;
        }

        public String getRadio_room_guard_bronze_single_day() {
            return radio_room_guard_bronze_single_day;
        }

        public void setRadio_room_guard_bronze_single_day(String radio_room_guard_bronze_single_day) {
            this.radio_room_guard_bronze_single_day = radio_room_guard_bronze_single_day;
        }

        public String getRadio_room_guard_gold_price() {
            return radio_room_guard_gold_price;
        }

        public void setRadio_room_guard_gold_price(String radio_room_guard_gold_price) {
            this.radio_room_guard_gold_price = radio_room_guard_gold_price;
        }

        public String getRadio_room_guard_silver_price() {
            return radio_room_guard_silver_price;
        }

        public void setRadio_room_guard_silver_price(String radio_room_guard_silver_price) {
            this.radio_room_guard_silver_price = radio_room_guard_silver_price;
        }

        public String getRadio_room_guard_bronze_price() {
            return radio_room_guard_bronze_price;
        }

        public void setRadio_room_guard_bronze_price(String radio_room_guard_bronze_price) {
            this.radio_room_guard_bronze_price = radio_room_guard_bronze_price;
        }
    }
}
