/*
 * Wraps the server's recharge, coin-ledger and payment-order endpoints as fire-and-forget OkGo
 * POST calls. Each request method builds its form parameters and resolves the path through
 * NetConstant.setHttpUrl. The parsed model goes to the one BaseRequestStateListener held in a
 * field, tagged with one of the public string constants so that one listener can tell the replies
 * apart. Callbacks read that field when they run, so a null listener silently drops the reply. The
 * payment methods also pull pay_model out of the reply and pass it as the listener's second
 * argument.
 */
package com.bellenor.live.biz;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.config.NetConstant;
import com.hn.library.okgocallback.HnHashMap;
import com.hn.library.okgocallback.JsonCallback;
import com.lzy.okgo.OkGo;
import com.seldarel.model.BaseResponseModel;
import com.seldarel.model.HnBillDetailModel;
import com.seldarel.model.HnBillModel;
import com.seldarel.model.HnRechargeCoinModel;
import com.seldarel.model.HnRechargeModel;
import com.bellenor.live.ui.account.model.HnRechargeCoinMsgModel;
import com.bellenor.live.ui.account.model.HnRechargeMsgModel;

/**
 * Keeps no per-request state, so several requests can be in flight at once. Replies reach the
 * shared listener in the order the server answers, not the order they were sent.
 */
public class HnRechargeBiz {
    private BaseActivity context;

    public HnRechargeBiz(BaseActivity context) {
        this.context = context;
    }


    /**
     * Request tag shared by getRechargeList and getRechargeCoinList. A listener receiving it must
     * check whether the model is an HnRechargeModel or an HnRechargeCoinModel to know which call
     * answered.
     */
    public final String RechargeList = "RechargeList";

    /**
     * Single receiver for every reply in this class. It may be null, in which case each callback
     * skips notification.
     */
    private BaseRequestStateListener listener;

    /**
     * Replaces any earlier listener. Replies to requests already in flight go to whichever
     * listener is set when they arrive.
     */
    public void setListener(BaseRequestStateListener listener) {
        this.listener = listener;
    }

    /**
     * Posts the category filter and reports the reply under RechargeList with an empty string as
     * the second argument.
     */
    public void getRechargeList(String category) {
        OkGo.<HnRechargeModel>post(NetConstant.setHttpUrl("/user/recharge/getCombo"))
                .params("category", category)
                .execute(new JsonCallback<HnRechargeModel>() {
                    @Override
                    public void onRequestSuccess(HnRechargeModel model, String msg) {
                        // Each callback repeats the null check because the listener may never have
                        // been set, or may be cleared between sending and the reply.
                        if (listener != null)
                            listener.requestSuccess(RechargeList, "", model);
                    }

                    @Override
                    public void onRequestFailure(int code, String error) {
                        if (listener != null)
                            listener.requestFail(RechargeList, code, error);
                    }
                });
    }

    /**
     * Sends no parameters. It reuses the RechargeList tag but delivers an HnRechargeCoinModel.
     */
    public void getRechargeCoinList() {
        OkGo.<HnRechargeCoinModel>post(NetConstant.setHttpUrl("/payment/recharge/index"))
                .execute(new JsonCallback<HnRechargeCoinModel>() {
                    @Override
                    public void onRequestSuccess(HnRechargeCoinModel model, String msg) {
                        if (listener != null)
                            listener.requestSuccess(RechargeList, "", model);
                    }

                    @Override
                    public void onRequestFailure(int code, String error) {
                        if (listener != null)
                            listener.requestFail(RechargeList, code, error);
                    }
                });
    }

    /**
     * Maps the flag to event_number: true sends recharge_agree and false sends recharge_cancel.
     * Both callbacks are empty, so the listener never hears the outcome.
     */
    public void setRechargeLimit(boolean isYes) {
        OkGo.<BaseResponseModel>post(NetConstant.setHttpUrl("/user/recharge/orderEvent"))
                .params("event_number", isYes ? "recharge_agree" : "recharge_cancel")
                .execute(new JsonCallback<BaseResponseModel>() {
                    @Override
                    public void onRequestSuccess(BaseResponseModel model, String msg) {

                    }

                    @Override
                    public void onRequestFailure(int code, String error) {

                    }
                });
    }

    /**
     * Tag for the paged coin-ledger replies from getCoinBill.
     */
    public final String CoinBill = "CoinBill";

    /**
     * isUser picks the endpoint: true reads the user coin log and false reads the technician coin
     * log. The page goes out as text with a fixed page size of 20, so page 3 posts page="3" and
     * pagesize="20". The caller tracks the page number.
     */
    public void getCoinBill(int page, String category, boolean isUser) {
        HnHashMap map = new HnHashMap();
        map.put("category", category);
        map.put("page", page + "");
        map.put("pagesize", 20 + "");
        OkGo.<HnBillModel>post(NetConstant.setHttpUrl(isUser ? "/user/profile/coinLog" : "/user/profile/technicianCoinLog"))
                .params(map)
                .isMultipart(true)
                .execute(new JsonCallback<HnBillModel>() {
                    @Override
                    public void onRequestSuccess(HnBillModel model, String msg) {
                        if (listener != null)
                            listener.requestSuccess(CoinBill, "", model);
                    }

                    @Override
                    public void onRequestFailure(int code, String error) {
                        if (listener != null)
                            listener.requestFail(CoinBill, code, error);
                    }
                });
    }

