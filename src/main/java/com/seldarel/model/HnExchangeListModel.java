/*
 * Describes exchange options: d holds a list of ListBean entries plus one custom_exchange_combo of
 * the same shape. Each entry pairs a consume amount with a coin amount, together with an id and a
 * category. Only getCoin adds logic.
 */
package com.seldarel.model;

import android.text.TextUtils;

import java.util.List;

public class HnExchangeListModel extends BaseResponseModel {

    /**
     * list : [{"consume":"1","coin":"10"}]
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
         * A single entry outside the list, reusing ListBean; it is null when never set.
         */
        private ListBean custom_exchange_combo;
        private List<ListBean> list;

        public ListBean getCustom_exchange_combo() {
            return custom_exchange_combo;
        }

        public void setCustom_exchange_combo(ListBean custom_exchange_combo) {
            this.custom_exchange_combo = custom_exchange_combo;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            /**
             * consume : 1
             * coin : 10
             */

            private String combo_id;
            private String consume;
            private String coin;
            private String category;

            public String getCombo_id() {
                return combo_id;
            }

            public void setCombo_id(String combo_id) {
                this.combo_id = combo_id;
            }

            /**
             * TextUtils.isEmpty is true for both null and "", so either becomes "0"; the getter
             * writes "0" back into the field, so later reads see "0" too, while values like "10"
             * pass through unchanged.
             */
            public String getCoin() {
                if (TextUtils.isEmpty(coin)){
                    coin = "0";
                }
                return coin;
            }

            public void setCoin(String coin) {
                this.coin = coin;
            }

            public String getConsume() {
                return consume;
            }

            public void setConsume(String consume) {
                this.consume = consume;
            }

            public String getCategory() {
                return category;
            }

            public void setCategory(String category) {
                this.category = category;
            }
        }
    }
}
