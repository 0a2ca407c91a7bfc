/*
 * Only data can be read here. It has the same shape as a dispatch-center order, so the same order
 * views can show it.
 */
package com.seldarel.model;

/**
 * The push "match_technician_voice_calls" (IM custom message): data is the re-matched order.
 */
public class HnAgainOrderCenterModel {
    private String type;
    private HnSkillOrderCenterModel.DBean.ListBean data;

    public HnSkillOrderCenterModel.DBean.ListBean getData() {
        return data;
    }
}
