package com.seldarel.model;

/**
 * 评论详情（调用方只把整个回复交给监听者，不读取其中字段）
 */
public class HnConfessionWallCommDetailModel extends BaseResponseModel {
}
