/*
 * Stores the filter choices for a skill listing as three int positions, for gender, sort order and
 * price. The values are kept without range checks, and the code here gives no meaning to
 * particular numbers, so reading them is left to the caller.
 */
package com.seldarel.bean;

/**
 * Describe: 技能广场筛选条件定义
 */
public class HnSkillFilterBean {

    /**
     * 性别
     */
    private int sexPos;

    /**
     * 排序方式
     */
    private int sortPos;

    /**
     * 价格
     */
    private int pricePos;

    /**
     * Parameter order is sex, sort, price; passing two of them in swapped order still compiles
     * without any warning.
     */
    public HnSkillFilterBean(int sex, int sort, int price) {
        this.sexPos = sex;
        this.sortPos = sort;
        this.pricePos = price;
    }

    public int getSexPos() {
        return sexPos;
    }

    public void setSexPos(int sexPos) {
        this.sexPos = sexPos;
    }

    public int getSortPos() {
        return sortPos;
    }

    public void setSortPos(int sortPos) {
        this.sortPos = sortPos;
    }

    public int getPricePos() {
        return pricePos;
    }

    public void setPricePos(int pricePos) {
        this.pricePos = pricePos;
    }
}
