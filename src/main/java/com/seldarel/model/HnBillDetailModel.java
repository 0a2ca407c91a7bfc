package com.seldarel.model;

/**
 * 金币账单详情（/user/profile/coinLogDetail、/user/profile/technicianCoinLogDetail）
 */
public class HnBillDetailModel extends BaseResponseModel {
}
