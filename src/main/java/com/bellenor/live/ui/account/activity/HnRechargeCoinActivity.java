/*
 * Runs the recharge screen. It loads pay ways and coin packages from HnRechargeBiz, lets the user
 * pick one of each, and places an order. The server's pay_model reply picks how payment runs: the
 * Alipay SDK on a worker thread, the WeChat SDK, an outside browser, the embedded WebView or other
 * PayUtils helpers. Replies arrive in requestSuccess and requestFail keyed by tag, and both return
 * early once onDestroy has cleared mRechargeBiz. One main-thread Handler carries Alipay results, a
 * 10-second WebView load timeout and a once-a-day dialog trigger. Every success path ends in
 * payOk, which refreshes the profile and balance and can reload the lists.
 */
package com.bellenor.live.ui.account.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.google.gson.Gson;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.base.adapter.BaseViewHolder;
import com.hn.library.base.adapter.CommRecyclerAdapter;
import com.hn.library.base.adapter.OnItemClickListener;
import com.hn.library.config.HnUrl;
import com.hn.library.control.HnAppConfigUtil;
import com.hn.library.control.HnUserControl;
import com.hn.library.dialog.TxBaseDialogCallBack;
import com.hn.library.fresco.FrescoExtKt;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.recycler.HnMeaRecyclerView;
import com.hn.library.utils.DataTimeUtils;
import com.hn.library.utils.HnIsInstallThirdAppUtil;
import com.hn.library.utils.HnPrefUtils;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.HnUiUtils;
import com.hn.library.writelog.HnWriteLogSDCard;
import com.seldarel.event.EventBusBean;
import com.seldarel.event.HnWeiXinPayEvent;
import com.seldarel.model.HnLoginModel;
import com.seldarel.model.HnRechargeCoinModel;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.bellenor.live.R;
import com.bellenor.live.biz.HnRechargeBiz;
import com.bellenor.live.biz.PayUtils;
import com.bellenor.live.ui.account.dailog.HnFirstRechargeNewDialog;
import com.bellenor.live.ui.account.dailog.HnRechargeLimitDialog;
import com.bellenor.live.ui.account.dailog.HnRechargeRuleDialog;
import com.bellenor.live.ui.account.model.HnRechargeAllSdkModel;
import com.bellenor.live.ui.account.model.HnRechargeCoinMsgModel;
import com.bellenor.live.ui.account.model.HnRechargeMsgModel;
import com.bellenor.live.ui.account.model.PayResult;
import com.bellenor.live.ui.bindphone.activity.HnBindPhoneHintActivity;
import com.bellenor.live.ui.web.HnWebActivity;
import com.bellenor.live.ui.web.HnWebServiceActivity;
import com.bellenor.live.utils.VivoNotifyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 充值中心
 */

@Route(path = "/main/HnRechargeCoinActivity", group = "app")
public class HnRechargeCoinActivity extends BaseActivity implements BaseRequestStateListener {
    @BindView(R.id.mViewTop)
    View mViewTop;
    @BindView(R.id.mFrame)
    FrameLayout mFrame;
    @BindView(R.id.mTvRecharge)
    TextView mTvRecharge;
    /**
     * Balance label, refreshed from the list response, from onResume and from payOk.
     */
    @BindView(R.id.mTvCoin)
    TextView mTvCoinNum;
    @BindView(R.id.wayRecyclerView)
    HnMeaRecyclerView wayRecyclerView;
    @BindView(com.hn.library.R.id.mRecycler)
    HnMeaRecyclerView mRecycler;
    @BindView(R.id.mTvPhoneNum)
    TextView mTvPhoneNum;
    @BindView(R.id.mTvWeixinNum)
    TextView mTvWeixinNum;
    @BindView(R.id.mTvCoinName)
    TextView mTvCoinName;

    /**
     * Policy checkbox; the pay button and a package tap both ask for it to be ticked.
     */
    @BindView(R.id.ivCheckPolicy)
    CheckBox ivCheckPolicy;
    @BindView(R.id.mTvTitleName)
    TextView mTvTitleName;
    /**
     * Shown when the package list is empty; the package adapter's getItemCount toggles it.
     */
    @BindView(R.id.emptyCoin_tips)
    View emptyCoin_tips;
    /**
     * Shown when the list reply has no payload or no pay ways.
     */
    @BindView(R.id.emptyType_tips)
    View emptyType_tips;

    /**
     * Index of the chosen way in mBean's way list; -1 until wayAdapter() sets it to 0.
     */
    private int mWaySelectItem = -1;
    List<TextView> channelViews = new ArrayList<>();

