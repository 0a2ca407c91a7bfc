/*
 * Sends the withdrawal requests through OkGo and hands each answer to one shared
 * BaseRequestStateListener. Every answer is tagged with one of the string constants, so a single
 * listener can tell the calls apart. A screen creates the biz with its activity and sets the
 * listener. It then typically loads the account and channels, asks for an SMS code, previews the
 * charge for an amount and submits the application, while the log is paged separately. The
 * listener field is read only when each answer arrives, so replacing or clearing it redirects or
 * silences requests already in flight.
 */
package com.bellenor.live.biz;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.config.NetConstant;
import com.hn.library.okgocallback.HnHashMap;
import com.hn.library.okgocallback.JsonCallback;
import com.lzy.okgo.OkGo;
import com.seldarel.model.BaseResponseModel;
import com.seldarel.model.HnWithdrawLogModel;
import com.seldarel.model.HnWithdrawServiceChargeModel;
import com.seldarel.model.WithdrawAccountModel;

/**
 * 提现：提现账户（bank 银行卡 / zfb 支付宝）、短信验证码、手续费试算与提交申请。
 * 结果按请求类型（WithdrawAccount、WithdrawYzm、WithdrawServiceCharge、Withdraw）回调给 listener。
 */
public class HnAccountBiz {
    /**
     * Request tags are handed back as the first argument of requestSuccess and requestFail. They
     * are instance fields, so callers compare against the biz instance they hold.
     */
    public final String WithdrawAccount = "WithdrawAccount";
    public final String WithdrawYzm = "WithdrawYzm";
    public final String WithdrawServiceCharge = "WithdrawServiceCharge";
    public final String Withdraw = "Withdraw";
    public final String WithdrawLog = "WithdrawLog";

    /**
     * Used only to show a progress indicator for the charge preview and the apply request. When it
     * is null, no indicator is shown.
     */
    private BaseActivity context;
    private BaseRequestStateListener listener;

    public HnAccountBiz(BaseActivity context) {
        this.context = context;
    }

    public BaseRequestStateListener getListener() {
        return listener;
    }

    public void setListener(BaseRequestStateListener listener) {
        this.listener = listener;
    }

    /**
     * 已绑定的提现账户及可选提现通道
     *
     * @param accountCategory bank 银行卡，zfb 支付宝
     */
    public void getWithDrawAccount(String accountCategory) {
        // Among this class's calls, only this one announces requesting() to the listener before
        // posting.
        if (listener != null) {
            listener.requesting();
        }
        HnHashMap map = new HnHashMap();
        map.put("account_category", accountCategory);
        OkGo.<WithdrawAccountModel>post(NetConstant.setHttpUrl("/user/withdraw/account"))
                .params(map)
                .execute(new JsonCallback<WithdrawAccountModel>() {
                    // The server's message is passed through as the result string, and the parsed
                    // model as the payload.
                    @Override
                    public void onRequestSuccess(WithdrawAccountModel model, String msg) {
                        if (listener != null) {
                            listener.requestSuccess(WithdrawAccount, msg, model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) {
                            listener.requestFail(WithdrawAccount, code, msg);
                        }
                    }
                });
    }

    /**
     * 提现短信验证码；phone 为空时发到账号已绑定的手机号
     */
    public void getWithDrawYzm(String phone) {
        HnHashMap map = new HnHashMap();
        // A null phone leaves the key out entirely rather than sending an empty value. An empty
        // string, however, is still sent as a key.
        if (phone != null) {
            map.put("phone", phone);
        }
        // The listener gets no requesting() for this call; only the success or the failure
        // arrives.
        OkGo.<BaseResponseModel>post(NetConstant.setHttpUrl("/user/withdraw/sendCode"))
                .params(map)
                .execute(new JsonCallback<BaseResponseModel>() {
                    @Override
                    public void onRequestSuccess(BaseResponseModel model, String msg) {
                        if (listener != null) {
                            listener.requestSuccess(WithdrawYzm, msg, model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) {
                            listener.requestFail(WithdrawYzm, code, msg);
                        }
                    }
                });
    }

    /**
     * 手续费试算：d.service_charge、d.month_limit_notice
     */
    public void getWithDrawServiceCharge(String cash, String category, String withdrawId, String accountCategory) {
        // Shows the activity's progress indicator with an empty message in place of
        // listener.requesting(). Nothing in this class closes the indicator, so the listener's
        // success and failure handlers are where it gets closed.
        if (context != null) {
            context.showDoing("", null);
        }
        HnHashMap map = new HnHashMap();
        // All four values go up exactly as passed. cash is neither parsed nor checked here, so
        // "100" and "100.00" both reach the server unchanged.
        map.put("cash", cash);
        map.put("category", category);
        map.put("withdraw_id", withdrawId);
        map.put("account_category", accountCategory);
        OkGo.<HnWithdrawServiceChargeModel>post(NetConstant.setHttpUrl("/user/withdraw/serviceCharge"))
                .params(map)
                .execute(new JsonCallback<HnWithdrawServiceChargeModel>() {
                    @Override
                    public void onRequestSuccess(HnWithdrawServiceChargeModel model, String msg) {
                        if (listener != null) {
                            listener.requestSuccess(WithdrawServiceCharge, msg, model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) {
                            listener.requestFail(WithdrawServiceCharge, code, msg);
                        }
                    }
                });
    }

    /**
     * 提交提现申请（账户信息、验证码、withdraw_id、cash、category）；成功后 d 带回最新的
     * user_coin、user_dot、user_cash
     */
    public void withDraw(HnHashMap params) {
        // The caller builds the whole parameter map, so this method does not check which fields
        // are present.
        if (context != null) {
            context.showDoing("", null);
        }
        // The apply answer is parsed into the same model type as the charge preview and is
        // reported under the Withdraw tag.
        OkGo.<HnWithdrawServiceChargeModel>post(NetConstant.setHttpUrl("/user/withdraw/apply"))
                .params(params)
                .execute(new JsonCallback<HnWithdrawServiceChargeModel>() {
                    @Override
                    public void onRequestSuccess(HnWithdrawServiceChargeModel model, String msg) {
                        if (listener != null) {
                            listener.requestSuccess(Withdraw, msg, model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) {
                            listener.requestFail(Withdraw, code, msg);
                        }
                    }
                });
    }

    /**
     * 提现记录，每页 20 条
     */
    public void getWithdrawLog(int page) {
        HnHashMap map = new HnHashMap();
        // The page number is sent as its decimal string (page 2 becomes "2") and the page size is
        // fixed at 20. A caller can therefore compare the returned row count against 20 to spot a
        // short page.
        map.put("page", page + "");
        map.put("pagesize", "20");
        OkGo.<HnWithdrawLogModel>post(NetConstant.setHttpUrl("/user/withdraw/log"))
                .params(map)
                .execute(new JsonCallback<HnWithdrawLogModel>() {
                    @Override
                    public void onRequestSuccess(HnWithdrawLogModel model, String msg) {
                        if (listener != null) {
                            listener.requestSuccess(WithdrawLog, msg, model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) {
                            listener.requestFail(WithdrawLog, code, msg);
                        }
                    }
                });
    }
}
