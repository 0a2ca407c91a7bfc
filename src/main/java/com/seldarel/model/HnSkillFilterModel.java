/*
 * Wraps a list of price ranges in d for a skill filter. Each range has two int bounds and a
 * checked flag that screens flip as the user picks a range.
 */
package com.seldarel.model;

import java.util.List;

/**
 * 技能筛选配置：可选的价格区间 price（min / max，单位为平台币）；isCheck 只在本地记录选中状态。
 */
public class HnSkillFilterModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        private List<PriceBean> price;

        public List<PriceBean> getPrice() {
            return price;
        }

        public void setPrice(List<PriceBean> price) {
            this.price = price;
        }

        public static class PriceBean {
            /**
             * A missing bound deserializes as 0, not null, so a range of 0 to 0 cannot be told
             * apart from one the reply left out. Nothing here checks that min is at most max.
             */
            private int min;
            private int max;
            /**
             * Starts false on every parsed row. Its accessors are isCheck() and setCheck(boolean).
             */
            private boolean isCheck;

            public int getMin() {
                return min;
            }

            public void setMin(int min) {
                this.min = min;
            }

            public int getMax() {
                return max;
            }

            public void setMax(int max) {
                this.max = max;
            }

            public boolean isCheck() {
                return isCheck;
            }

            public void setCheck(boolean check) {
                isCheck = check;
            }
        }
    }
}
