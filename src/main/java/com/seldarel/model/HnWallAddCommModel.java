package com.seldarel.model;

/**
 * 表白墙添加评论结果（调用方只把整个回复交给监听者，不读取其中字段）
 */
public class HnWallAddCommModel extends BaseResponseModel {
}
