/*
 * Response wrapper whose DBean has no fields, so any data the reply carries is dropped and d shows
 * at most whether a payload was present.
 */
package com.seldarel.model;

import java.util.List;

public class HnRoomPartyRandomModel extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
    }
}
