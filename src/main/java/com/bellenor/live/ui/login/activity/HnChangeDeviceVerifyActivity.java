/*
 * onCreateNew reads the account, password and bound phone from the intent, then wires three taps:
 * back, send code and login. Sending goes through HnLoginBiz, whose result comes back on the
 * BaseRequestStateListener callbacks and starts the button's countdown. Login posts directly to
 * the phone-password endpoint with the typed code and passes the reply to onLoginResult, which
 * picks the next step: account selection, an error toast, the first-profile screen or the main
 * screen. Every callback returns early once the activity is finishing.
 */
package com.bellenor.live.ui.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.config.HnConstants;
import com.hn.library.config.NetConstant;
import com.hn.library.control.HnUserControl;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.utils.AESCBCUtil;
import com.hn.library.utils.HnPrefUtils;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.HnUtils;
import com.hn.library.view.HnSendVerifyCodeButton;
import com.lzy.okgo.OkGo;
import com.seldarel.model.HnLoginModel;
import com.umeng.analytics.MobclickAgent;
import com.bellenor.live.HnMainActivity;
import com.bellenor.live.R;
import com.bellenor.live.biz.HnLoginBiz;

/**
 * 密码登录遇到新设备（error_code 10082）时的短信验证：给账号绑定的手机号发验证码，
 * 带验证码重新走密码登录。
 */
public class HnChangeDeviceVerifyActivity extends BaseActivity implements BaseRequestStateListener {
    /**
     * These keys are shared between actionStart and onCreateNew; both sides must use the same
     * strings.
     */
    private static final String EXTRA_ACCOUNT = "account";
    private static final String EXTRA_PWD = "pwd";
    private static final String EXTRA_PHONE = "phone";

    private EditText mEtCode;
    private HnSendVerifyCodeButton mBtnSendCode;
    private TextView mTvLogin;
    private HnLoginBiz mLoginBiz;

    private String mAccount;
    private String mPwd;
    private String mPhone;

    /**
     * The password travels in the intent as given and is encrypted with AESCBCUtil only when the
     * login request is built.
     */
    public static void actionStart(Activity activity, String account, String pwd, String phone) {
        activity.startActivity(new Intent(activity, HnChangeDeviceVerifyActivity.class)
                .putExtra(EXTRA_ACCOUNT, account)
                .putExtra(EXTRA_PWD, pwd)
                .putExtra(EXTRA_PHONE, phone));
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_change_device_verify;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowTitleBar(false);
        setSwipeBackEnable(false);
        mAccount = getIntent().getStringExtra(EXTRA_ACCOUNT);
        mPwd = getIntent().getStringExtra(EXTRA_PWD);
        mPhone = getIntent().getStringExtra(EXTRA_PHONE);

        mLoginBiz = new HnLoginBiz(this);
        mLoginBiz.setLoginListener(this);

        TextView tvHint = findViewById(R.id.mTvChangeDeviceHint);
        tvHint.setText(getString(R.string.appstart_change_device_hint, maskPhone(mPhone)));
        mEtCode = findViewById(R.id.mEtChangeDeviceCode);
        mBtnSendCode = findViewById(R.id.mBtnChangeDeviceSendCode);
        mTvLogin = findViewById(R.id.mTvChangeDeviceLogin);
        findViewById(R.id.mIvChangeDeviceBack).setOnClickListener(v -> onBackPressed());
        mBtnSendCode.setOnClickListener(v -> sendCode());
        mTvLogin.setOnClickListener(v -> login());
    }

    @Override
    public void getInitData() {
    }

