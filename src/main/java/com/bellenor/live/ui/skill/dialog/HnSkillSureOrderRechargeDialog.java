/*
 * Shows a bottom-sheet dialog for topping up the in-app currency when an order cannot be paid in
 * full, then reports the outcome to a listener. newInstance stores the order bean in the
 * arguments. onCreateDialog binds the layout and fills in the price, exchange-rate and shortfall
 * text. The pay button asks HnRechargeBiz for an Alipay or WeChat charge, and requestSuccess
 * routes each reply by request tag and type to one of four paths: an external browser, an embedded
 * WebView, the Alipay SDK on a worker thread, or the WeChat SDK. The dialog ignores back presses
 * and outside touches, so it closes only through the close button's confirmation or a "recharge"
 * EventBus event; registration for that event happens in onCreate and is undone in onDismiss.
 */
package com.bellenor.live.ui.skill.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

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
import com.seldarel.model.HnOrderSubmitModel;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.bellenor.live.R;
import com.bellenor.live.biz.HnRechargeBiz;
import com.bellenor.live.biz.PayUtils;
import com.bellenor.live.ui.account.model.HnRechargeMsgModel;
import com.bellenor.live.ui.account.model.PayResult;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单确认页   充值弹框
 */
public class HnSkillSureOrderRechargeDialog extends AppCompatDialogFragment
        implements BaseRequestStateListener, DialogInterface.OnKeyListener {

    /**
     * Container that initWebView fills with the payment WebView, laid over the dialog's content
     * area.
     */
    @BindView(R.id.mFrame)
    FrameLayout mFrame;
    @BindView(R.id.mTvPrice)
    TextView mTvPrice;
    @BindView(R.id.mTvProportion)
    TextView mTvProportion;
    @BindView(R.id.mTvNeedPrice)
    TextView mTvNeedPrice;
    /**
     * The WeChat and Alipay checkboxes act as a radio pair: onViewClicked keeps exactly one of
     * them checked and mirrors the choice in mSelectPayAli.
     */
    @BindView(R.id.mTvWx)
    CheckBox mTvWx;
    @BindView(R.id.mTvAli)
    CheckBox mTvAli;
    /**
     * Holds the most recently created instance, not necessarily this one; dialogDismiss() closes
     * the instance it is called on and clears this when it points there.
     */
    private static HnSkillSureOrderRechargeDialog dialog;
    /**
     * Set in onCreateDialog and released in onDestroyView; after release the bound view fields are
     * null.
     */
    private Unbinder mUnbinder;
    private HnRechargeBiz mRechargeBiz;
    /**
     * Host activity, cast in onCreate, so the dialog must be shown from a BaseActivity; it
     * supplies the loading indicator (showDoing/done) and the fragment manager used by the close
     * button.
     */
    private BaseActivity mActivity;
    /**
     * Created lazily by initWebView and reused for every later web payment of this dialog
     * instance.
     */
    private WebView mWebView;
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Referer value (the reply's rule_url) saved from a WeChat web reply, so later wx.tenpay.com
     * redirects inside the WebView can be loaded with the same header.
     */
    private String mWeiXinHeadr;

    private HnOrderSubmitModel.DBean mBean;
    //true  支付宝  false  微信
    private boolean mSelectPayAli = true;

    /**
     * Use this to create the dialog, because onCreateDialog reads the "bean" argument and fails if
     * the arguments are missing; each call also overwrites the static reference with the new
     * instance.
     */
    public static HnSkillSureOrderRechargeDialog newInstance(HnOrderSubmitModel.DBean bean) {
        dialog = new HnSkillSureOrderRechargeDialog();
        Bundle args = new Bundle();
        args.putParcelable("bean", bean);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binder exists only after onCreateDialog has run, so the view can be destroyed before
        // any binding was made.
        if (null != mUnbinder) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if the host is not a BaseActivity.
        mActivity = (BaseActivity) getActivity();
        // EventBus throws on a second registration of the same subscriber, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    //支付宝支付结果
    private Handler mHandler = new Handler() {
        // Runs on the looper of the thread that built this fragment and receives the map posted by
        // rechargeAli's worker thread; it only shows a toast for the status and never closes the
        // dialog, which waits for the "recharge" event instead.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                     /*对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。*/
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        HnToastUtils.showToastShort(HnUiUtils.getString(R.string.recharge_success));
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        // "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            HnToastUtils.showToastShort(HnUiUtils.getString(R.string.refill_result_unknown));
                        } else if (TextUtils.equals(resultStatus, "4000")) {
                            HnToastUtils.showToastShort(HnUiUtils.getString(R.string.refill_fail));
                        } else if (TextUtils.equals(resultStatus, "5000")) {
                            HnToastUtils.showToastShort(HnUiUtils.getString(R.string.refill_repeat_request));
                        } else if (TextUtils.equals(resultStatus, "6001")) {
                            HnToastUtils.showToastShort(HnUiUtils.getString(R.string.refill_on_cancel));
                        } else if (TextUtils.equals(resultStatus, "6002")) {
                            HnToastUtils.showToastShort("未知错误");
                        } else {
                            // Any status not matched above, including a null one, ends in the
                            // network-error toast.
                            HnToastUtils.showToastShort("网络异常");
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        // A null bean is tolerated: the texts keep their layout defaults and the pay button then
        // does nothing.
        mBean = args.getParcelable("bean");

        mRechargeBiz = new HnRechargeBiz(mActivity);
        // This instance receives the biz object's replies through requesting, requestSuccess and
        // requestFail.
        mRechargeBiz.setListener(this);

        View view = View.inflate(mActivity, R.layout.dialog_skill_sure_order_recharge, null);
        mUnbinder = ButterKnife.bind(this, view);

        // Alipay is the default every time the dialog is created, matching the checkbox states set
        // next.
        mSelectPayAli = true;
        mTvWx.setChecked(false);
        mTvAli.setChecked(true);

        if(mBean != null){
            mTvPrice.setText(String.format("￥%1s",mBean.getMoney()));
            mTvProportion.setText(String.format("%1s : 人民币为 %2s : 1",HnAppConfigUtil.getDiamondName(),mBean.getMoney_to_coin()));
            // For example, with diff_coin "50" and a two-character currency name, the prefix
            // "完成本次购买 还需购买" is 11 chars, so the string is 15 chars long.
            SpannableString style = new SpannableString(String.format("完成本次购买 还需购买%1s%2s",mBean.getDiff_coin(),HnAppConfigUtil.getDiamondName()));
            // The span starts at length minus both inserted lengths (15 - 2 - 2 = 11) and runs to
            // the end, so only the amount and currency name ("50" plus the name) are coloured.
            style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(),R.color.comm_text_color_order_price)),
                    style.length() - mBean.getDiff_coin().length() - HnAppConfigUtil.getDiamondName().length(),
                    style.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvNeedPrice.setText(style);
        }

        Dialog dialog = new Dialog(mActivity, R.style.PXBottomDialog);
        dialog.setContentView(view);
        // Together with onKey swallowing the back key, this leaves the close button and the
        // recharge event as the only ways to close the dialog.
        dialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Full display width, so the bottom-anchored sheet spans the screen.
        lp.width = mActivity.getWindowManager().getDefaultDisplay().getWidth();
        dialogWindow.setAttributes(lp);
        dialog.setOnKeyListener(this);

        return dialog;
    }


    /**
     * Removes this fragment from the manager before showing it again under the fixed tag
     * "sureOrderRecharge", ignoring the tag argument; any exception is printed and swallowed, so a
     * failed show leaves no dialog and gives no error to the caller.
     */
    public void show(FragmentManager manager, String tag) {
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.remove(this).commitAllowingStateLoss();
            super.show(manager, "sureOrderRecharge");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requesting() {

    }

    @Override
    public void requestSuccess(String requestTag, String type, Object object) {
        // Replies that arrive after the host or the biz object is gone are dropped.
        if (null == mActivity || null == mRechargeBiz) {
            return;
        }
        // Hides the loading indicator before any branch runs, including the early returns below.
        mActivity.done();
        if ("RechargeAli".equals(requestTag)) {
            HnRechargeMsgModel model = (HnRechargeMsgModel) object;
            // 第三方支付跳转H5
            if ("web_outer".equals(type) && (null != model.getD()) && (null != model.getD().getData())) {
                PayUtils.Companion.startOutWebView(model.getD().getData(), mActivity);
                return;
            }

            if (!HnIsInstallThirdAppUtil.checkAliPayInstalled(mActivity)) {
                HnToastUtils.showCenterToast("请先安装支付宝客户端");
                return;
            }
            HnWriteLogSDCard.writeLog("充值", "支付宝接口success", null);
            // For any type other than "app", data is a page URL loaded in the embedded WebView;
            // for "app", it is an order string handed to the Alipay SDK.
            if (!"app".equals(type)) {
                if (null != model.getD()) {
                    if (!TextUtils.isEmpty(model.getD().getData())) {
                        initWebView();
                        // The indicator stays visible until the WebView's next overridden URL
                        // calls done().
                        mActivity.showDoing("", null);
                        mWebView.loadUrl(model.getD().getData());
                    } else {
                        HnToastUtils.showCenterToast(HnUiUtils.getString(R.string.recharge_id_is_invalid));
                    }
                } else {
                    HnToastUtils.showCenterToast(model.getC() + ":" + model.getM());
                }
            } else {
                if (null != model.getD() && !TextUtils.isEmpty(model.getD().getData())) {
                    if (!TextUtils.isEmpty(model.getD().getData())) {
                        rechargeAli(model.getD().getData());
                    }
                } else {
                    HnToastUtils.showCenterToast(HnUiUtils.getString(R.string.recharge_id_is_invalid));
                }
            }

        } else if ("RechargeWx".equals(requestTag)) {

            HnRechargeMsgModel model = (HnRechargeMsgModel) object;
            // The WeChat external-browser path uses code_url, not data, and also runs before the
            // install check.
            if ("web_outer".equals(type) && (null != model.getD()) && (null != model.getD().getCode_url())) {
                PayUtils.Companion.startOutWebView(model.getD().getCode_url(), mActivity);
                return;
            }

            if (!HnIsInstallThirdAppUtil.isWeixinAvilible(mActivity)) {
                HnToastUtils.showCenterToast("请先安装微信客户端");
                return;
            }
            HnWriteLogSDCard.writeLog("充值", "微信接口success", null);
            if (!"app".equals(type)) {
                if (null != model.getD()) {
                    // "wx_miniprogram" replies end here, with no action after done().
                    if ("wx_miniprogram".equals(type)) {
                        return;
                    }
                    Map<String, String> extraHeaders = new HashMap<>();
                    // The Referer comes from rule_url; it is also kept in mWeiXinHeadr for the
                    // tenpay redirects handled in shouldOverrideUrlLoading.
                    extraHeaders.put("Referer", model.getD().getRule_url());
                    mWeiXinHeadr = model.getD().getRule_url();
                    if (!TextUtils.isEmpty(model.getD().getCode_url())) {
                        initWebView();
                        mActivity.showDoing("", null);
                        mWebView.loadUrl(model.getD().getCode_url(), extraHeaders);
                    } else {
                        HnToastUtils.showCenterToast(HnUiUtils.getString(R.string.recharge_id_is_invalid));
                    }
                } else {
                    HnToastUtils.showCenterToast(model.getC() + ":" + model.getM());
                }
            } else {
                // For "app" replies, D carries the signed fields that rechargeWx copies into a
                // PayReq.
                if (null != model.getD()) {
                    rechargeWx(model.getD());
                } else {
                    HnToastUtils.showCenterToast(HnUiUtils.getString(R.string.recharge_id_is_invalid));
                }
            }

        }
    }

    @Override
    public void requestFail(String requestTag, int code, String msg) {
        if (mActivity == null) {
            return;
        }
        // Clears the loading indicator and shows the failure message as given, whatever the
        // request tag.
        mActivity.done();
        HnToastUtils.showCenterToast(msg);
    }

    private void dialogDismiss() {
        // dismissAllowingStateLoss does not throw when the host's state is already saved; the
        // static field is cleared only if it still points here, so a newer instance stays
        // referenced.
        dismissAllowingStateLoss();
        if (dialog == this) {
            dialog = null;
        }
    }

    /**
     * Optional; every use is null-checked, so without a listener the results are dropped silently.
     */
    private HnSkillSureOrderRechargeDialog.OnRechargeSuccessClickListener listener;

    /**
     * Returns this so the call can be chained after newInstance.
     */
    public HnSkillSureOrderRechargeDialog setOnRechargeSuccessClickListener(HnSkillSureOrderRechargeDialog.OnRechargeSuccessClickListener listener) {
        this.listener = listener;
        return this;
    }

    @OnClick({R.id.mIvClose, R.id.mTvWx, R.id.mTvAli, R.id.mTvPay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mIvClose:
                // Closing asks for confirmation first; the callback ignores isSure, so any
                // sureClick sends the order id to rechargeToDetail and then dismisses this dialog.
                HnSkillSureOrderStateDialog.newInstance(false,"").setOnSureClickListener(new HnSkillSureOrderStateDialog.OnSureClickListener() {
                    @Override
                    public void sureClick(boolean isSure) {
                        if(mBean != null && listener != null){
                            listener.rechargeToDetail(mBean.getOrder_id());
                        }
                        dialogDismiss();
                    }
                }).show(mActivity.getSupportFragmentManager(), "");
                break;
            case R.id.mTvWx:
                mTvWx.setChecked(true);
                mTvAli.setChecked(false);
                mSelectPayAli = false;
                break;
            case R.id.mTvAli:
                mTvWx.setChecked(false);
                mTvAli.setChecked(true);
                mSelectPayAli = true;
                break;
            case R.id.mTvPay:
                // Without an order bean there is no amount or order id to charge.
                if(mBean == null){
                    return;
                }
                // The replies come back to requestSuccess, which branches on the "RechargeAli" and
                // "RechargeWx" tags.
                if(mSelectPayAli){
                    mRechargeBiz.rechargeALiSkill(mBean.getMoney(),mBean.getOrder_id());
                }else{
                    mRechargeBiz.rechargeWxSkill(mBean.getMoney(),mBean.getOrder_id());
                }
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Balances the registration in onCreate, so a dismissed dialog no longer receives recharge
        // events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Does its work only once: the first call builds the WebView, adds it to mFrame, enables
     * JavaScript and script-opened windows, turns off caching and installs both clients; later
     * calls return at once.
     */
    private void initWebView() {
        if (null != mWebView) {
            return;
        }
        mWebView = new WebView(getActivity());
        mWebView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mFrame.addView(mWebView);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setDefaultTextEncodingName("UTF-8");
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int progress) {
                // Skips progress handling once the fragment is detached.
                if (getActivity() == null) {
                    return;
                }
                super.onProgressChanged(view, progress);

            }
        });
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // On any SSL error with a handler, the load is cancelled, so pages with
                // certificate problems are not shown.
                if (null != handler) {
                    handler.cancel();
                } else {
                    super.onReceivedSslError(view, handler, error);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load the URL itself when the fragment is
                // detached.
                if (getActivity() == null || mActivity == null) {
                    return false;
                }
                // Clears the indicator shown before loadUrl, on the first redirect of any kind.
                mActivity.done();
                if (url.startsWith("weixin://") //微信
                        || url.startsWith("alipays://") //支付宝
                ) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }

                // Alipay web URLs are offered to PayTask's interceptor; if it takes over, its
                // callback later reloads the return URL, otherwise the URL loads in this view.
                if (url.contains("alipay")) {

                    PayTask task = new PayTask(mActivity);
                    boolean isIntercepted = task.payInterceptorWithUrl(url, true, new H5PayCallback() {
                        @Override
                        public void onPayResult(final H5PayResultModel result) {
                            if (null != mActivity) {
                                mActivity.done();
                            }
                            // 支付宝跳转支付后会得到执行
                            final String url = result.getReturnUrl();
                            if (!TextUtils.isEmpty(url)) {
                                // The callback's thread is not the UI thread, so loadUrl is posted
                                // back with runOnUiThread.
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        view.loadUrl(url);
                                    }
                                });
                            }
                        }
                    });

                    if (!isIntercepted) {
                        view.loadUrl(url);
                    }

                    return true;
                } else if (url.contains("wx.tenpay.com")) {

                    // This check must come before the generic "wx" branch, which would also match;
                    // without a saved Referer the URL gets default handling.
                    if (TextUtils.isEmpty(mWeiXinHeadr)) {
                        return super.shouldOverrideUrlLoading(view, url);
                    }

                    Map<String, String> extraHeaders = new HashMap<>();
                    extraHeaders.put("Referer", mWeiXinHeadr);
                    view.loadUrl(url, extraHeaders);
                    return true;

                } else if (url.contains("wx")) {
                    // Other URLs containing "wx" are left to the WebViewClient default.
                    return super.shouldOverrideUrlLoading(view, url);
                } else {
                    // Every remaining URL is reloaded explicitly in the payment WebView and
                    // reported as handled.
                    if (null != mWebView) {
                        mWebView.loadUrl(url);
                    } else {
                        if (null != view) {
                            view.loadUrl(url);
                        }
                    }

                    return true;
                }
            }
        });
    }

    /**
     * payV2 blocks until the user finishes paying, so it runs on a new thread; the result map
     * reaches mHandler tagged with SDK_PAY_FLAG.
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

    private void rechargeWx(HnRechargeMsgModel.DBean entity) {
        String appId = entity.getAppid();
        String nonceStr = entity.getNoncestr();
        String packageValue = entity.getPackageX();
        String partnerId = entity.getPartnerid();
        String prepayId = entity.getPrepayid();
        // Appending "" turns the timestamp into the String that PayReq expects.
        String timeStamp = entity.getTimestamp() + "";
        String sign = entity.getSign();

        PayReq req = new PayReq();
        req.appId = appId;
        req.nonceStr = nonceStr;
        req.packageValue = packageValue;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.timeStamp = timeStamp;
        req.sign = sign;
        // Registers the app id on every payment before sending; nothing here waits on sendReq, so
        // the dialog closes only when the recharge event arrives.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(HnUiUtils.getContext(), appId);
        msgApi.registerApp(appId);
        msgApi.sendReq(req);
    }

    /**
     * Delivered on the main thread, so dismissing here is allowed; only a "recharge" event whose
     * object prints as a non-empty string passes its text to rechargeSuccess and closes the
     * dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBean bean) {
        if ("recharge".equals(bean.getType())) {
            if (!TextUtils.isEmpty(bean.getObj().toString())) {
                if (null != listener) {
                    listener.rechargeSuccess(bean.getObj().toString());
                }
                dialogDismiss();
            }
        }
    }


    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Consumes every back-key event, both down and up, so back never closes the dialog; other
        // keys get default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }

    /**
     * rechargeSuccess gets the recharge event's object as a string; rechargeToDetail gets the
     * order id when the user closes the dialog.
     */
    public interface OnRechargeSuccessClickListener {
        void rechargeSuccess(String roomCode);

        void rechargeToDetail(String orderId);
    }

}
