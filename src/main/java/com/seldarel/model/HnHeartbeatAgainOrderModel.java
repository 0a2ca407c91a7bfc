/*
 * Carries a single value, the user release order id, inside the payload d. getD() returns null
 * until setD is called, and the id stays null until its setter runs.
 */
package com.seldarel.model;

public class HnHeartbeatAgainOrderModel extends BaseResponseModel {

    private Order d;

    public Order getD() {
        return d;
    }

    public void setD(Order d) {
        this.d = d;
    }

    public static class Order {
        /** 用户呼唤订单id */
        private String user_release_order_id;

        public void setUser_release_order_id(String user_release_order_id) {
            this.user_release_order_id = user_release_order_id;
        }

        public String getUser_release_order_id() {
            return user_release_order_id;
        }
    }

}
