/*
 * Plain holder with no behaviour. It arrives nested in the room reply as biding_set and crosses a
 * Parcel only inside that bean's JSON, because it is not Parcelable itself.
 */
package com.bellenor.live.room.model;

/**
 * The relation a biding ("竞拍") room is auctioning: the relation type and its length, the
 * starting price, and the total intimacy value gathered so far.
 */
public class BidingSet {
    /**
     * Category id as text, the same form as the ids in the auction config's categories.
     */
    private String intimacy_category_id;
    private String intimacy_category_name;
    /**
     * Days and price stay text, while intimacy_total is an int that reads 0 when absent.
     */
    private String intimacy_days;
    private String biding_price;
    /**
     * Changes only through the setter; nothing here adds to it.
     */
    private int intimacy_total;

    public String getIntimacy_category_id() {
        return intimacy_category_id;
    }

    public void setIntimacy_category_id(String intimacy_category_id) {
        this.intimacy_category_id = intimacy_category_id;
    }

    public String getIntimacy_category_name() {
        return intimacy_category_name;
    }

    public void setIntimacy_category_name(String intimacy_category_name) {
        this.intimacy_category_name = intimacy_category_name;
    }

    public String getIntimacy_days() {
        return intimacy_days;
    }

    public void setIntimacy_days(String intimacy_days) {
        this.intimacy_days = intimacy_days;
    }

    public String getBiding_price() {
        return biding_price;
    }

    public void setBiding_price(String biding_price) {
        this.biding_price = biding_price;
    }

    public int getIntimacy_total() {
        return intimacy_total;
    }

    public void setIntimacy_total(int intimacy_total) {
        this.intimacy_total = intimacy_total;
    }
}