    /**
     * Tag for the detail replies for single ledger entries.
     */
    public final String CoinBillDetail = "CoinBillDetail";

    /**
     * Looks up one entry by log_id on the user or technician detail endpoint, chosen by isUser. On
     * success the position comes back as decimal text in the listener's second argument, so 4
     * becomes "4" and the caller can match the detail to its row. A failure carries only the code
     * and error, not the position.
     */
    public void getCoinBillDetail(String log_id, boolean isUser, final int position) {
        HnHashMap map = new HnHashMap();
        map.put("log_id", log_id);
        OkGo.<HnBillDetailModel>post(NetConstant.setHttpUrl(isUser ? "/user/profile/coinLogDetail" : "/user/profile/technicianCoinLogDetail"))
                .params(map)
                .isMultipart(true)
                .execute(new JsonCallback<HnBillDetailModel>() {
                    @Override
                    public void onRequestSuccess(HnBillDetailModel model, String msg) {
                        if (listener != null)
                            listener.requestSuccess(CoinBillDetail, "" + position, model);
                    }

                    @Override
                    public void onRequestFailure(int code, String error) {
                        if (listener != null)
                            listener.requestFail(CoinBillDetail, code, error);
                    }
                });
    }


    /**
     * Tag for replies from the /user/recharge/zfb endpoint, shared by rechargeALi,
     * rechargeALiSkill and rechargeALiTechnician.
     */
    public final String RechargeAli = "RechargeAli";