    /**
     * Keeps the first 3 and the last 4 characters: "13812345678" becomes "138****5678". A null
     * value becomes "", and anything shorter than 7 is returned unmasked. At exactly 7, "1234567"
     * becomes "123****4567", so all seven digits still show.
     */
    private static String maskPhone(String phone) {
        if (phone == null || phone.length() < 7) {
            return phone == null ? "" : phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    private void sendCode() {
        // Ignored with no phone or while the countdown runs, so repeated taps do not send a second
        // SMS.
        if (TextUtils.isEmpty(mPhone) || mBtnSendCode.getIsStart()) {
            return;
        }
        // The button stays disabled until requestSuccess or requestFail turns it back on.
        mBtnSendCode.setEnble(false);
        mLoginBiz.sendSMS(mPhone);
    }

    private void login() {
        String code = mEtCode.getText().toString().trim();
        // A code that is empty after trimming only shows a toast; no request is made.
        if (TextUtils.isEmpty(code)) {
            HnToastUtils.showCenterToast(getString(R.string.appstart_code_hint));
            return;
        }
        HnUtils.hideSoftInputFrom(mEtCode, this);
        // The button and the progress dialog stay in this state until one of the callbacks runs
        // done() and re-enables the button.
        mTvLogin.setEnabled(false);
        showDoing("", null);
        // The "phone" parameter carries mAccount, the account from the original login, not the
        // bound mPhone that received the SMS.
        OkGo.<HnLoginModel>post(NetConstant.setHttpUrl("/account/login/phonePwd"))
                .params("phone", mAccount)
                .params("password", AESCBCUtil.encryptPwd(mPwd))
                .params("code", code)
                .params("more_account", "Y")
                .params("device_no", HnUtils.getUniqueid())
                .params("shumei_device_id", HnUserControl.getInstance().getSmAntiFraudDeviceId())
                .execute(new JsonCallback<HnLoginModel>() {
                    @Override
                    public void onRequestSuccess(HnLoginModel model, String msg) {
                        // When the activity is finishing, the dialog and the button are left as
                        // they are.
                        if (isFinishing()) {
                            return;
                        }
                        done();
                        mTvLogin.setEnabled(true);
                        onLoginResult(model);
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (isFinishing()) {
                            return;
                        }
                        done();
                        mTvLogin.setEnabled(true);
                        HnToastUtils.showCenterToast(msg);
                    }
                });
    }

    private void onLoginResult(HnLoginModel model) {
        // A null model shows the generic sign error; a null d shows the server's message.
        HnLoginModel.DBean d = model == null ? null : model.getD();
        if (d == null) {
            HnToastUtils.showCenterToast(model == null ? getString(R.string.appstart_im_sign_error) : model.getM());
            return;
        }
        // 手机号下有多个账号：先选账号
        if (d.getAccount_list() != null && !d.getAccount_list().isEmpty()) {
            // A non-empty account list takes precedence over everything else and hands the same
            // credentials to the selection screen with "by_pwd".
            HnMultiAccountActivity.Companion.start(this, d.getAccount_list(), mAccount, mPwd, "by_pwd");
            return;
        }
        // Without a user id nothing is saved, and the server's message is shown.
        if (d.getUser_id() == null) {
            HnToastUtils.showCenterToast(model.getM());
            return;
        }
        // The user is stored and the sign-in reported before the IM sign is checked, so a missing
        // sign leaves the login data saved while the screen stays open.
        HnUserControl.getInstance().setUserInfo(d);
        HnConstants.setUserData(model);
        MobclickAgent.onProfileSignIn(d.getUser_id());
        if (d.getTim() == null || TextUtils.isEmpty(d.getTim().getSign())) {
            HnToastUtils.showCenterToast(getString(R.string.appstart_im_sign_error));
            return;
        }
        HnPrefUtils.setString("userSig", d.getTim().getSign());
        // Sex 0 opens the first profile editor. Otherwise the main screen opens, the login screens
        // are finished and the two stored login keys are removed.
        if (HnUserControl.getInstance().getUserSex() == 0) {
            HnFirstEditMessageActivity.luncher(this, true);
        } else {
            HnLocalPhoneUtil.getInstance().removeLocalPhoneListener();
            openActivity(HnMainActivity.class);
            HnLoginSuccessEventKt.finishLoginActivity();
            HnPrefUtils.removeValue("TIME_COUNT_STAMP");
            HnPrefUtils.removeValue("LOGIN_LAST_PHONE");
        }
    }

    @Override
    public void requesting() {
    }

    @Override
    public void requestSuccess(String type, String response, Object obj) {
        if (isFinishing()) {
            return;
        }
        // Only the SMS send result is handled here; other request types are ignored on success.
        if (mLoginBiz.LoginSendSms.equals(type)) {
            mBtnSendCode.setEnble(true);
            mBtnSendCode.startCountDownTimer();
            HnToastUtils.showToastShort(getString(R.string.appstart_send_code_success));
        }
    }

    @Override
    public void requestFail(String type, int code, String msg) {
        if (isFinishing()) {
            return;
        }
        if (mLoginBiz.LoginSendSms.equals(type)) {
            // Re-enables the button so the user can retry the send; the toast below is shown for a
            // failure of any type.
            mBtnSendCode.setEnble(true);
        }
        HnToastUtils.showCenterToast(msg);
    }
}
