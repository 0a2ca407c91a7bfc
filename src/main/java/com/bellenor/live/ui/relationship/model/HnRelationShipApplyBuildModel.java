package com.bellenor.live.ui.relationship.model;

import com.seldarel.model.BaseResponseModel;

/**
 * 申请建立关系的结果
 */
public class HnRelationShipApplyBuildModel extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        private String apply_id;
        private String status;

        public String getApply_id() {
            return apply_id;
        }

        public void setApply_id(String apply_id) {
            this.apply_id = apply_id;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
