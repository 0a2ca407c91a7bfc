/*
 * The cost arrives as a string, so callers must parse it before any arithmetic or comparison.
 */
package com.seldarel.model;

/**
 * Reply of /user/user/coinToUnbindRelation: d is the diamond cost of breaking the relation.
 */
public class BidingUnbindModel extends BaseResponseModel {

    private String d;

    public String getD() {
        return d;
    }

    public void setD(String d) {
        this.d = d;
    }
}
