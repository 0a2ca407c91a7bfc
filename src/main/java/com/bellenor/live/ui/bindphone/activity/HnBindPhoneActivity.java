/*
 * Binds a phone number in one of two modes, chosen once from the launch extras. In the ordinary
 * mode, sendCode requests an SMS code and the code dialog finishes the binding, reporting back as
 * a "998" EventBus event. In the third-party mode, this page collects the code and thirdPartyBind
 * logs in with the openid, token, category, phone and code. Both modes answer through the
 * BaseRequestStateListener callbacks and end in onBindSuccess, which mBound limits to one run. The
 * EventBus registration and biz listener set up in onCreateNew are released in onDestroy.
 */
package com.bellenor.live.ui.bindphone.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.config.HnConstants;
import com.hn.library.control.HnUserControl;
import com.hn.library.utils.HnPrefUtils;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.HnUiUtils;
import com.hn.library.view.HnSendVerifyCodeButton;
import com.seldarel.event.EventBusBean;
import com.seldarel.model.HnLoginModel;
import com.bellenor.live.HnMainActivity;
import com.bellenor.live.R;
import com.bellenor.live.biz.HnLoginBiz;
import com.bellenor.live.ui.login.activity.HnFirstEditMessageActivity;
import com.bellenor.live.ui.login.activity.HnLoginSuccessEventKt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 绑定手机号。
 * <p>
 * 已登录（登录后没有手机号，或其他页面要求绑定）：输入手机号发送验证码，验证码弹窗
 * HnBindPhoneCodeDialog 完成绑定并发出 998 事件。
 * 第三方登录补绑（带 openid/accessToken/category）：本页输入验证码，用第三方登录接口带上手机号和验证码登录。
 * 从登录流程进入时，完成后继续登录：未选性别去完善资料，否则进主页。
 */
@Route(path = "/main/HnBindPhoneActivity", group = "app")
public class HnBindPhoneActivity extends BaseActivity implements BaseRequestStateListener {

    /**
     * These extra keys are shared by both luncher overloads and onCreateNew, so a key renamed on
     * one side only makes the page read the default (false or null).
     */
    private static final String EXTRA_FROM_LOGIN = "fromLogin";
    private static final String EXTRA_PHONE = "phone";
    private static final String EXTRA_MUST_BIND = "mustBind";
    private static final String EXTRA_OPENID = "openid";
    private static final String EXTRA_ACCESS_TOKEN = "accessToken";
    private static final String EXTRA_CATEGORY = "category";

    private EditText mEtPhone;
    private EditText mEtCode;
    private HnSendVerifyCodeButton mBtnSend;

    private HnLoginBiz mHnLoginBiz;
    private boolean mFromLogin;
    /**
     * "Y"：必须绑定，未绑定就离开时清除本次登录
     */
    private boolean mMustBind;
    private String mOpenid;
    private String mAccessToken;
    private String mCategory;
    /**
     * True only when both openid and category are non-empty. It selects the SMS endpoint in
     * sendCode and shows the submit button, and it turns off both the 998 path and the must-bind
     * logout.
     */
    private boolean mIsThirdParty;
    /**
     * 已发送验证码的手机号
     */
    private String mSentPhone = "";
    /**
     * Set once onBindSuccess has run, so a later event or response is ignored and onBackPressed
     * knows the binding happened.
     */
    private boolean mBound = false;

    /**
     * @param fromLogin 是否从登录流程进入
     * @param phone     预填的手机号，可为空
     * @param mustBind  "Y" 必须绑定
     */
    public static void luncher(Activity activity, boolean fromLogin, String phone, String mustBind) {
        // Puts no openid or category extra, so the started page runs with mIsThirdParty false.
        // mustBind is passed as a string, and only "Y" makes binding compulsory.
        activity.startActivity(new Intent(activity, HnBindPhoneActivity.class)
                .putExtra(EXTRA_FROM_LOGIN, fromLogin)
                .putExtra(EXTRA_PHONE, phone)
                .putExtra(EXTRA_MUST_BIND, mustBind));
    }

