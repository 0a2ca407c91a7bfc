/*
 * Runs a payment dialog for one price passed in the arguments, paid with Alipay (selected by
 * default) or WeChat. Pressing pay asks HnRechargeBiz to create an order, and the result comes
 * back through requestSuccess or requestFail because this dialog is the biz listener. Depending on
 * the request name, the payment goes to an outside web page, to the native Alipay or WeChat SDK,
 * or to a WebView created on demand inside mFrame. A native Alipay result is posted back through
 * mHandler and only shown as a toast. The dialog notifies OnRechargeListener and closes when an
 * EventBus event of type "recharge" arrives, which needs registration between onCreate and
 * onDismiss.
 */
package com.bellenor.live.ui.account.dailog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.control.HnAppConfigUtil;
import com.hn.library.utils.HnIsInstallThirdAppUtil;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.HnUiUtils;
import com.hn.library.writelog.HnWriteLogSDCard;
import com.seldarel.event.EventBusBean;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.bellenor.live.R;
import com.bellenor.live.base.dialog.BaseDialogFragment;
import com.bellenor.live.base.dialog.DialogBuilder;
import com.bellenor.live.biz.HnRechargeBiz;
import com.bellenor.live.biz.PayUtils;
import com.bellenor.live.ui.account.model.HnRechargeMsgModel;
import com.bellenor.live.ui.account.model.PayResult;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HnRechargeHearBeatDialog extends BaseDialogFragment implements BaseRequestStateListener {

    /**
     * Value of Message.what that the Alipay worker thread sends and mHandler matches on.
     */
    private static final int SDK_PAY_FLAG = 1;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_recharge_rate)
    TextView mTvRechargeRate;
    @BindView(R.id.iv_alipay_check)
    ImageView mIvAlipayCheck;
    @BindView(R.id.iv_wechat_check)
    ImageView mIvWechatCheck;
    @BindView(R.id.tv_virtual_currency_num)
    TextView mTvVirtualCurrencyNum;
    @BindView(R.id.mFrame)
    FrameLayout mFrame;
    private static final String RECHARGE_PRICE_FIELD = "rechargePrice";
    private static final String RECHARGE_RATE_FIELD = "rechargeRate";
    /**
     * Which payment method the pay button uses. It stays in step with the two check icons because
     * both click branches set it and both icons together.
     */
    private boolean isCheckAlipay = true;
    private String mRechargePrice;
    private String mRechargeRate;
    private HnRechargeBiz mRechargeBiz;
    private OnRechargeListener mOnRechargeListener;
    /**
     * Referer taken from the WeChat order's rule_url. It is kept so that later WebView redirects
     * to wx.tenpay.com are reloaded with the same header.
     */
    private String mWeiXinHeadr;
    /**
     * Created once on the first web-based payment and then reused, so every later order loads into
     * the same view inside mFrame.
     */
    private WebView mWebView;

    public HnRechargeHearBeatDialog() {
    }

    public HnRechargeHearBeatDialog(DialogBuilder builder) {
        super(builder);
    }

    /**
     * Price and rate are passed as strings in the bundle and shown as given. The builder sets the
     * dialog_payment layout and turns off cancelling by outside touch.
     */
    public static HnRechargeHearBeatDialog getInstance(String rechargePrice, String rechargeRate) {
        DialogBuilder builder = new DialogBuilder();
        builder.setOutCancel(false);
        builder.setShowBottomEnable(true);
        builder.setResId(R.layout.dialog_payment);
        Bundle bundle = new Bundle();
        bundle.putString(RECHARGE_PRICE_FIELD, rechargePrice);
        bundle.putString(RECHARGE_RATE_FIELD, rechargeRate);
        builder.setBundle(bundle);
        return new HnRechargeHearBeatDialog(builder);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guard stops a second register call, which EventBus rejects with an exception when
        // the subscriber is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initView(View mRootView) {
        super.initView(mRootView);
        ButterKnife.bind(this, mRootView);
        // Registers this dialog as the biz listener, so order results arrive in requestSuccess or
        // requestFail.
        mRechargeBiz = new HnRechargeBiz((BaseActivity) mActivity);
        mRechargeBiz.setListener(this);
        // Example: price "6" and rate "10" show "¥6", the rate line ending "1:10" and "6" followed
        // by the diamond name.
        mRechargePrice = getArguments().getString(RECHARGE_PRICE_FIELD);
        mRechargeRate = getArguments().getString(RECHARGE_RATE_FIELD);
        mTvPrice.setText(String.format("¥%s", mRechargePrice));
        mTvRechargeRate.setText(String.format("%s:人民币为1:%s", HnAppConfigUtil.getDiamondName(), mRechargeRate));
        mTvVirtualCurrencyNum.setText(String.format("%s%s", mRechargePrice, HnAppConfigUtil.getDiamondName()));
    }

    @OnClick({R.id.iv_back, R.id.iv_close, R.id.rl_alipay, R.id.rl_wechat, R.id.tv_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.rl_alipay:
                //选中图标
                isCheckAlipay = true;
                // Both icons are updated on each tap, so only the chosen method shows as checked.
                updateCheckState(true, mIvAlipayCheck);
                updateCheckState(false, mIvWechatCheck);
                break;
            case R.id.rl_wechat:
                //选中图标
                isCheckAlipay = false;
                updateCheckState(true, mIvWechatCheck);
                updateCheckState(false, mIvAlipayCheck);
                break;
            case R.id.tv_pay:
                // Only starts the order request. Payment continues asynchronously in
                // requestSuccess.
                if (isCheckAlipay) {
                    mRechargeBiz.rechargeALiTechnician(mRechargePrice);
                } else {
                    mRechargeBiz.rechargeWxTechnician(mRechargePrice);
                }
                break;
        }
    }

    private void updateCheckState(boolean isCheck, ImageView imageView) {
        imageView.setImageResource(isCheck ? R.drawable.icon_payment_checked : R.drawable.icon_payment_unchecked);
    }

    public void setOnRechargeListener(OnRechargeListener onRechargeListener) {
        mOnRechargeListener = onRechargeListener;
    }

    @Override
    public void requestSuccess(String tag, String requestName, Object data) {
        // Results that arrive after the dialog lost its activity or before initView created the
        // biz are dropped.
        if (mActivity == null || mRechargeBiz == null) {
            return;
        }
        // Clears the progress indicator before any branch runs. The web branches show it again
        // while their page loads.
        done();
        if ("RechargeAli".equals(tag)) {
            HnRechargeMsgModel rechargeMsgModel = (HnRechargeMsgModel) data;
            // An outside-web order is opened before the app-install check, so it works without the
            // Alipay client installed.
            if ("web_outer".equals(requestName) && rechargeMsgModel.getD() != null
                    && rechargeMsgModel.getD().getData() != null) {
                PayUtils.Companion.startOutWebView(rechargeMsgModel.getD().getData(), mActivity);
                return;
            }
            if (!HnIsInstallThirdAppUtil.checkAliPayInstalled(mActivity)) {
                HnToastUtils.showCenterToast("请先安装支付宝客户端");
                return;
            }
            HnWriteLogSDCard.writeLog("充值", "支付宝接口success", null);
            // For "app", data is an order string for the native SDK. For any other request name,
            // data is treated as a URL and loaded in the inline WebView.
            if ("app".equals(requestName)) {
                if (rechargeMsgModel.getD() != null && !TextUtils.isEmpty(rechargeMsgModel.getD().getData())) {
                    if (!TextUtils.isEmpty(rechargeMsgModel.getD().getData())) {
                        rechargeAli(rechargeMsgModel.getD().getData());
                    }
                } else {
                    HnToastUtils.showCenterToast("充值失效，请联系客服");
                }
            } else {
                if (rechargeMsgModel.getD() != null) {
                    if (!TextUtils.isEmpty(rechargeMsgModel.getD().getData())) {
                        initWebView();
                        showDoing("", null);
                        mWebView.loadUrl(rechargeMsgModel.getD().getData());
                    } else {
                        HnToastUtils.showCenterToast("充值失效，请联系客服");
                    }
                } else {
                    // With no payload, the server's code and message are shown joined by a colon.
                    HnToastUtils.showCenterToast(rechargeMsgModel.getC() + ":" + rechargeMsgModel.getM());
                }
            }
        } else if ("RechargeWx".equals(tag)) {
            HnRechargeMsgModel rechargeMsgModel = (HnRechargeMsgModel) data;
            // The WeChat outside-web case uses code_url rather than data and also skips the
            // install check.
            if ("web_outer".equals(requestName) && rechargeMsgModel.getD() != null
                    && rechargeMsgModel.getD().getCode_url() != null) {
                PayUtils.Companion.startOutWebView(rechargeMsgModel.getD().getCode_url(), mActivity);
                return;
            }
            if (!HnIsInstallThirdAppUtil.isWeixinAvilible(mActivity)) {
                HnToastUtils.showCenterToast("请先安装微信客户端");
                return;
            }
            HnWriteLogSDCard.writeLog("充值", "微信接口success", null);
            if ("app".equals(requestName)) {
                if (rechargeMsgModel.getD() != null){
                    // For "app", the whole payload is passed on because the native request needs
                    // its appid, nonce, package, partner, prepay id, timestamp and sign fields.
                    rechargeWx(rechargeMsgModel.getD());
                }else {
                    HnToastUtils.showCenterToast("充值失效，请联系客服");
                }
            } else {
                if (rechargeMsgModel.getD() != null) {

                    if ("wx_miniprogram".equals(requestName)) { //微信小程序参数
                        return;
                    }

                    // The Referer header is built from rule_url for the first page load and stored
                    // in mWeiXinHeadr for redirects handled in shouldOverrideUrlLoading.
                    Map<String, String> headMap = new HashMap<>();
                    headMap.put("Referer", rechargeMsgModel.getD().getRule_url());
                    mWeiXinHeadr = rechargeMsgModel.getD().getRule_url();
                    if (!TextUtils.isEmpty(rechargeMsgModel.getD().getCode_url())) {
                        initWebView();
                        showDoing("", null);
                        mWebView.loadUrl(rechargeMsgModel.getD().getCode_url(), headMap);
                    } else {
                        HnToastUtils.showCenterToast("充值失效，请联系客服");
                    }
                } else {
                    HnToastUtils.showCenterToast(rechargeMsgModel.getC() + ":" + rechargeMsgModel.getM());
                }
            }
        }
    }

    @Override
    public void requestFail(String tag, int code, String data) {
        if (mActivity == null) {
            return;
        } else {
            done();
        }
        // The failure text from the biz is shown directly as the toast.
        HnToastUtils.showCenterToast(data);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Matches the registration in onCreate so a dismissed dialog stops receiving "recharge"
        // events.
        EventBus.getDefault().unregister(this);
    }

    private void initWebView() {
        // Later calls reuse the existing WebView, so only one is ever added to mFrame.
        if (mWebView != null) {
            return;
        }
        mWebView = new WebView(getActivity());

        mWebView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        mFrame.addView(mWebView);

        // Payment pages need JavaScript and may open windows. Caching is disabled so each order
        // page is fetched again.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setCacheMode(
                WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setDefaultTextEncodingName("UTF-8");
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view,
                                          int newProgress) {
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {


            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                           SslError error) {
                // Any certificate error cancels the load, so a payment page with an invalid
                // certificate stops instead of loading.
                if (handler != null) {
                    handler.cancel();
                } else {
                    super.onReceivedSslError(view, handler, error);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(final WebView view,
                                                    String url) {

                Activity activity = getActivity();
                if (activity == null) {
                    return false;
                }
                if (mActivity == null) {
                    return false;
                }
                // App schemes cannot be loaded by a WebView, so they are handed to whichever app
                // handles the VIEW intent. If no app handles them, the exception is printed, and
                // true still keeps the WebView from trying to load them.
                if (url.startsWith("weixin://") || url.startsWith("alipays://")) {

                    ///alipays 支付宝
                    ///weixin 微信
                    done();
                    try {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(url);
                        intent.setData(content_url);
                        startActivity(intent);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;

                }
                // Tested before the "wx" branches, so a URL containing both strings takes the
                // Alipay path.
                if (url.contains("alipay")) {
                    //支付宝支付成功回跳到原页面
                    PayTask alipay = new PayTask(mActivity);
                    // The callback may arrive off the main thread, so the return URL is loaded
                    // through runOnUiThread.
                    H5PayCallback h5PayCallback = new H5PayCallback() {
                        @Override
                        public void onPayResult(final H5PayResultModel result) {
                            // 支付结果返回给调用发
                            // 支付结果回调，切换到主线程刷新界面
                            if (mActivity != null) {
                                done();
                            }
                            final String returnUrl = result.getReturnUrl();
                            if (!TextUtils.isEmpty(returnUrl)) {
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        view.loadUrl(returnUrl);
                                    }
                                });
                            }

                        }
                    };
                    // When the Alipay SDK does not take over the H5 payment URL, the page loads
                    // normally in the same view.
                    if (!alipay.payInterceptorWithUrl(url, true, h5PayCallback)) {
                        view.loadUrl(url);
                    }

                    return true;
                } else if (url.contains("wx.tenpay.com") && !TextUtils.isEmpty(mWeiXinHeadr)) {

                    Map<String, String> headMap = new HashMap<>();
                    headMap.put("Referer", mWeiXinHeadr);
                    view.loadUrl(url, headMap);
                    return true;
                } else if (url.contains("wx")) {
                    return super.shouldOverrideUrlLoading(view, url);
                } else {

                    // All other URLs are loaded explicitly into the inline WebView, and true tells
                    // the WebView not to handle them itself.
                    if (mWebView != null) {
                        mWebView.loadUrl(url);
                    } else if (view != null) {
                        view.loadUrl(url);
                    }

                    return true;
                }

            }
        });

    }

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its result map is
     * handed back as a Message to mHandler.
     */
    private void rechargeAli(final String order) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(mActivity);
                Map<String, String> result = alipay.payV2(order, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Copies the server's prepay fields into a PayReq. The timestamp is turned into a string by
     * concatenation.
     */
    private void rechargeWx(HnRechargeMsgModel.DBean dBean) {

        String appId = dBean.getAppid();
        String nonceStr = dBean.getNoncestr();
        String packageValue = dBean.getPackageX();
        String partnerId = dBean.getPartnerid();
        String prepayId = dBean.getPrepayid();
        String timeStamp = dBean.getTimestamp() + "";
        String sign = dBean.getSign();
        PayReq request = new PayReq();
        request.appId = appId;
        request.nonceStr = nonceStr;
        request.packageValue = packageValue;
        request.partnerId = partnerId;
        request.prepayId = prepayId;
        request.timeStamp = timeStamp;
        request.sign = sign;

        // The app id from the order is registered before sendReq. This method does not wait for a
        // result. The dialog only closes on a later "recharge" EventBus event.
        IWXAPI api = WXAPIFactory.createWXAPI(HnUiUtils.getContext(), appId);
        api.registerApp(appId);
        api.sendReq(request);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBean eventBusBean) {
        if ("recharge".equals(eventBusBean.getType())) {
            if (mOnRechargeListener != null) {
                mOnRechargeListener.onRechargeSuccess("");
            }
            dismiss();
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签过的信息交给在
                    // 商户后台的签名方法，使用代码中提供的公钥和签名算法进行验签，商户可以自已决定
                    // 服务器端验签的方法
                    payResult.getMemo();
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息

                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务器端的异步通知。
                        HnToastUtils.showToastShort(HnUiUtils.getString(R.string.recharge_success));
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        // 判断resultStatus 为“8000”则代表支付结果未知，有可能已经支付成功，请查询商户订单列表中订单的支付状态
                        HnToastUtils.showToastShort(HnUiUtils.getString(R.string.refill_result_unknown));
                    } else if (TextUtils.equals(resultStatus, "4000")) {
                        // 判断resultStatus 为非"9000"则代表可能支付失败。支付宝渠道充值时，如果返回4000，说明充值没有成功
                        HnToastUtils.showToastShort(HnUiUtils.getString(R.string.refill_fail));
                    } else if (TextUtils.equals(resultStatus, "5000")) {
                        // 判断resultStatus 为“5000”则代表重复请求
                        HnToastUtils.showToastShort(HnUiUtils.getString(R.string.refill_repeat_request));
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        // 判断resultStatus 为“6001”则代表用户中途取消支付
                        HnToastUtils.showToastShort(HnUiUtils.getString(R.string.refill_on_cancel));
                    } else if (TextUtils.equals(resultStatus, "6002")) {
                        // Status 6002 gets its own fixed message, separate from the catch-all
                        // below.
                        HnToastUtils.showToastShort("未知错误");
                    } else {
                        // 其他值就可以判断为支付失败，包括用户点击了返回，取消支付等
                        HnToastUtils.showToastShort("网络异常");
                    }
                    break;
                }
                default:
                    break;
            }
        }

    };

    @Override
    public void requesting() {

    }

    /**
     * Callback for a finished recharge. In this class it is only called from onEvent, always with
     * an empty string.
     */
    public interface OnRechargeListener {
        void onRechargeSuccess(String paymentMethod);
    }

}