    /**
     * Orders a preset package identified by recharge_combo_id.
     */
    public void rechargeALi(String recharge_combo_id) {
        HnHashMap map = new HnHashMap();
        map.put("recharge_combo_id", recharge_combo_id);
        OkGo.<HnRechargeMsgModel>post(NetConstant.setHttpUrl("/user/recharge/zfb"))
                .params(map)
                .isMultipart(true)
                .execute(new JsonCallback<HnRechargeMsgModel>() {
                    @Override
                    public void onRequestSuccess(HnRechargeMsgModel model, String msg) {
                        if (listener != null) {
                            // Reads pay_model only when both the body and its getD() payload
                            // exist. Otherwise the listener gets null as the second argument,
                            // rather than a NullPointerException being thrown inside the callback.
                            String payModel = model != null && model.getD() != null ? model.getD().getPay_model() : null;
                            listener.requestSuccess(RechargeAli, payModel, model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String error) {
                        if (listener != null)
                            listener.requestFail(RechargeAli, code, error);
                    }
                });
    }

    /**
     * Tag for /user/recharge/wx replies, shared by rechargeWx, rechargeWxSkill and
     * rechargeWxTechnician.
     */
    public final String RechargeWx = "RechargeWx";

    /**
     * Same request shape as rechargeALi, but sent to the wx endpoint.
     */
    public void rechargeWx(String recharge_combo_id) {
        HnHashMap map = new HnHashMap();
        map.put("recharge_combo_id", recharge_combo_id);
        OkGo.<HnRechargeMsgModel>post(NetConstant.setHttpUrl("/user/recharge/wx"))
                .params(map)
                .isMultipart(true)
                .execute(new JsonCallback<HnRechargeMsgModel>() {
                    @Override
                    public void onRequestSuccess(HnRechargeMsgModel model, String msg) {
                        if (listener != null) {
                            String payModel = model != null && model.getD() != null ? model.getD().getPay_model() : null;
                            listener.requestSuccess(RechargeWx, payModel, model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String error) {
                        if (listener != null)
                            listener.requestFail(RechargeWx, code, error);
                    }
                });
    }

    /**
     * Tag for /user/recharge/pay replies. unifiedOrder also reports under this tag.
     */
    public final String RechargeUnion = "RechargeUnion";

    /**
     * pay_way is posted exactly as given, with no check here, next to the package id.
     */
    public void rechargeUnion(String recharge_combo_id, String pay_way) {
        HnHashMap map = new HnHashMap();
        map.put("recharge_combo_id", recharge_combo_id);
        map.put("pay_way", pay_way);
        OkGo.<HnRechargeMsgModel>post(NetConstant.setHttpUrl("/user/recharge/pay"))
                .params(map)
                .isMultipart(true)
                .execute(new JsonCallback<HnRechargeMsgModel>() {
                    @Override
                    public void onRequestSuccess(HnRechargeMsgModel model, String msg) {
                        if (listener != null) {
                            String payModel = model != null && model.getD() != null ? model.getD().getPay_model() : null;
                            listener.requestSuccess(RechargeUnion, payModel, model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String error) {
                        if (listener != null)
                            listener.requestFail(RechargeUnion, code, error);
                    }
                });
    }
    
  /**
   * Posts comboId and wayCode to the payment-module endpoint and parses an HnRechargeCoinMsgModel,
   * yet reports under RechargeUnion. A listener handling RechargeUnion must therefore accept
   * either HnRechargeMsgModel or HnRechargeCoinMsgModel.
   */
  public void unifiedOrder(String comboId,String wayCode) {
        HnHashMap map = new HnHashMap();
        map.put("wayCode", wayCode);
        map.put("comboId", comboId);
        OkGo.<HnRechargeCoinMsgModel>post(NetConstant.setHttpUrl("/payment/recharge/unifiedOrder"))
                .params(map)
                .isMultipart(true)
                .execute(new JsonCallback<HnRechargeCoinMsgModel>() {
                    @Override
                    public void onRequestSuccess(HnRechargeCoinMsgModel model, String msg) {
                        if (listener != null) {
                            String payModel = model != null && model.getD() != null ? model.getD().getPay_model() : null;
                            listener.requestSuccess(RechargeUnion, payModel, model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String error) {
                        if (listener != null)
                            listener.requestFail(RechargeUnion, code, error);
                    }
                });
    }
    
    /**
     * Pays a custom amount tied to a technician order rather than a preset package.
     * custom_coin_category is fixed to technician_coin, and custom_money and technician_order_id
     * are posted as given. Replies share the RechargeAli tag, so the tag alone does not tell this
     * call apart from rechargeALi.
     */
    public void rechargeALiSkill(String custom_money,String technician_order_id){
          OkGo.<HnRechargeMsgModel>post(NetConstant.setHttpUrl("/user/recharge/zfb"))
                .params("custom_coin_category", "technician_coin")
                .params("custom_money", custom_money)
                .params("technician_order_id", technician_order_id)
                .isMultipart(true)
                .execute(new JsonCallback<HnRechargeMsgModel>() {
                    @Override
                    public void onRequestSuccess(HnRechargeMsgModel model, String msg) {
                        if (listener != null) {
                            String payModel = model != null && model.getD() != null ? model.getD().getPay_model() : null;
                            listener.requestSuccess(RechargeAli, payModel, model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String error) {
                        if (listener != null)
                            listener.requestFail(RechargeAli, code, error);
                    }
                });
    	
    }
     /**
      * Counterpart of rechargeALiSkill on the wx endpoint, reporting under RechargeWx.
      */
     public void rechargeWxSkill(String custom_money,String technician_order_id){
          OkGo.<HnRechargeMsgModel>post(NetConstant.setHttpUrl("/user/recharge/wx"))
                .params("custom_coin_category", "technician_coin")
                .params("custom_money", custom_money)
                .params("technician_order_id", technician_order_id)
                .isMultipart(true)
                .execute(new JsonCallback<HnRechargeMsgModel>() {
                    @Override
                    public void onRequestSuccess(HnRechargeMsgModel model, String msg) {
                        if (listener != null) {
                            String payModel = model != null && model.getD() != null ? model.getD().getPay_model() : null;
                            listener.requestSuccess(RechargeWx, payModel, model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String error) {
                        if (listener != null)
                            listener.requestFail(RechargeWx, code, error);
                    }
                });
    	
    }
    
    /**
     * Like rechargeWxSkill but without technician_order_id, so the amount is not bound to any
     * order.
     */
    public void rechargeWxTechnician(String custom_money){
          OkGo.<HnRechargeMsgModel>post(NetConstant.setHttpUrl("/user/recharge/wx"))
                .params("custom_coin_category", "technician_coin")
                .params("custom_money", custom_money)
                .isMultipart(true)
                .execute(new JsonCallback<HnRechargeMsgModel>() {
                    @Override
                    public void onRequestSuccess(HnRechargeMsgModel model, String msg) {
                        if (listener != null) {
                            String payModel = model != null && model.getD() != null ? model.getD().getPay_model() : null;
                            listener.requestSuccess(RechargeWx, payModel, model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String error) {
                        if (listener != null)
                            listener.requestFail(RechargeWx, code, error);
                    }
                });
    	
    }
    
    /**
     * Like rechargeALiSkill but without technician_order_id. It reports under RechargeAli.
     */
    public void rechargeALiTechnician(String custom_money){
          OkGo.<HnRechargeMsgModel>post(NetConstant.setHttpUrl("/user/recharge/zfb"))
                .params("custom_coin_category", "technician_coin")
                .params("custom_money", custom_money)
                .isMultipart(true)
                .execute(new JsonCallback<HnRechargeMsgModel>() {
                    @Override
                    public void onRequestSuccess(HnRechargeMsgModel model, String msg) {
                        if (listener != null) {
                            String payModel = model != null && model.getD() != null ? model.getD().getPay_model() : null;
                            listener.requestSuccess(RechargeAli, payModel, model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String error) {
                        if (listener != null)
                            listener.requestFail(RechargeAli, code, error);
                    }
                });
    	
    }
}