    /**
     * 第三方登录的账号还没有手机号：绑定后用第三方登录接口登录
     */
    public static void luncher(Activity activity, boolean fromLogin, String openid, String accessToken, String category) {
        // Puts no phone or mustBind extra, so the phone field starts empty and mMustBind stays
        // false.
        activity.startActivity(new Intent(activity, HnBindPhoneActivity.class)
                .putExtra(EXTRA_FROM_LOGIN, fromLogin)
                .putExtra(EXTRA_OPENID, openid)
                .putExtra(EXTRA_ACCESS_TOKEN, accessToken)
                .putExtra(EXTRA_CATEGORY, category));
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setTitle(R.string.appmore_bind_phone_title);
        setShowBack(true);
        setSwipeBackEnable(false);

        Intent intent = getIntent();
        mFromLogin = intent.getBooleanExtra(EXTRA_FROM_LOGIN, false);
        mMustBind = "Y".equals(intent.getStringExtra(EXTRA_MUST_BIND));
        mOpenid = intent.getStringExtra(EXTRA_OPENID);
        mAccessToken = intent.getStringExtra(EXTRA_ACCESS_TOKEN);
        mCategory = intent.getStringExtra(EXTRA_CATEGORY);
        // Example: openid "abc" with an empty category gives false, so the page falls back to the
        // ordinary dialog flow.
        mIsThirdParty = !TextUtils.isEmpty(mOpenid) && !TextUtils.isEmpty(mCategory);

        mEtPhone = findViewById(R.id.mEtBindPhone);
        mEtCode = findViewById(R.id.mEtBindPhoneCode);
        mBtnSend = findViewById(R.id.mBtnBindPhoneSend);
        String phone = intent.getStringExtra(EXTRA_PHONE);
        if (!TextUtils.isEmpty(phone)) {
            mEtPhone.setText(phone);
            // Moves the cursor to the end of the prefilled number so typing continues after it.
            mEtPhone.setSelection(mEtPhone.getText().length());
        }
        mBtnSend.setOnClickListener(v -> sendCode());

        View submit = findViewById(R.id.mTvBindPhoneSubmit);
        // In the ordinary mode the code row and submit button stay as the layout sets them and get
        // no handler, because the code is entered in HnBindPhoneCodeDialog instead.
        if (mIsThirdParty) {
            findViewById(R.id.mLlBindPhoneCode).setVisibility(View.VISIBLE);
            submit.setVisibility(View.VISIBLE);
            submit.setOnClickListener(v -> thirdPartyBind());
        }

        mHnLoginBiz = new HnLoginBiz(this);
        mHnLoginBiz.setLoginListener(this);
        // The isRegistered check matters because EventBus throws if the same subscriber registers
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void getInitData() {

    }

    private void sendCode() {
        String phone = mEtPhone.getText().toString().trim();
        // An invalid number sends nothing and leaves the button enabled.
        if (!HnUiUtils.isSurePhoneLogin(phone)) {
            HnToastUtils.showCenterToast(HnUiUtils.getString(R.string.appmore_phone_error));
            return;
        }
        // Recorded when the request is issued: the success branch hands this number to the code
        // dialog, and thirdPartyBind checks that the field still holds it.
        mSentPhone = phone;
        // Disabled until either the countdown starts on success or requestFail or the loading
        // dialog's dismissal re-enables it.
        mBtnSend.setEnble(false);
        if (mIsThirdParty) {
            mHnLoginBiz.thirdPartyRegisterSendSMS(phone);
        } else {
            mHnLoginBiz.sendSMS(phone);
        }
    }

    private void thirdPartyBind() {
        String phone = mEtPhone.getText().toString().trim();
        String code = mEtCode.getText().toString().trim();
        if (!HnUiUtils.isSurePhoneLogin(phone)) {
            HnToastUtils.showCenterToast(HnUiUtils.getString(R.string.appmore_phone_error));
            return;
        }
        // Example: a code sent to 13800000000, with the field then edited to 13900000000, fails
        // this check and asks the user to request a code first.
        if (TextUtils.isEmpty(mSentPhone) || !mSentPhone.equals(phone)) {
            HnToastUtils.showCenterToast(HnUiUtils.getString(R.string.appmore_code_first));
            return;
        }
        if (TextUtils.isEmpty(code)) {
            HnToastUtils.showCenterToast(HnUiUtils.getString(R.string.appmore_code_empty));
            return;
        }
        // The answer comes back in requestSuccess with the LoginThirdParty type.
        mHnLoginBiz.thirdPartyLogin(mOpenid, mAccessToken, mCategory, phone, code);
    }

    @Override
    public void requesting() {
        // When the loading dialog is dismissed, the send button is re-enabled unless its countdown
        // is running, so a cancelled request cannot leave the button stuck disabled.
        showDoing(HnUiUtils.getString(R.string.appmore_loading), dialog -> {
            if (!isFinishing() && mBtnSend != null && !mBtnSend.getIsStart()) {
                mBtnSend.setEnble(true);
            }
        });
    }

    @Override
    public void requestSuccess(String type, String response, Object obj) {
        // Late answers arriving after the page started finishing are dropped before any UI is
        // touched.
        if (isFinishing()) {
            return;
        }
        done();
        if (mHnLoginBiz.LoginSendSms.equals(type)) {
            // 验证码已发出，由验证码弹窗完成绑定
            mBtnSend.startCountDownTimer();
            // The countdown starts first, then the dialog opens for mSentPhone; the dialog
            // completes the binding and posts the 998 event handled below.
            HnBindPhoneCodeDialog.Companion.getinstance(mSentPhone).show(getSupportFragmentManager(), "bindPhoneCode");
        } else if (mHnLoginBiz.ThirdPartyRegister.equals(type)) {
            mBtnSend.startCountDownTimer();
            HnToastUtils.showToastShort(HnUiUtils.getString(R.string.appmore_send_sms_success));
            // In the third-party mode, focus moves to this page's code field, because no dialog is
            // involved.
            mEtCode.requestFocus();
        } else if (mHnLoginBiz.LoginThirdParty.equals(type)) {
            HnLoginModel.DBean user = HnUserControl.getInstance().getUserInfo();
            // 仍返回 thirdPartyRegister 说明没有绑上手机号；没有 IM 签名无法继续登录
            if ("thirdPartyRegister".equals(response) || user == null || user.getTim() == null
                    || TextUtils.isEmpty(user.getTim().getSign())) {
                HnToastUtils.showCenterToast(HnUiUtils.getString(R.string.appmore_login_error_again));
                return;
            }
            // The IM signature is stored under "userSig" before onBindSuccess navigates away.
            HnPrefUtils.setString("userSig", user.getTim().getSign());
            onBindSuccess();
        }
    }

    @Override
    public void requestFail(String type, int code, String msg) {
        if (isFinishing()) {
            return;
        }
        done();
        // Re-enabling is skipped while a countdown runs, so a failed login cannot unlock sending
        // early.
        if (mBtnSend != null && !mBtnSend.getIsStart()) {
            mBtnSend.setEnble(true);
        }
        HnToastUtils.showCenterToast(msg);
    }

    /**
     * 验证码弹窗绑定成功后发出 998
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCallBack(EventBusBean event) {
        // The third-party mode ignores this event because its binding completes through the login
        // response; a finishing page also ignores it.
        if (event != null && "998".equals(event.getType()) && !mIsThirdParty && !isFinishing()) {
            onBindSuccess();
        }
    }

    private void onBindSuccess() {
        // Both the event and a response can arrive here, and the flag makes navigation and finish
        // happen only once.
        if (mBound) {
            return;
        }
        mBound = true;
        // When not opened from login the page only closes. From login, a user sex of 0 opens the
        // profile editor; any other value opens the main page and closes the login screen.
        if (mFromLogin) {
            if (HnUserControl.getInstance().getUserSex() == 0) {
                HnFirstEditMessageActivity.luncher(this, true);
            } else {
                openActivity(HnMainActivity.class);
                HnLoginSuccessEventKt.finishLoginActivity();
            }
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // 必须绑定却没绑就离开：清除本次登录，回到登录页重新登录
        if (mMustBind && !mBound && !mIsThirdParty) {
            HnConstants.clearCacheData();
            HnToastUtils.showCenterToast(HnUiUtils.getString(R.string.appmore_bind_phone_need));
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Unregistering and clearing the biz listener stop events and late responses from reaching
        // this destroyed page.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mHnLoginBiz != null) {
            mHnLoginBiz.setLoginListener(null);
        }
        super.onDestroy();
    }
}
