/*
 * Drives the withdrawal screen: the static launcher only opens it once the user has a bound phone
 * and has passed real-name checks, passing the balance and a type as extras. The page shows the
 * balance, a one-page ViewPager holding the bank fragment, and a channel list filled in when the
 * fragment calls setChannelData. Commit validates the amount, gathers the fragment's data into
 * commitParams and, after a confirm dialog, asks HnAccountBiz for the service charge.
 * requestSuccess then runs withDrawConfirm, straight away or from a fee dialog, which sends the
 * "Withdraw" request from the same commitParams; on success the cached balances are updated and
 * the screen closes.
 */
package com.bellenor.live.ui.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.base.HnViewPagerBaseFragment;
import com.hn.library.config.HnUrl;
import com.hn.library.control.HnAppConfigUtil;
import com.hn.library.control.HnUserControl;
import com.hn.library.dialog.CommDialog;
import com.hn.library.dialog.TxBaseDialogCallBack;
import com.hn.library.okgocallback.HnHashMap;
import com.hn.library.tab.SegmentTabLayout;
import com.hn.library.tab.listener.OnTabSelectListener;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.HnUiUtils;
import com.hn.library.view.edit.HnEditText;
import com.calnotix.chatui.util.ChatUiUtils;
import com.seldarel.model.HnWithdrawServiceChargeModel;
import com.seldarel.model.WithdrawAccountModel;
import com.solnetix.cheng.extra.ui.withdraw.WithDrawChannelAdapter;
import com.bellenor.live.R;
import com.bellenor.live.biz.HnAccountBiz;
import com.bellenor.live.ui.account.dailog.HnWithdrawErrorDialog;
import com.bellenor.live.ui.account.dailog.HnWithdrawHintDialog;
import com.bellenor.live.ui.account.dailog.HnWithdrawNoHintDialog;
import com.bellenor.live.ui.account.fragment.WithDrawBankFragment;
import com.bellenor.live.ui.bindphone.activity.HnBindPhoneHintActivity;
import com.bellenor.live.ui.setting.activity.HnRealNameStateActivity;
import com.bellenor.live.ui.web.HnWebActivity;

import java.util.ArrayList;
import java.util.List;

public class HnWithDrawActivity extends BaseActivity implements BaseRequestStateListener {

    /**
     * Checks run in order: with no bound phone it opens the bind-phone hint, and without a passed
     * certification it shows a two-button dialog whose right button opens the real-name screen.
     * Only when both pass does the activity start; the dialog's left button does nothing.
     */
    public static void luncher(Activity context, String mMoney, String type) {
        if (!HnUserControl.getInstance().isHavePhone()) {
            HnBindPhoneHintActivity.luncher(context);
        } else if (!HnUserControl.getInstance().isCertificationPass()) {
            CommDialog.newInstance(context)
                    .setClickListen(new CommDialog.TwoSelDialog() {
                        @Override
                        public void rightClick() {
                            context.startActivity(new Intent(context, HnRealNameStateActivity.class));
                        }

                        @Override
                        public void leftClick() {

                        }
                    })
                    .setContent(HnUiUtils.getString(R.string.withdraw_need_realname))
                    .setRightText(HnUiUtils.getString(R.string.go_to_realname))
                    .showDialog();

        } else {
            // The "money" and "type" keys must match the getStringExtra calls in onCreateNew; both
            // values stay strings and are parsed only when used.
            context.startActivity(new Intent(context, HnWithDrawActivity.class).putExtra("money", mMoney).putExtra("type", type));
        }
    }


