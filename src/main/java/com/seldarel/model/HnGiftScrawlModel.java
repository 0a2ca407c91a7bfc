/*
 * Holds a response whose payload carries time, user_coin and user_score strings plus one flat list
 * of gift items. The list reuses the ItemsBean type from HnGiftListModel instead of grouping items
 * by category, so code written for that item type accepts items from either response.
 */
package com.seldarel.model;

import java.util.List;

public class HnGiftScrawlModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * Unlike HnGiftListModel.DBean, this payload does not implement Serializable, so Java
     * serialization of it throws rather than writing it.
     */
    public static class DBean {
        private String time;
        private String user_coin;
        private String user_score;
        private List<HnGiftListModel.DBean.GiftBean.ItemsBean> list;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getUser_coin() {
            return user_coin;
        }

        public void setUser_coin(String user_coin) {
            this.user_coin = user_coin;
        }

        public String getUser_score() {
            return user_score;
        }

        public void setUser_score(String user_score) {
            this.user_score = user_score;
        }

        public List<HnGiftListModel.DBean.GiftBean.ItemsBean> getList() {
            return list;
        }

        public void setList(List<HnGiftListModel.DBean.GiftBean.ItemsBean> list) {
            this.list = list;
        }
    }
}
