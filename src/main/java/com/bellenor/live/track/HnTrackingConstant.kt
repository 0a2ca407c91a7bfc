/*
 * Holds the page-id strings for tracking records: login outcomes, the home rank, where a room was
 * entered from, and the skill-apply entry points. They are plain companion vals, not const, so
 * Java code reads them through the companion's getters.
 */
package com.bellenor.live.track

/**
 * 打点事件名（页面id）
 */
class HnTrackingConstant {
    companion object {
        /** 一键登录：取号成功 */
        val LOGIN_NUMBER = "login_number"
        /** 一键登录：SDK授权成功 */
        val LOGIN_SUCCESS_SDK = "login_success_sdk"
        /** 一键登录：SDK授权失败 */
        val LOGIN_FAILED_SDK = "login_failed_sdk"
        /** 本机号码登录接口成功 */
        val LOGIN_SUCCESS = "login_success"
        /** 本机号码登录接口失败 */
        val LOGIN_FAILED = "login_failed"

        /** 首页排行榜 */
        val HOME_RANK = "home_rank"

        /** 进房来源：派对列表 */
        val ENTER_ROOM_PARTY_LIST = "enter_room_party_list"
        /** 进房来源：首页推荐 */
        val ENTER_ROOM_HOME_RECOMMOND = "enter_room_home_recommond"
        /** 进房来源：banner */
        val ENTER_ROOM_BANNER = "enter_room_banner"

        /** 技能申请入口：技能管理 */
        val SKILL_APPLY_MANAGER = "skill_apply_manager"
        /** 技能申请入口：接单记录 */
        val SKILL_APPLY_ORDER_RECORD = "skill_apply_order_record"
    }
}
