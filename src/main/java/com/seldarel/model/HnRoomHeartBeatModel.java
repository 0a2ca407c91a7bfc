/*
 * Models the live-room heartbeat response: d carries the room id, usable seat count, live state,
 * gift display flags, heat rank and PK step. Most of its values are Strings kept verbatim.
 * heart_gift_duration and pk_step are ints, so they read 0 when never set rather than null.
 */
package com.seldarel.model;

/**
 * 主题：直播间心跳
 */
public class HnRoomHeartBeatModel extends BaseResponseModel {


    /**
     * Heartbeat payload; it is null until assigned, so results of getD() need a null check.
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
         * room_id :
         * can_use_seat_count :
         * on_live_flg :
         * heart_gift_flg
         * heart_gift_duration
         */

        private String room_id;
        /**
         * The seat count arrives as text. A caller that needs a number must parse it, and a
         * missing value stays null here rather than becoming 0.
         */
        private String can_use_seat_count;
        private String on_live_flg;
        private String heart_gift_flg;
        private String fans_group_gift_flg;//粉丝团礼物展示
        private String live_hot_rank;//直播间热度
        /**
         * Primitive int, so an absent value cannot be told apart from an explicit 0.
         */
        private int heart_gift_duration;//心动值守护,每次点亮所产生的数值
        /**
         * Also a primitive int that defaults to 0; the setter enforces no range.
         */
        private int pk_step;

        public String getRoom_id() {
            return room_id;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        public String getLive_hot_rank() {
            return live_hot_rank;
        }

        public void setLive_hot_rank(String live_hot_rank) {
            this.live_hot_rank = live_hot_rank;
        }

        public String getFans_group_gift_flg() {
            return fans_group_gift_flg;
        }

        public void setFans_group_gift_flg(String fans_group_gift_flg) {
            this.fans_group_gift_flg = fans_group_gift_flg;
        }

        public int getPk_step() {
            return pk_step;
        }

        public void setPk_step(int pk_step) {
            this.pk_step = pk_step;
        }

        public String getCan_use_seat_count() {
            return can_use_seat_count;
        }

        public void setCan_use_seat_count(String can_use_seat_count) {
            this.can_use_seat_count = can_use_seat_count;
        }

        public String getOn_live_flg() {
            return on_live_flg;
        }

        public void setOn_live_flg(String on_live_flg) {
            this.on_live_flg = on_live_flg;
        }

        public String getHeart_gift_flg() {
            return heart_gift_flg;
        }

        public void setHeart_gift_flg(String heart_gift_flg) {
            this.heart_gift_flg = heart_gift_flg;
        }

        public int getHeart_gift_duration() {
            return heart_gift_duration;
        }

        public void setHeart_gift_duration(int heart_gift_duration) {
            this.heart_gift_duration = heart_gift_duration;
        }
    }
}
