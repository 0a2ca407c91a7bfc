package com.bellenor.live.ui.relationship.model;

import com.seldarel.model.BaseResponseModel;

/**
 * 申请建立亲密关系的回复（/user/user/applyForBuildRelation）：只看结果码与提示，申请本身等对方接受或拒绝。
 */
public class HnRelationShipApplyBuildModel extends BaseResponseModel {
}