    private CommRecyclerAdapter mAdapter;
    /**
     * Goods of the current pay way; replaced, not merged, on each list load or way switch.
     */
    private List<HnRechargeCoinModel.DBean.Goods> mData = new ArrayList<>();
    /**
     * Index into mData of the last tapped package; it is not reset when the way changes.
     */
    private int mSelectItem = -1;
    /**
     * Payment WebView, created lazily by initWebView and nulled by destroyWeb.
     */
    private WebView mWebView;
    /**
     * Last tapped package; its id goes into the order and its fee into getSelectPayAmount.
     */
    private HnRechargeCoinModel.DBean.Goods mSelectGoods;
    private HnRechargeBiz mRechargeBiz;

    /***************微信支付请求使用的 Referer*******************************************/
    private String mWeiXinHeadr;
    /**
     * Read by payOk; when true it cancels the first-recharge dialog and lets an event-driven
     * success open jump_url.
     */
    private boolean have_jump_url = false;
    private String jump_url = "";

    /**
     * Starts this screen with a plain Intent and no extras.
     */
    public static void luncher(Activity mContext) {
        Intent intent = new Intent(mContext, HnRechargeCoinActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * Handles the six bound views. The pay button checks, in this order, the policy checkbox, a
     * package index within mData and a non-empty pay way; any failure shows a toast and stops
     * before a request is made.
     */
    @OnClick({R.id.mTvRecharge, R.id.mIvFinish, R.id.mTvCoinBill, R.id.mTvDetail, R.id.mTvPhoneNum, R.id.mTvRechargeServer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mTvRechargeServer:
                showPolicyDialog();
                break;
            case R.id.mIvFinish:
                finish();
                break;
            case R.id.mTvCoinBill:
                openActivity(HnMyDotActivity.class);
                break;
            case R.id.mTvPhoneNum:
                HnWebServiceActivity.luncher(this, "常见问题", HnUserControl.getInstance().getCustomerServiceUrl(), "help");
                break;
            case R.id.mTvDetail:
                HnCoinBillActivity.luncher(this, true);
                break;
            case R.id.mTvRecharge:
                //协议校验
                if (!ivCheckPolicy.isChecked()) {
                    HnToastUtils.showCenterToast(R.string.please_read_and_agree_recharge_rule);
                    showPolicyDialog();
                    return;
                }
                // mSelectItem starts at -1, so nothing can be ordered until a package is tapped;
                // the index is also checked against the current size of mData.
                if (!(mSelectItem >= 0 && mSelectItem < mData.size())) {
                    HnToastUtils.showCenterToast(R.string.please_select_recharge_item);
                    return;
                }
                if (TextUtils.isEmpty(mRechargeType)) {
                    HnToastUtils.showCenterToast("请选择支付方式");
                    return;
                }
                // Any open payment WebView is torn down before a new order, so an old payment page
                // does not stay over the new one.
                destroyWeb();
                // Tourist accounts go to phone binding instead of ordering.
                if (HnUserControl.getInstance().isTouristUser()) {
                    HnBindPhoneHintActivity.luncher(this);
                } else {
                    // Disabled to block repeat orders; resetButton enables it again two seconds
                    // after the RechargeUnion reply or failure. The order uses the id of
                    // mSelectGoods, the last tapped package.
                    mTvRecharge.setEnabled(false);
                    mRechargeBiz.unifiedOrder(mSelectGoods.getId(), mRechargeType);
                }

                break;
        }
    }

    /**
     * Drops any WebView, then shows the recharge rules; confirming the dialog ticks the policy box
     * through initPolicy(true).
     */
    private void showPolicyDialog() {

        destroyWeb();
        HnRechargeRuleDialog.newInstance(HnUrl.RULE_RECHARGE)
                .setOnDialogClickListener(() -> initPolicy(true)).show(getSupportFragmentManager(), "policy_dialog");
    }

    /**
     * Last list payload. The way adapter reads it on every bind, so it must be set before
     * wayAdapter() runs.
     */
    private HnRechargeCoinModel.DBean mBean;

    /**
     * Way id sent with the order. It stays empty until the list loads, and the pay button checks
     * for that.
     */
    private String mRechargeType = "";

    /**
     * Requests the way and package lists, answered under tag RechargeList, whenever the biz object
     * exists, which is from onCreateNew until onDestroy. Tourists are also sent to phone binding.
     * payOk(true) calls this again to reload after a recharge.
     */
    @Override
    public void getInitData() {
        if (mRechargeBiz != null) {
            mRechargeBiz.getRechargeCoinList();
        }
        if (HnUserControl.getInstance().isTouristUser()) {
            HnBindPhoneHintActivity.luncher(this);
        }
    }

    /**
     * Sets up the status bar, the EventBus subscription, the biz listener and the package grid.
     * The biz must exist before getInitData, which skips the request when it is null. Both titles
     * put the configured coin name into format strings.
     */
    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        addLinearStatusBar(mViewTop);
        // Guarded because EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setImmersionStatue();
        setShowTitleBar(false);
        setContentLayoutColor(R.color.main_color);
        mRechargeBiz = new HnRechargeBiz(this);
        mRechargeBiz.setListener(this);
        initAdapter();
        mTvTitleName.setText(String.format(getString(R.string.mine_my_coin), HnAppConfigUtil.getCoinName()));
        mTvCoinName.setText(String.format(getString(R.string.mine_now_coin), HnAppConfigUtil.getCoinName()));
    }

    /**
     * 初始化政策
     */
    private void initPolicy(boolean isC) {
        ivCheckPolicy.setChecked(isC);

    }

    /****************充值方式列表***********************************************************************************************************************/
//充值方式上接口的适配器
    private CommRecyclerAdapter wayAdapter;
    private HnRechargeCoinModel.DBean.PayWay ways;

    /**
     * Builds a two-column grid of pay ways from mBean and selects the first way by default. It is
     * rebuilt on each RechargeList reply, so the selection returns to index 0, matching mData,
     * which requestSuccess fills from way 0's goods.
     */
    private void wayAdapter() {
        wayRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        wayRecyclerView.setHasFixedSize(true);
        wayRecyclerView.setNestedScrollingEnabled(false);
        wayAdapter = new CommRecyclerAdapter() {
            @Override
            protected void onBindView(final BaseViewHolder holder, final int position) {
                // Skips positions beyond the current way list.
                if (position >= mBean.getPay_way_list().size()) return;
                FrescoImageView iconView = (FrescoImageView) holder.getView(R.id.wayIcon);
                FrescoExtKt.setControllerDefUrl(iconView,mBean.getPay_way_list().get(position).getIcon());
                TextView nameTv = (TextView) holder.getView(R.id.wayName);
                nameTv.setText(mBean.getPay_way_list().get(position).getWay_name());
                // Only the selected way gets the highlighted background and checked icon; the
                // others are reset because holders are reused.
                if (mWaySelectItem == position) {
                    holder.getView(R.id.root).setBackgroundResource(R.drawable.bg_wallet_recharge_s2);
                    ((ImageView)holder.getView(R.id.stateIv)).setImageResource(R.drawable.icon_report_check);
                } else {
                    holder.getView(R.id.root).setBackgroundResource(R.drawable.bg_wallet_recharge);
                    ((ImageView)holder.getView(R.id.stateIv)).setImageResource(R.drawable.icon_report_uncheck);
                }
            }

            @Override
            public int getItemCount() {
                return mBean.getPay_way_list().size();
            }

            @Override
            protected int getLayoutID(int i) {
                return R.layout.recharge_channel_item;
            }
        };
        wayRecyclerView.setAdapter(wayAdapter);

        wayAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int i) {


                // Ignores indexes outside the way list.
                if (i >= mBean.getPay_way_list().size() || i < 0) return;
                mWaySelectItem = i;
                // Switching way sets the order type and swaps mData for that way's goods. The
                // button shows mSelectGoods' symbol and fee only if the new list has a package
                // with the same diamond value; otherwise it falls back to the plain pay label.
                mRechargeType = mBean.getPay_way_list().get(i).getWay_id();
                mData.clear();
                mData.addAll(mBean.getPay_way_list().get(mWaySelectItem).getGoods_list());
                mTvRecharge.setText("立即支付");
                if (mSelectGoods != null) {
                    for (HnRechargeCoinModel.DBean.Goods goods : mData) {
                        if (goods.getDiamond().equals(mSelectGoods.getDiamond())) {
                            mTvRecharge.setText(String.format(getString(R.string.recharge_now_num_money), mSelectGoods.getCurrency_symbol() + " ", mSelectGoods.getFee()));
                        }
                    }
                }
                // Both grids are redrawn: the way grid for its highlight, the package grid for the
                // new list.
                if (wayAdapter != null) wayAdapter.notifyDataSetChanged();
                if (mAdapter != null) mAdapter.notifyDataSetChanged();

            }
        });
        mWaySelectItem = 0;//默认取接口第一个
        // Way 0 is read without a size check; requestSuccess calls this only after it has
        // confirmed the way list is not empty.
        mRechargeType = mBean.getPay_way_list().get(mWaySelectItem).getWay_id();


    }


    /**
     * Two-column package grid over mData. When mSelectGoods exists the highlight follows it by
     * diamond value, so a choice carries over to a new way; otherwise it follows mSelectItem by
     * index.
     */
    private void initAdapter() {
        mRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        mRecycler.setHasFixedSize(true);
        mRecycler.setNestedScrollingEnabled(false);
        mAdapter = new CommRecyclerAdapter() {

            @Override
            protected void onBindView(final BaseViewHolder holder, final int position) {
                if (position >= mData.size())
                    return;
                holder.setTextViewText(R.id.numberTv, mData.get(position).getDiamond());
                holder.setTextViewText(R.id.priceTv, mData.get(position).getCurrency_symbol() + " " + mData.get(position).getFee());//钱的单位 + 钱


                if (mSelectGoods != null) {
                    if (mData.get(position).getDiamond().equals(mSelectGoods.getDiamond())) {
                        holder.getView(R.id.root).setBackgroundResource(R.drawable.bg_wallet_recharge_s2);
                    } else {
                        holder.getView(R.id.root).setBackgroundResource(R.drawable.bg_wallet_recharge);
                    }
                } else {
                    if (mSelectItem == position) {
                        holder.getView(R.id.root).setBackgroundResource(R.drawable.bg_wallet_recharge_s2);
                    } else {
                        holder.getView(R.id.root).setBackgroundResource(R.drawable.bg_wallet_recharge);
                    }
                }

            }

            @Override
            public int getItemCount() {
                // getItemCount also toggles the empty-package tip, so the tip follows mData each
                // time the grid asks for its size.
                if (mData.size() == 0) {
                    emptyCoin_tips.setVisibility(View.VISIBLE);
                } else {
                    emptyCoin_tips.setVisibility(View.GONE);
                }
                return mData.size();
            }

            @Override
            protected int getLayoutID(int i) {
                return R.layout.adapter_recharge;
            }
        };
        mRecycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                if (i >= mData.size() || i < 0) {
                    return;
                }
                // A tap stores both the index and the goods object, redraws the highlights and
                // passes the currency symbol plus a space, and the fee, into the button's format
                // string. The policy check after this only prompts; the selection is kept even
                // when the box is not ticked.
                mSelectItem = i;
                mSelectGoods = mData.get(mSelectItem);
                mAdapter.notifyDataSetChanged();

                mTvRecharge.setText(String.format(getString(R.string.recharge_now_num_money), mData.get(mSelectItem).getCurrency_symbol() + " ", mData.get(mSelectItem).getFee()));//按钮显示钱的单位和钱值

                //协议校验
                if (!ivCheckPolicy.isChecked()) {
                    HnToastUtils.showCenterToast(R.string.please_read_and_agree_recharge_rule);
                    showPolicyDialog();
                    return;
                }
                // With the policy accepted, any leftover payment WebView is cleared.
                destroyWeb();
            }
        });
    }

    @Override
    public void requesting() {
    }

    /**
     * Handles replies from HnRechargeBiz by tag; the loading indicator is dismissed first.
     */
    @Override
    public void requestSuccess(String tag, String msg, Object data) {
        // mRechargeBiz is nulled in onDestroy, so replies that arrive after the screen closes are
        // dropped here.
        if (isFinishing() || mRechargeBiz == null) return;
        done();
        if ("RechargeList".equals(tag)) {
            // Reports the amount from getSelectPayAmount, which is -1 while no package has been
            // chosen.
            VivoNotifyUtils.reportClick(this, "PAY", getSelectPayAmount());
            HnRechargeCoinModel model = (HnRechargeCoinModel) data;

            // A missing payload or an empty way list shows both empty tips and leaves the earlier
            // lists and balance as they were.
            if (model.getD() == null||model.getD().getPay_way_list()==null||model.getD().getPay_way_list().isEmpty()) {
                emptyType_tips.setVisibility(View.VISIBLE);
                emptyCoin_tips.setVisibility(View.VISIBLE);
                return;
            }

            // Packages start with the first way's goods, matching the default that wayAdapter()
            // selects.
            mBean = model.getD();
            mData.clear();
            mData.addAll(model.getD().getPay_way_list().get(0).getGoods_list());
            wayAdapter();



            if (mAdapter != null) mAdapter.notifyDataSetChanged();
            mTvPhoneNum.setText("在线客服");
            mTvWeixinNum.setText(mBean.getConnect_wechat());
            // The server balance also goes into the shared user cache, which onResume shows later.
            HnUserControl.getInstance().setUserCoin(mBean.getUser().getUser_coin());
            if (mTvCoinNum != null) mTvCoinNum.setText(mBean.getUser().getUser_coin());

            // Enables the pay button with the active background when ways exist; an empty list
            // disables it with the inactive background.
            List<HnRechargeCoinModel.DBean.PayWay> payWayList = model.getD().getPay_way_list();
            emptyType_tips.setVisibility(View.GONE);
            if (payWayList == null || payWayList.isEmpty()) {
                emptyType_tips.setVisibility(View.VISIBLE);
                mTvRecharge.setEnabled(false);
                mTvRecharge.setBackground(getDrawable(R.drawable.shape_main_max_normal));
            } else {
                mTvRecharge.setEnabled(true);
                mTvRecharge.setBackground(getDrawable(R.drawable.shape_main_max));
            }
        } else if ("RechargeUnion".equals(tag)) {
            // RechargeUnion answers an order; the pay button is enabled again two seconds later
            // whatever the outcome.
            resetButton();
            HnRechargeCoinMsgModel model = (HnRechargeCoinMsgModel) data;
            if (model.getD() != null && !TextUtils.isEmpty(model.getD().getPay_data())) {
                VivoNotifyUtils.reportClick(this, "PAY", getSelectPayAmount());
                // pay_model picks the channel and pay_data carries its payload: an order string
                // for the Alipay SDK, JSON for the WeChat SDK, or a URL for the H5 modes. A model
                // not listed here does nothing.
                switch (model.getD().getPay_model()) {
                    case "ALIPAY_SDK":
                        rechargeAli(model.getD().getPay_data());
                        break;
                    case "WXPAY_SDK":
                        rechargeWx(model.getD().getPay_data());
                        break;
                    case "H5":
                        PayUtils.Companion.startOutWebView(model.getD().getPay_data(), this);
                        break;
                    case "INNER_H5":
                        innerH5(model);
                        break;
                    case "SHANDEV4_SDK":
                        PayUtils.Companion.sandPay(model.getD().getPay_data(), this);
                        break;
                    case "WXPAY_APPLET":
                        PayUtils.Companion.weixinMiniProgramPay(model.getD().getPay_data(), this);
                        break;

                }
            } else {
                // A missing payload or an empty pay_data counts as an invalid order.
                HnToastUtils.showCenterToast(R.string.recharge_id_is_invalid);
            }
        }
    }

    /**
     * Routes an Alipay order by type. form saves the form through PayUtils and loads the returned
     * address in the WebView, and web_outer hands the URL to an outside browser. Any other type
     * needs the Alipay app installed: app passes the data to rechargeAli, and the rest load it in
     * the WebView. Each WebView load starts the 10-second timeout.
     */
    private void goToAliRecharge(HnRechargeMsgModel model, String type) {

        if ("form".equals(type) && model.getD() != null && model.getD().getData() != null) {
            String data = PayUtils.Companion.saveForm(model.getD().getData(), this);
            initWebView();
            showDoing("", null);
            mWebView.loadUrl(data);
            if (mHandler != null)
                mHandler.sendEmptyMessageDelayed(273, 10 * 1000);
            return;
        }

        if ("web_outer".equals(type) && model.getD() != null && model.getD().getData() != null) {// 外部浏览器跳转
            PayUtils.Companion.startOutWebView(model.getD().getData(), this);
            return;
        }


        boolean installAlipayApp = HnIsInstallThirdAppUtil.checkAliPayInstalled(this);
        if (!installAlipayApp) {
            HnToastUtils.showCenterToast("请先安装支付宝客户端");
            return;
        } else {
            HnWriteLogSDCard.writeLog("充值", "支付宝接口success", null);
            if (!"app".equals(type)) {
                if (model.getD() != null) {
                    if (!TextUtils.isEmpty(model.getD().getData())) {
                        initWebView();
                        showDoing("", null);
                        mWebView.loadUrl(model.getD().getData());
                        if (mHandler != null)
                            mHandler.sendEmptyMessageDelayed(273, 10 * 1000);
                    } else {
                        HnToastUtils.showCenterToast(R.string.recharge_id_is_invalid);
                    }
                } else
                    HnToastUtils.showCenterToast(model.getC() + ":" + model.getM());

            } else {

                if (model.getD() != null && !TextUtils.isEmpty(model.getD().getData())) {
                    if (!TextUtils.isEmpty(model.getD().getData())) {

                        rechargeAli(model.getD().getData());
                    }
                } else {
                    HnToastUtils.showCenterToast(R.string.recharge_id_is_invalid);
                }

            }
        }
    }

    /**
     * Loads pay_data in the embedded WebView behind a loading indicator. Message 273 fires after
     * 10 seconds unless the page passes 80 percent or navigates first. The caller has already
     * checked that pay_data is not empty.
     */
    private void innerH5(HnRechargeCoinMsgModel model) {
        initWebView();

        mWebView.loadUrl(model.getD().getPay_data());

        showDoing("", null);
        if (mHandler != null)
            mHandler.sendEmptyMessageDelayed(273, 10 * 1000);
    }

    /**
     * WeChat version of goToAliRecharge, using code_url. Web loads send rule_url as the Referer
     * and keep it in mWeiXinHeadr, so the WebView client can add it to later tenpay redirects.
     * wx_miniprogram returns early, and app only reports a missing payload.
     */
    private void goToWxRecharge(HnRechargeMsgModel model, String type) {
        if ("form".equals(type) && model.getD() != null && model.getD().getCode_url() != null) {
            String data = PayUtils.Companion.saveForm(model.getD().getCode_url(), this);
            initWebView();
            showDoing("", null);
            mWebView.loadUrl(data);
            if (mHandler != null)
                mHandler.sendEmptyMessageDelayed(273, 10 * 1000);
            return;
        }

        if ("web_outer".equals(type) && model.getD() != null && model.getD().getCode_url() != null) {// 外部浏览器跳转
            PayUtils.Companion.startOutWebView(model.getD().getCode_url(), this);
            return;
        }


        if (!HnIsInstallThirdAppUtil.isWeixinAvilible(this)) {
            HnToastUtils.showCenterToast("请先安装微信客户端");
            return;
        } else {
            HnWriteLogSDCard.writeLog("充值", "微信接口success", null);
            if (!"app".equals(type)) {
                if (model.getD() != null) {

                    if ("wx_miniprogram".equals(type)) {//小程序支付
                        return;
                    }

                    Map<String, String> header = new HashMap<>();

                    header.put("Referer", model.getD().getRule_url());
                    mWeiXinHeadr = model.getD().getRule_url();

                    if (!TextUtils.isEmpty(model.getD().getCode_url())) {
                        initWebView();
                        showDoing("", null);
                        mWebView.loadUrl(model.getD().getCode_url(), header);
                        if (mHandler != null)
                            mHandler.sendEmptyMessageDelayed(273, 10 * 1000);
                    } else {
                        HnToastUtils.showCenterToast(HnUiUtils.getString(R.string.recharge_id_is_invalid));
                    }
                } else
                    HnToastUtils.showCenterToast(model.getC() + ":" + model.getM());

            } else {

                if (model.getD() == null) {
                    HnToastUtils.showCenterToast(HnUiUtils.getString(R.string.recharge_id_is_invalid));
                }

            }
        }
    }


    /**
     * Shows the recharge-limit dialog. Callback type 2 opens the agreement, using
     * BIG_RECHARGE_AGREEMENT when the order has none. Type 1 continues with the WeChat or Alipay
     * route and records acceptance in the biz, and any other type records refusal.
     */
    private void showBigRRechargeUrlDialog(final boolean isWx, final HnRechargeMsgModel model, final String rechargeMode) {
        HnRechargeLimitDialog.newInstance()
                .setCallBack(new TxBaseDialogCallBack() {
                    @Override
                    public void callBack(String type, String dev, Object object) {
                        if ("2".equals(type)) {//查看充值协议
                            destroyWeb();
                            if (TextUtils.isEmpty(model.getD().getRecharge_agreement_url()))
                                model.getD().setRecharge_agreement_url(HnUrl.BIG_RECHARGE_AGREEMENT);
                            HnRechargeRuleDialog.newInstance(model.getD().getRecharge_agreement_url())
                                    .show(getSupportFragmentManager(), "policy_dialog");
                        } else if ("1".equals(type)) {//同意继续
                            if (isWx) {
                                goToWxRecharge(model, rechargeMode);
                            } else {
                                goToAliRecharge(model, rechargeMode);

                            }
                            mRechargeBiz.setRechargeLimit(true);
                        } else {
                            mRechargeBiz.setRechargeLimit(false);
                        }
                    }
                })
                .show(getSupportFragmentManager());
    }

    /**
     * Failures for the three order tags enable the pay button again after two seconds. Every
     * failure then shows its message: a toast for code 10054, a type-3 tip dialog for any other
     * code.
     */
    @Override
    public void requestFail(String tag, int code, String msg) {
        if (isFinishing() || mRechargeBiz == null) return;
        done();
        if ("RechargeUnion".equals(tag)) {
            resetButton();
        } else if ("RechargeAli".equals(tag)) {
            resetButton();
        } else if ("RechargeWx".equals(tag)) {
            resetButton();
        }

        if (10054 != code)
            setTipDialog(msg, 3);
        else HnToastUtils.showCenterToast(msg);
    }

    /**
     * Shows the cached balance on return, for example from an outside payment app, and clears any
     * loading indicator left behind.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mTvCoinNum != null)
            mTvCoinNum.setText(HnUserControl.getInstance().getUserCoin());
        done();
    }

    /**
     * Dismisses the indicator so it does not stay up while another app is in front.
     */
    @Override
    protected void onPause() {
        super.onPause();
        done();
    }

    /**
     * Posted through mHandler, so onDestroy's removeCallbacksAndMessages also cancels a pending
     * re-enable.
     */
    private void resetButton() {
        if (mTvRecharge == null) return;
        mHandler.postDelayed(() -> mTvRecharge.setEnabled(true), 2000);
    }

    /**
     * Creates the payment WebView once and fills mFrame with it; later calls reuse it until
     * destroyWeb nulls the field.
     */
    private void initWebView() {
        if (mWebView != null) return;
        mWebView = new WebView(this);
        mWebView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mFrame.addView(mWebView);
        mWebView.getSettings().setJavaScriptEnabled(true);  //设置webview支持javascript脚本
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setAllowContentAccess(true);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setDefaultTextEncodingName("UTF-8");
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (isFinishing()) return;
                super.onProgressChanged(view, newProgress);
                // Past 80 percent loaded, the page counts as arriving and the timeout message is
                // cancelled.
                if (newProgress > 80 && mHandler != null) mHandler.removeMessages(273);
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, String url) {
                if (isFinishing()) return false;
                if (mHandler != null) mHandler.removeMessages(273);
                if (url.startsWith("weixin://") || url.startsWith("alipays://")) {
                    done();
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        // If no app handles the scheme, the exception is only logged and the URL
                        // is still reported as handled.
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                } else if (url.contains("alipay")) {
                    PayTask aliPay = new PayTask(HnRechargeCoinActivity.this);
                    // When the SDK takes the URL it pays itself and later returns a result URL,
                    // which loads on the UI thread. When the SDK declines it, the URL loads
                    // normally.
                    boolean isPay = aliPay.payInterceptorWithUrl(url, true, new H5PayCallback() {
                        @Override
                        public void onPayResult(final H5PayResultModel result) {
                            final String url = result.getReturnUrl();
                            if (!TextUtils.isEmpty(url)) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        view.loadUrl(url);
                                    }
                                });
                            }
                        }
                    });
                    if (!isPay) {
                        view.loadUrl(url);
                    }
                    return true;
                } else if (url.contains("wx.tenpay.com")   //微信支付链接
                        && !TextUtils.isEmpty(mWeiXinHeadr)) {
                    Map<String, String> header = new HashMap<>();
                    header.put("Referer", mWeiXinHeadr);
                    view.loadUrl(url, header);
                    return true;
                } else if (url.contains("wx")) {
                    return super.shouldOverrideUrlLoading(view, url);
                } else {
                    if (mWebView != null)
                        mWebView.loadUrl(url);
                    else if(view!=null)view.loadUrl(url);
                    return true;

                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // SSL errors cancel the load instead of continuing it.
                if (handler != null) handler.cancel();
                else super.onReceivedSslError(view, handler, error);
            }
        });
    }

    /**
     * Message codes for mHandler: Alipay results from rechargeAli, and the once-a-day recharge
     * dialog.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SHOW_FIRST_RECHARGE_DIALOG = 22;

    /**
     * Main-thread handler shared by the Alipay worker thread, the WebView timeout and the button
     * reset; onDestroy clears all of its messages.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SDK_PAY_FLAG) {
                // msg.obj is the map that payV2 returned.
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                /**
                 * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                 */
                String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                String memo = payResult.getMemo();
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                    HnToastUtils.showToastShort(HnUiUtils.getString(R.string.recharge_success));
                    // Only 9000 counts as paid here. It calls payOk(false), which refreshes the
                    // balance without reloading the lists.
                    payOk(false);
                } else if (TextUtils.equals(resultStatus, "8000")) {//"8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                    HnToastUtils.showToastShort(HnUiUtils.getString(R.string.refill_result_unknown));
                } else if (TextUtils.equals(resultStatus, "4000")) {//"4000"代表订单支付失败
                    HnToastUtils.showToastShort(HnUiUtils.getString(R.string.refill_fail));
                } else if (TextUtils.equals(resultStatus, "5000")) {//"5000"代表重复请求
                    HnToastUtils.showToastShort(HnUiUtils.getString(R.string.refill_repeat_request));
                } else if (TextUtils.equals(resultStatus, "6001")) {//"6001"代表用户中途取消
                    HnToastUtils.showToastShort(HnUiUtils.getString(R.string.refill_on_cancel));
                } else if (TextUtils.equals(resultStatus, "6002")) {//"6002"代表网络连接出错
                    HnToastUtils.showToastShort("未知错误");
                } else {//其它值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                    HnToastUtils.showToastShort("网络异常");
                }

            } else if (273 == msg.what) {
                // Timeout: nothing passed 80 percent or navigated within 10 seconds, so loading
                // stops and the user is asked to retry.
                if (isFinishing()) return;
                done();
                if (mWebView != null) mWebView.stopLoading();
                HnToastUtils.showCenterToast("支付异常，请重试");
            } else if (msg.what == SHOW_FIRST_RECHARGE_DIALOG) {//判断弹窗
                // Needs a non-empty device recharge URL. The dialog opens only when the saved time
                // is not today according to IsToday, and the screen is not finishing.
                if (TextUtils.isEmpty(HnUserControl.getInstance().getDeviceRechargeUrl()))
                    return;
                //未弹出过  或者弹出时间不是（今天）  弹窗并保存弹窗时间
                if (!DataTimeUtils.IsToday(HnPrefUtils.getLong("FIRST_RECHARGE_ACTIVITY", 0L))) {
                    //    页面关闭时不弹窗
                    if (isFinishing()) return;
                    // Stores seconds (milliseconds divided by 1000), the same value IsToday is
                    // given on later checks.
                    HnPrefUtils.setLong("FIRST_RECHARGE_ACTIVITY", (System.currentTimeMillis() / 1000));
                    HnFirstRechargeNewDialog
                            .newInstance()
                            .show(getSupportFragmentManager(), "");
                }
            }
        }
    };

    @Override
    public int getContentViewId() {
        return R.layout.activity_recharge;
    }

    /**
     * Turns the selected fee string into hundredths by multiplying by 100 and rounding. -1 means
     * no package, an empty fee or an unparsable one. For example, "0.57" times 100 gives
     * 56.99999999999999, which Math.round turns into 57.
     */
    private long getSelectPayAmount() {
        if (mSelectGoods == null || TextUtils.isEmpty(mSelectGoods.getFee()))
            return -1;
        try {
            double fee = Double.parseDouble(mSelectGoods.getFee()) * 100d;
            return Math.round(fee);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread and posts its result map
     * back to mHandler as SDK_PAY_FLAG.
     */
    private void rechargeAli(String order) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(HnRechargeCoinActivity.this);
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
     * Maps the server's JSON onto a PayReq field by field, turning the timestamp into a string. It
     * then sends the request through an IWXAPI registered for that same appId.
     */
    private void rechargeWx(String data) {
        Gson gson = new Gson();
        HnRechargeAllSdkModel model = gson.fromJson(data, HnRechargeAllSdkModel.class);
        String appId = model.getAppid();
        String noncestr = model.getNoncestr();
        String packageX = model.getPackageX();
        String partnerid = model.getPartnerid();
        String prepayId = model.getPrepayid();
        String timestamp = "" + model.getTimestamp();
        String sign = model.getSign();
        PayReq req = new PayReq();
        req.appId = appId;
        req.nonceStr = noncestr;
        req.packageValue = packageX;
        req.partnerId = partnerid;
        req.prepayId = prepayId;
        req.timeStamp = timestamp;
        req.sign = sign;
        IWXAPI api = WXAPIFactory.createWXAPI(HnUiUtils.getContext(), appId);
        api.registerApp(appId);
        api.sendReq(req);
    }


    /**
     * 微信支付结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HnWeiXinPayEvent event) {
        // Only a successful result does anything; other results show nothing here.
        if (event.result) {
            if (isFinishing()) return;
            HnToastUtils.showToastShort(HnUiUtils.getString(R.string.recharge_success));
            payOk(false);
        }
    }

    /***
     * 重新获取用户信息
     * 重新获取余额
     * ****/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBean event) {
        // A recharge event calls payOk(true), which also reloads the lists and may open jump_url.
        if ("recharge".equals(event.getType())) {
            if (isFinishing()) return;
            payOk(true);
        }
    }

    /**
     * 充值成功
     */
    private void payOk(final boolean isChange) {
        // Ignored once the screen is finishing. The work runs on the UI thread because callers
        // include the handler and EventBus: it clears the WebView, shows a loading indicator and
        // fetches the profile to update the balance.
        if (isFinishing()) return;

        HnRechargeCoinActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                destroyWeb();
                showDoing("", null);
                HnUserControl.getInstance().getProfile(
                        new HnUserControl.OnUserInfoListener() {
                            @Override
                            public void onSuccess(String type, HnLoginModel model, String dev) {
                                if (isFinishing()) return;
                                if (mTvCoinNum != null)
                                    mTvCoinNum.setText(HnUserControl.getInstance().getUserCoin());

                                try {
                                    // jump_url opens only for event-driven successes, where
                                    // isChange is true. A pending first-recharge dialog is
                                    // cancelled whenever have_jump_url is set.
                                    if (have_jump_url) {  //有跳转地址时取消首充弹窗
                                        mHandler.removeMessages(SHOW_FIRST_RECHARGE_DIALOG);
                                    }
                                    if (have_jump_url && isChange) {
                                        if (!TextUtils.isEmpty(jump_url))
                                            HnWebActivity.luncher(HnRechargeCoinActivity.this, "抽奖", jump_url, "Other");
                                    }
                                } catch (Exception e) {

                                }
                            }

                            @Override
                            public void onError(int errCode, String dev) {

                            }
                        });
                // With isChange the list request runs again and its reply dismisses the indicator;
                // otherwise the indicator is dismissed at once, before the profile call returns.
                if (mRechargeBiz != null && isChange) {
                    getInitData();
                } else done();
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Nulling mRechargeBiz makes late request callbacks return early. Clearing handler
        // messages stops the timeout, the button reset and the dialog once the view is gone.
        super.onDestroy();
        mRechargeBiz = null;
        mHandler.removeCallbacksAndMessages(null);
        destroyWeb();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Blanks the page, clears history, detaches the WebView from its parent and destroys it. The
     * field is then nulled so initWebView builds a fresh one for the next payment; with no WebView
     * this does nothing.
     */
    private void destroyWeb() {
        if (mWebView != null) {
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            //清除浏览历史
            mWebView.clearHistory();
            ViewGroup viewGroup = (ViewGroup) mWebView.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(mWebView);
            }
            mWebView.destroy();
            mWebView = null;
        }
    }

}