    @BindView(R.id.mEtMoney)
    HnEditText mEtMoney;
    @BindView(R.id.mTvAllMoney)
    TextView mTvAllMoney;
    @BindView(R.id.mTvWithdrawNum)
    TextView mTvWithdrawNum;
    @BindView(R.id.mTvHintWithDraw)
    TextView mTvHintWithDraw;
    @BindView(R.id.mTvChangeAccount)
    TextView mTvChangeAccount;
    @BindView(R.id.mTvRule)
    TextView mTvRule;
    @BindView(R.id.mCbSelect)
    CheckBox mCbSelect;
    @BindView(R.id.mLlWithdraw)
    LinearLayout mLlWithdraw;
    @BindView(com.dalriro.R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(com.wanyou.chat.app.R.id.mSlidTab)
    SegmentTabLayout mSlidTab;
    @BindView(R.id.channelLayout)
    View channelLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Shows the withdraw channels from setChannelData and highlights the id passed to
     * setSelectedItem.
     */
    WithDrawChannelAdapter channelAdapter;

    /**
     * Holds one WithDrawBankFragment; the same list backs the pager adapter and is cast at index 0
     * by the click handlers and the page listener.
     */
    private List<HnViewPagerBaseFragment> mFragments;
    private String mMoney, mType;


    /**
     * Filled by the commit click from the fragment's collectData and read later by the
     * service-charge callback and withDrawConfirm, so a commit must happen before a withdraw
     * request can be sent.
     */
    private HnHashMap commitParams;
    private HnAccountBiz mAccountBiz;
    /**
     * Id of the channel the user tapped; null until a tap, and sent as "withdraw_id" (or "0" when
     * null) on commit.
     */
    private String selectedItem2;

    @Override
    public int getContentViewId() {
        return R.layout.activity_withd_draw;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {


        setTitle(R.string.with_draw);
        setShowBack(true);
        setShowSubTitle(true);
        mSubtitle.setText(R.string.withdraw_log);
        mSubtitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(HnWithdrawLogActivity.class);
            }
        });

        mMoney = getIntent().getStringExtra("money");
        mType = getIntent().getStringExtra("type");

        mAccountBiz = new HnAccountBiz(this);
        mAccountBiz.setListener(this);

        // The balance is shown exactly as the launcher passed it, with the yuan sign added.
        mTvAllMoney.setText(mMoney + "元");
        // The minimum amount from app config goes into the hint; the commit check compares against
        // the same config value.
        mTvHintWithDraw.setText(String.format(HnUiUtils.getString(R.string.withdraw_money_low), HnAppConfigUtil.getmConfihBean().getWithdraw_min_money()));

        mFragments = new ArrayList<>();
        mFragments.add(new WithDrawBankFragment());
        mViewPager.setAdapter(new PagerAdapter(getSupportFragmentManager(), mFragments));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                mSlidTab.setCurrentTab(position);
                // Index 0 is cast whatever the position, which matches a pager with exactly one
                // page.
                WithDrawBankFragment fragment = (WithDrawBankFragment) mFragments.get(0);
                updateViewPagerHeight(fragment.calculateHeight());

                setChannelDataImpl(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // A single tab, so tab index 0 lines up with the only fragment; tab and pager selection
        // are kept in sync by the two listeners.
        mSlidTab.setTabData(new String[]{"银行卡"},
                new int[]{R.drawable.icon_withdraw_bank},
                new int[]{R.drawable.icon_withdraw_bank_selected});
        mSlidTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        channelAdapter = new WithDrawChannelAdapter();
        // A tap stores the id twice: in the adapter for the highlight, and in selectedItem2 for
        // the commit check and the "withdraw_id" parameter.
        channelAdapter.setOnItemClickListener((adapter, view, position) -> {
            WithdrawAccountModel.WithdrawAccount item = (WithdrawAccountModel.WithdrawAccount) adapter.getItem(position);
            channelAdapter.setSelectedItem(item.getId());
            selectedItem2 = item.getId();
        });
        recyclerView.setAdapter(channelAdapter);

        // 强制刷新一次，加载用户可用提现渠道
        mViewPager.post(()->{
            if(mFragments != null && !mFragments.isEmpty() && mFragments.get(0) instanceof WithDrawBankFragment){
                ((WithDrawBankFragment)mFragments.get(0)).forceFetchData();
            }
        });
    }

    /**
     * 更新ViewPager 高度
     *
     * @param height
     */
    public void updateViewPagerHeight(int height) {
        // Sets an explicit pixel height on the pager, taken from the fragment's calculateHeight
        // when a page is selected.
        ViewGroup.LayoutParams layoutParams = mViewPager.getLayoutParams();
        layoutParams.height = height;
        mViewPager.setLayoutParams(layoutParams);
    }



    private List<WithdrawAccountModel.WithdrawAccount> withdrawTypes2;

    /**
     * Only the "bank" title is accepted; any other title is ignored and the earlier list stays. A
     * null or empty list hides the channel block.
     */
    public void setChannelData(String title, List<WithdrawAccountModel.WithdrawAccount> withdrawTypes2) {
        if ("bank".equals(title)) {
            this.withdrawTypes2 = withdrawTypes2;
            setChannelDataImpl(0); // 当前默认是0吧
        }
    }

