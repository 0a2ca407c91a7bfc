/*
 * One class serves several push kinds. Each push fills only the fields it uses and leaves the
 * others null, so readers must check the field they need.
 */
package com.seldarel.bean;

import com.seldarel.model.HnSkillOrderCenterModel;

/**
 * IM 推送消息体：EventBus 把解析后的推送（type 之外的 data 部分）交给各页面。
 * 服务订单推送（"order_demand"）在 data.order_center 中带一条派单中心订单。
 */
public class HnImMessageBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /** 服务订单推送带来的订单，其余推送为 null */
        private HnSkillOrderCenterModel.DBean.ListBean order_center;

        public HnSkillOrderCenterModel.DBean.ListBean getOrder_center() {
            return order_center;
        }

        public void setOrder_center(HnSkillOrderCenterModel.DBean.ListBean order_center) {
            this.order_center = order_center;
        }

        /** 房间随机红包推送（rand_reward_start）：红包 id、剩余秒数、公屏提示 */
        private String rand_reward_id;
        /**
         * The remaining time is a string of seconds, so parse it before running a countdown on it;
         * for example, "30" gives 30 seconds.
         */
        private String end_duration;
        private String msg_show;

        /**
         * The reward fields have getters but no setters, so their values come only from parsing
         * the message.
         */
        public String getRand_reward_id() {
            return rand_reward_id;
        }

        public String getEnd_duration() {
            return end_duration;
        }

        public String getMsg_show() {
            return msg_show;
        }
    }
}
