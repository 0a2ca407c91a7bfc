/*
 * Holds the shared codes for a service-order flow: event bus tag strings, order status codes kept
 * as numeric strings, chat command result ints and refund state strings. The three static helpers
 * take a status code. One maps it to a display label that can depend on the isService flag. The
 * other two answer whether a result may be submitted or whether the order is in a refund state.
 * Each helper switches on the string, so a null code throws NullPointerException before any case
 * is tested.
 */
package com.hn.library.config;

public class HnSkillConstans {

    public static final String EventBus_SubmitResult = "EventBus_SubmitResult"; //提交代练结果
    public static final String EventBus_ChatChangeState = "EventBus_ChatChangeState"; //聊天类命令
    public static final String EventBus_ChangeOrderState = "EventBus_ChangeOrderState"; //订单状态改变
    public static final String EventBus_RefundRefuse_Apply = "EventBus_RefundRefuse_Apply"; //拒绝退款申请
    public static final String EventBus_ChatHintDialogShow = "EventBus_ChatHintDialogShow"; //聊天提示弹窗

    //============================================================================Order
    public static final String ORDER_WaitPay = "0"; //待付款
    public static final String ORDER_WaitTake = "1"; //待接单
    public static final String ORDER_WaitServe = "2"; //已接单待服务
    public static final String ORDER_Running = "3"; //进行中
    public static final String ORDER_WaitUserSure = "4"; //待用户确认
    public static final String ORDER_WaitComment = "5"; //待评论
    public static final String ORDER_Finish = "6";  //已完成
    public static final String ORDER_Cancel = "7";  //已取消
    public static final String ORDER_Refuse = "8";  //已拒绝
    public static final String ORDER_Refunding = "9";  //退款中
    public static final String ORDER_RefuseRefund = "10";  //拒绝退款
    public static final String ORDER_Appealing = "11";  //申诉中
    public static final String ORDER_CheckReject = "12";  //审核未通过
    public static final String ORDER_AdvancedApply = "13";  //待服务方同意提前结单
    public static final String ORDER_RefundFinish = "14";//已退款

    //============================================================================CHAT

    /**
     * 订单提交结果
     */
    public static final int CHAT_OrderSubmitResult = 1;
    /**
     * 用户同意提前结单
     */
    public static final int CHAT_OrderUserSureAdvanceServer = 1;
    /**
     * 用户拒绝提前结单
     */
    public static final int CHAT_OrderUserRefuseAdvanceServer = 2;
    /**
     * 用户确认完成
     */
    public static final int CHAT_OrderUserSureFinish = 1;
    /**
     * 接单结果 1接单 2拒绝
     */
    public static final int CHAT_OrderAcceptOrder = 1;
    public static final int CHAT_OrderRefuseOrder = 2;
    /**
     * 下单开始服务
     */
    public static final int CHAT_OrderClickNowServer = 1;
    /**
     * 自动开始服务
     */
    public static final int CHAT_OrderAutoStart = 3;
    /**
     * 用户取消订单
     */
    public static final int CHAT_OrderUserCancel = 3;
    /**
     * 用户评论订单
     */
    public static final int CHAT_OrderUserCommented = 1;

    public static final int CHAT_OrderHasOperation = 1008;//该操作已经进行

    //============================================================================Refund

    public static final String REFUND_Wait = "wait";//申诉中
    public static final String REFUND_Pass = "pass";//已同意
    public static final String REFUND_Deny = "deny";//双方协商拒绝
    public static final String REFUND_Appeal = "appeal";//进入客服处理
    public static final String REFUND_Admin = "admin";//客服处理结束

    /**
     * Maps a status code to a display label. Codes 2 and 13, and codes 4 and 12, give different
     * labels depending on isService. For example, "4" gives the in-progress label when isService
     * is false and the awaiting-confirmation label when it is true. Several codes share one label,
     * such as 9 with 10 and 5 with 6.
     */
    public static String getOrderList(String read, boolean isService) {
        switch (read) {
            case ORDER_Appealing: //11
                return "申诉中";

            case ORDER_RefuseRefund: //10
            case ORDER_Refunding: //9
                return "退款中";
            case ORDER_Refuse:
                return "已拒绝";

            case ORDER_RefundFinish: //14
                return "已退款";
            case ORDER_Cancel: //7
                return "已取消";
            case ORDER_Finish: //6
            case ORDER_WaitComment: //5
                return "已完成";
            case ORDER_Running: //3
                return "陪伴中";
            case ORDER_WaitServe: //2
            case ORDER_AdvancedApply: //13
                if (isService) {
                    return "待陪伴";
                }
                return "已接单";
            case ORDER_WaitTake:
                return "待接单";
            case ORDER_WaitPay:
                return "待付款";
            case ORDER_WaitUserSure: //4
            case ORDER_CheckReject://12
                if (!isService) {
                    return "陪伴中";
                }
                return "待确认";
        }
        // Any code not listed in the switch, including an unknown string, falls through to the
        // completed label.
        return "已完成";
    }

    /**
     * True only for code 3 (running) and code 12 (check rejected). Code 12 is tested with equals
     * after the switch, which gives the same result as another case label would.
     */
    public static boolean canSubmitResult(String read) {
        switch (read) {
            case ORDER_Running:
                return true;
        }
        if (ORDER_CheckReject.equals(read)) {
            return true;
        }
        return false;
    }

    /**
     * True for codes 9, 10, 11 and 14. Every other code, including 13, returns false.
     */
    public static boolean isRefund(String read) {
        switch (read) {
            case ORDER_Appealing:
            case ORDER_RefuseRefund:
            case ORDER_Refunding:
            case ORDER_RefundFinish:
                return true;
        }
        return false;
    }
}
