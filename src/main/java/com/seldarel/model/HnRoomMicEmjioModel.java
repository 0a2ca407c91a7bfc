/*
 * Models the list of seat emoticons available in a room. d wraps a list of entries, each with an
 * id, name, icon, animated gif and three nobility fields. Callers go getD(), getList(), then each
 * ListBean, and nothing checks for null along the way.
 */
package com.seldarel.model;

import java.util.List;

public class HnRoomMicEmjioModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One seat emoticon. The three nobility fields are independent of the emoticon fields, and
         * none is checked against another.
         */
        public static class ListBean {
            /**
             * seat_emoticon_id : aa
             * seat_emoticon_name : aa
             * seat_emoticon_icon : aa
             * seat_emoticon_gif : aa
             */

            private String nobility_name;//贵族名称；
            /**
             * Starts as "N", so a bean that never has this set reports "N" rather than null.
             * Calling the setter with null replaces it with null.
             */
            private String nobility_flg="N";//贵族标识；
            private String nobility_show_flg;//贵族效果标识

            private String seat_emoticon_id;
            private String seat_emoticon_name;
            private String seat_emoticon_icon;
            private String seat_emoticon_gif;

            public String getNobility_name() {
                return nobility_name;
            }

            public void setNobility_name(String nobility_name) {
                this.nobility_name = nobility_name;
            }

            /**
             * Returns the stored flag verbatim and leaves comparison to callers. There is no
             * boolean helper here, unlike user_show_new in the public-message model.
             */
            public String getNobility_flg() {
                return nobility_flg;
            }

            public void setNobility_flg(String nobility_flg) {
                this.nobility_flg = nobility_flg;
            }

            public String getNobility_show_flg() {
                return nobility_show_flg;
            }

            public void setNobility_show_flg(String nobility_show_flg) {
                this.nobility_show_flg = nobility_show_flg;
            }

            public String getSeat_emoticon_id() {
                return seat_emoticon_id;
            }

            public void setSeat_emoticon_id(String seat_emoticon_id) {
                this.seat_emoticon_id = seat_emoticon_id;
            }

            public String getSeat_emoticon_name() {
                return seat_emoticon_name;
            }

            public void setSeat_emoticon_name(String seat_emoticon_name) {
                this.seat_emoticon_name = seat_emoticon_name;
            }

            public String getSeat_emoticon_icon() {
                return seat_emoticon_icon;
            }

            public void setSeat_emoticon_icon(String seat_emoticon_icon) {
                this.seat_emoticon_icon = seat_emoticon_icon;
            }

            public String getSeat_emoticon_gif() {
                return seat_emoticon_gif;
            }

            public void setSeat_emoticon_gif(String seat_emoticon_gif) {
                this.seat_emoticon_gif = seat_emoticon_gif;
            }
        }
    }
}