    private void setChannelDataImpl(int selected) {
        if (withdrawTypes2 != null && !withdrawTypes2.isEmpty()) {
            channelLayout.setVisibility(View.VISIBLE);
            // The last tapped id is applied again before the list is replaced, so a refresh keeps
            // the user's choice highlighted.
            channelAdapter.setSelectedItem(selectedItem2);
            channelAdapter.setList(withdrawTypes2);
        } else {
            channelLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void getInitData() {

        // Called once at init, before the amount field gets its watcher.
        ChatUiUtils.saveKeyboardHeight(this);

        mEtMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mLlWithdraw != null) {
                    // The input box background switches between two shapes depending on whether
                    // the amount field is empty; the null check covers a callback after unbind.
                    mLlWithdraw.setBackgroundResource(TextUtils.isEmpty(s) ? R.drawable.shape_f5_10 : R.drawable.shape_withdraw_input);
                }

            }
        });
    }


    @Override
    public void requesting() {

    }

    @Override
    public void requestSuccess(String url, String msg, Object object) {
        // Drops responses that arrive while the activity is finishing.
        if (isFinishing() || mAccountBiz == null)
            return;
        done();
        if ("WithdrawServiceCharge".equals(url)) {
            HnWithdrawServiceChargeModel info = (HnWithdrawServiceChargeModel) object;
            try {
                // A fee of zero or less goes straight to the withdraw request, e.g. "0.00" parses
                // to 0.0. A positive fee shows a dialog, with the monthly-limit notice when the
                // server sent one, and confirming it calls withDrawConfirm.
                if (Double.parseDouble(info.getD().getService_charge()) <= 0) {
                    withDrawConfirm();
                } else {
                    if (TextUtils.isEmpty(info.getD().getMonth_limit_notice())){
                        HnWithdrawNoHintDialog.newInstance(info.getD().getService_charge()).setOnWithDrawListener(new HnWithdrawNoHintDialog.OnWithDrawListener() {
                            @Override
                            public void withDraw() {
                                withDrawConfirm();
                            }
                        }).show(getSupportFragmentManager(), "");
                    }else {
                        HnWithdrawHintDialog.newInstance(info.getD().getMonth_limit_notice(), info.getD().getService_charge()).setOnWithDrawListener(new HnWithdrawHintDialog.OnWithDrawListener() {
                            @Override
                            public void withDraw() {
                                withDrawConfirm();
                            }
                        }).show(getSupportFragmentManager(), "");
                    }

                }
            } catch (Exception ignored) {
                // Any failure here, such as a non-numeric fee or a null data block, still sends
                // the withdraw request, without a fee dialog.
                withDrawConfirm();
            }


        } else if ("Withdraw".equals(url)) {
            // The withdraw response is read with the service-charge model type; balances are
            // copied into HnUserControl only when its data block is present.
            HnWithdrawServiceChargeModel model = (HnWithdrawServiceChargeModel) object;
            if (model.getD() != null) {
                HnUserControl.getInstance().setUserCoin(model.getD().getUser_coin());
                HnUserControl.getInstance().setUserDot(model.getD().getUser_dot());
                HnUserControl.getInstance().setUserCash(model.getD().getUser_cash());
                // The tip dialog closes the activity when it is dismissed, unless the activity is
                // already finishing.
                setTipDialog("申请成功，请等待审核", 2, new OnTipDismissListener() {
                    @Override
                    public void onTipDisMiss() {
                        if (isFinishing())
                            return;
                        finish();
                    }
                });
            }
        }
    }

    @Override
    public void requestFail(String url, int errCode, String errInfo) {
        if (isFinishing() || mAccountBiz == null)
            return;
        done();
        // A failure on either request shows the server's message in the error dialog.
        HnWithdrawErrorDialog.newInstance(errInfo,false).show(getSupportFragmentManager());
    }

    @OnClick({R.id.mTvAllWithdraw, R.id.mTvChangeAccount, R.id.mTvCommit, R.id.mTvRule})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mTvAllWithdraw:
                // Rounds the balance down to a multiple of ten, e.g. "1234.56" becomes 1234 and
                // then 1234 - 4 = 1230, which is written into the amount field.
                long temp = (long) Double.parseDouble(mMoney);
                temp = temp - temp % 10;//减掉零头
                mEtMoney.setText(temp + "");
                break;
            case R.id.mTvChangeAccount:
                WithDrawBankFragment fragment = (WithDrawBankFragment) mFragments.get(0);
                fragment.setEditMode(true);
                break;
            case R.id.mTvCommit:
                // Checks run in order, and only the first one that fails shows a toast. A
                // non-numeric amount becomes 0 in parseAmount and is rejected at the "greater than
                // zero" check, so the later parseDouble calls only see numeric text.
                if (!mCbSelect.isChecked()) {
                    HnToastUtils.showToastShort("请同意并阅读提现条款");
                } else if (TextUtils.isEmpty(mMoney)) {
                    HnToastUtils.showToastShort("金额不足，快去邀请更多的好友吧~");
                } else if (TextUtils.isEmpty(mEtMoney.getText().toString())) {
                    HnToastUtils.showToastShort(HnUiUtils.getString(R.string.please_input_withdraw_invite_coin));
                } else if (parseAmount(mEtMoney.getText().toString().trim()) <= 0) {
                    HnToastUtils.showToastShort(HnUiUtils.getString(R.string.with_draw_dayu_zreo));
                } else if (Double.parseDouble(mEtMoney.getText().toString().trim()) > Double.parseDouble(mMoney)) {
                    HnToastUtils.showToastShort(HnUiUtils.getString(R.string.the_amount_is_more_than_the_withdrawal_amount));
                } else if (Double.parseDouble(mEtMoney.getText().toString().trim()) < Double.parseDouble(HnAppConfigUtil.getmConfihBean().getWithdraw_min_money())) {
                    HnToastUtils.showToastShort(String.format(HnUiUtils.getString(R.string.the_amount_is_min_than_the_withdrawal_amount), HnAppConfigUtil.getmConfihBean().getWithdraw_min_money()));
                } else if ((withdrawTypes2 != null && !withdrawTypes2.isEmpty()) && selectedItem2 == null){
                    HnToastUtils.showToastShort("请选择提现类型");
                } else {
                    String id = selectedItem2 == null ? "0" : selectedItem2;
                    WithDrawBankFragment fragment1 = (WithDrawBankFragment) mFragments.get(0);
                    commitParams = fragment1.collectData();
                    // A null result from the fragment stops the commit here without a toast.
                    if (commitParams == null){
                        return;
                    }
                    commitParams.put("withdraw_id", id);

                    HnWithdrawErrorDialog.newInstance("请确认以上信息与实名认证相匹配、且信息无误",true).setCallBack(new TxBaseDialogCallBack() {
                        @Override
                        public void callBack(String type, String interId, Object data) {
                            // Runs only on confirm and reads the amount field again at that
                            // moment; the type, channel id and "account_category" from the
                            // collected data go with it, and the response arrives in
                            // requestSuccess.
                            mAccountBiz.getWithDrawServiceCharge(mEtMoney.getText().toString().trim(), mType,id,(String) commitParams.get("account_category"));
                        }
                    }).show(getSupportFragmentManager());

                }
                break;

            case R.id.mTvRule:
                HnWebActivity.luncher(this, "零工经济合作伙伴协议", HnUrl.RULE_WITHDRAW, "Rule");

                break;
        }
    }

    /**
     * Returns 0 for text Double cannot parse, so the caller's "<= 0" check rejects it.
     */
    private double parseAmount(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void withDrawConfirm() {
        // Returns without a request if no commit has filled commitParams yet.
        if (commitParams == null) {
            return;
        }
        // Adds the amount and type to the fragment's fields and "withdraw_id", so one map carries
        // everything to the withdraw request.
        commitParams.put("cash", mEtMoney.getText().toString().trim());
        commitParams.put("category", mType);
        mAccountBiz.withDraw(commitParams);

    }

    /**
     * Pages come from the shared fragment list in order; each page title is just its index as
     * text.
     */
    static class PagerAdapter extends FragmentPagerAdapter {

        private List<HnViewPagerBaseFragment> mFragments;

        public PagerAdapter(FragmentManager fm, List<HnViewPagerBaseFragment> fragments) {
            super(fm);
            mFragments = fragments;
        }


        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return String.valueOf(position);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

    }

}
