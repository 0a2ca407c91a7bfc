/*
 * Parsed list of rooms with active red packets: getD() gives a total count and a per-room list
 * with name, cover, count and description. The total and the per-room counts use different types,
 * Integer for the total and String in each entry. Summing the entries therefore needs parsing, and
 * comparing the sum with the total needs unboxing.
 */
package com.bellenor.live.room.model;

import com.seldarel.model.BaseResponseModel;

import java.util.List;

/**
 * Red packets being handed out in rooms right now: d.red_number is how many there are (the badge on
 * the red-envelope float), d.list the rooms that hold them.
 */
public class HnRedEnvelopeListModel extends BaseResponseModel {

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
         * Boxed Integer, so it stays null when the key is missing; assigning it to an int then
         * throws NullPointerException, so test for null first.
         */
        private Integer red_number;
        /**
         * May be null or empty; nothing here substitutes an empty list.
         */
        private List<ListBean> list;

        public Integer getRed_number() {
            return red_number;
        }

        public void setRed_number(Integer red_number) {
            this.red_number = red_number;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String room_id;
            private String room_name;
            private String room_cover;
            /**
             * Per-room count as text, e.g. "3", which must go through Integer.parseInt before it
             * can be added to anything.
             */
            private String red_number;
            private String red_des;

            public String getRoom_id() {
                return room_id;
            }

            public void setRoom_id(String room_id) {
                this.room_id = room_id;
            }

            public String getRoom_name() {
                return room_name;
            }

            public void setRoom_name(String room_name) {
                this.room_name = room_name;
            }

            public String getRoom_cover() {
                return room_cover;
            }

            public void setRoom_cover(String room_cover) {
                this.room_cover = room_cover;
            }

            public String getRed_number() {
                return red_number;
            }

            public void setRed_number(String red_number) {
                this.red_number = red_number;
            }

            public String getRed_des() {
                return red_des;
            }

            public void setRed_des(String red_des) {
                this.red_des = red_des;
            }
        }
    }
}
