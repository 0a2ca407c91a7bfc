/*
 * d reuses the wall list's ListBean, so the detail screen can bind it with the same code as a list
 * item.
 */
package com.seldarel.model;

/**
 * 表白墙详情：d 是这条表白（字段同表白墙列表项）。
 */
public class HnConfessionWallDetailModel extends BaseResponseModel {

    private HnWallModel.DBean.ListBean d;

    public HnWallModel.DBean.ListBean getD() {
        return d;
    }

    public void setD(HnWallModel.DBean.ListBean d) {
        this.d = d;
    }
}
