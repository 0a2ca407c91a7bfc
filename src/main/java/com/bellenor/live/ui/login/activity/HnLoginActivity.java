/*
 * Runs the login screen. It offers one-tap login with the device's own number, SMS-code login,
 * password login, tourist login and third-party login, and all of them go through one HnLoginBiz
 * instance. HnLoginBiz reports back through requesting, requestSuccess and requestFail, and each
 * reply is routed by a url tag such as "LoginApp", "LoginThirdParty", "LoginSendSms" or
 * "LoginCheck". A successful login ends in loginTcIm, which stores the IM signature and then opens
 * profile editing, phone binding or the main screen. The one-tap page is configured by
 * getUiConfig, and its custom buttons post EventBusBean events back to this activity. The loading
 * dialog and the login button's enabled state are switched together, and most callbacks first
 * return if the activity is finishing.
 */
package com.bellenor.live.ui.login.activity;

import android.app.Activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.hn.library.HnBaseApplication;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.config.HnConstants;
import com.hn.library.config.HnUrl;
import com.hn.library.control.HnAppConfigUtil;
import com.hn.library.control.HnUserControl;
import com.hn.library.dialog.CommDialog;
import com.hn.library.ext.ExtKt;
import com.hn.library.im.TCLoginMgr;
import com.hn.library.manager.HnAppManager;
import com.hn.library.utils.HnDimenUtil;
import com.hn.library.utils.HnKeyboardUtil;
import com.hn.library.utils.HnLogUtils;
import com.hn.library.utils.HnPrefUtils;
import com.hn.library.utils.HnRegexUtils;
import com.hn.library.utils.HnSystemUtils;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.HnUiUtils;
import com.hn.library.utils.HnUtils;
import com.hn.library.view.HnSendVerifyCodeButton;
import com.hn.library.view.edit.HnEditText;
import com.netease.nis.quicklogin.helper.UnifyUiConfig;
import com.orhanobut.hawk.Hawk;
import com.calnotix.chatui.widget.EmotionInputDetector;
import com.seldarel.event.EventBusBean;
import com.seldarel.model.HnLoginModel;
import com.seldarel.model.HnStringModel;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.bellenor.live.HnMainActivity;
import com.bellenor.live.R;
import com.bellenor.live.biz.HnLoginBiz;
import com.bellenor.live.room.TtZegoInit;
import com.bellenor.live.task.InitUMTask;
import com.bellenor.live.track.HnTracking;
import com.bellenor.live.track.HnTrackingConstant;
import com.bellenor.live.ui.bindphone.activity.HnBindPhoneActivity;
import com.bellenor.live.ui.web.HnWebFirstActivity;
import com.bellenor.live.ui.web.HnWebServiceActivity;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered under this route path so it can be opened by path lookup as well as by luncher. The
 * activity runs in one of two modes, chosen by the "addAccount" extra read in initView.
 */
@Route(path = "/main/HnLoginActivity", group = "app")
public class HnLoginActivity extends BaseActivity implements BaseRequestStateListener {

    /**
     * Log tag used by the third-party authorization callbacks.
     */
    private static final String TAG = HnLoginActivity.class.getSimpleName();
    /**
     * Intent extra key. When it is true, initView asks HnLoginBiz to run executeExit with the
     * "msg" extra as soon as the screen is set up.
     */
    public static final String LOGIN_FAILURE = "isMulLogin";
    @BindView(R.id.et_phone)
    HnEditText mEtPhone;
    @BindView(R.id.cbLoginAgree)
    CheckBox cbLoginAgree;
    @BindView(R.id.tv_login)
    TextView mTvLogin;
    @BindView(com.wanyou.chat.app.R.id.mBtnSendCode)
    HnSendVerifyCodeButton mBtnSendCode;
    @BindView(R.id.et_pwd)
    HnEditText mEtPwd;
    @BindView(R.id.mRlRoot)
    RelativeLayout mRlRoot;
    @BindView(R.id.mTvHint)
    TextView mTvHint;
    /**
     * Created on the first third-party login attempt in doThirdLogin, together with mShareAction,
     * and reused by later attempts.
     */
    private UMShareAPI mUMShareAPI;
    private ShareAction mShareAction;
    /**
     * Created in initData and registered with this activity as its listener. requestSuccess,
     * requestFail and checkPerission return or fall back when it is still null.
     */
    private HnLoginBiz mHnLoginBiz;

    /**
     * Read from the "addAccount" extra. When true, other activities are kept open, a back icon is
     * shown, cached data is not cleared, and the back key does not exit the app.
     */
    private boolean isAddAccount;
    /**
     * openid, access_token and category are saved when third-party authorization completes. They
     * are reused if the server answers "LoginThirdParty" with type "thirdPartyRegister", which
     * sends them on to phone binding.
     */
    private String openid = "";
    private String access_token = "";

    private String category = "";

    /**
     * Starts the screen with the multi-login flag and a message. It never sets "addAccount", so
     * the screen opens in normal mode: other activities are closed and back exits the app.
     */
    public static void luncher(Activity activity, boolean isMulLogin, String mes) {
        activity.startActivity(new Intent(activity, HnLoginActivity.class).putExtra(LOGIN_FAILURE, isMulLogin)
                .putExtra("msg", mes));
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_login;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        //登录界面销毁引擎
        TtZegoInit.getInstance().destroyZGEngine();
        initView();
        // The agreement box starts unchecked on each creation. tv_login and the third-party
        // buttons then show a toast instead of logging in until the user ticks it.
        cbLoginAgree.setChecked(false);
    }

    /**
     * Order matters here. The quick-login helper and its listener are set up before initData, and
     * initData creates mHnLoginBiz, which the LOGIN_FAILURE branch further down needs.
     */
    private void initView() {
        isAddAccount = getIntent().getBooleanExtra("addAccount", false);
        if (!isAddAccount) {
            // In normal mode this activity becomes the only one left, so back can safely exit the
            // app.
            HnAppManager.getInstance().finishOthersActivity(HnLoginActivity.class);
        }
        // The shared quick-login helper is created once. The UI config is applied on each call, so
        // the one-tap page is built with this activity's context and views.
        if (HnLocalPhoneUtil.getInstance().getmQuickLogin() == null) {
            HnLocalPhoneUtil.getInstance().initQuickLogin(this);
        }
        HnLocalPhoneUtil.getInstance().getmQuickLogin().setUnifyUiConfig(getUiConfig());
        setInitLocalPhone();

        // Guards against registering twice, since EventBus refuses a second registration of the
        // same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setImmersionStatue();
        setShowTitleBar(false);
        //禁止右滑
        setSwipeBackEnable(false);
        setShowBack(false);

        if (!isAddAccount) {
            //清除缓存数据
            HnConstants.clearCacheData();
        } else {
            // In add-account mode a back icon is shown and wired to onBackPressed. That keeps the
            // app running because isAddAccount is true.
            View backIv = findViewById(com.wanyou.chat.app.R.id.backIv);
            backIv.setVisibility(View.VISIBLE);
            backIv.setOnClickListener(v -> onBackPressed());
            // Prefills the phone field when the caller supplies a "phone" extra.
            String phone = getIntent().getStringExtra("phone");
            if (phone != null) {
                mEtPhone.setText(phone);
            }
        }
        initData();

        // Any touch on the root stops the hint animation, hides the hint and dismisses the
        // keyboard for both fields. It returns false so the touch still reaches child views.
        mRlRoot.setOnTouchListener((view, motionEvent) -> {
            mTvHint.clearAnimation();
            mTvHint.setVisibility(View.GONE);
            HnUtils.hideSoftInputFrom(mEtPhone, HnLoginActivity.this);
            HnUtils.hideSoftInputFrom(mEtPwd, HnLoginActivity.this);
            return false;
        });
        //多账号注销
        if (getIntent().getBooleanExtra(LOGIN_FAILURE, false)) {
            // Needs mHnLoginBiz, which initData has just created; calling this before initData
            // would throw.
            mHnLoginBiz.executeExit(getIntent().getStringExtra("msg"));
        }

        //监听登录用户名输入
        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the phone field, or leaving only spaces, also clears the code field, so
                // a code is never sent with a different number.
                if (TextUtils.isEmpty(s.toString().trim()) || s.length() < 1) {
                    if (mEtPwd != null) {
                        mEtPwd.setText("");
                    }
                }
            }
        });

    }

    /**
     * Opens the separate password-login screen. This is used by mIvAccount, pwdLogin and event
     * position 3.
     */
    private void doAccountClick() {
        HnLoginByPwdActivity.Companion.actionStart(this);
    }

    @Override
    public void getInitData() {
        getOpenInstall();
        HnAppConfigUtil.getConfig();
        //仅一键登录环境初始化
        init();
    }

    /**
     * Runs only when there is a network connection. The loading dialog shown here is closed by the
     * prefetch success or failure callback in setInitLocalPhone. If prefetchNumber throws, the
     * dialog is closed and the button re-enabled right away.
     */
    private void init() {
        if (HnUtils.checkConnectionOk(HnBaseApplication.getContext())) {
            try {
                showLoadDoing(false);
                if (isFinishing())
                    return;
                HnLocalPhoneUtil.getInstance().prefetchNumber(this, false);
            } catch (Exception e) {
                done();
                setLoginBtnEnabled(true);
            }
        }
    }

    /**
     * 设备未激活时延迟2秒激活
     */
    private void getOpenInstall() {
        // Skips activation once the "ACTIVITY_DEVICE" preference is true. Otherwise activation
        // runs after a 2000 ms delay, posted on mTvLogin.
        if (HnPrefUtils.getBoolean("ACTIVITY_DEVICE", false)) return;

        mTvLogin.postDelayed(new Runnable() {
            @Override
            public void run() {
                HnAppConfigUtil.activeDevice(HnUiUtils.getAppMetaData());
            }
        }, 2000);

    }

    /**
     * Shows the tourist hint at most once per install: the Hawk key is written before the hint
     * appears. The shake animation then repeats until a touch, a click or the keyboard clears it.
     */
    private void showHintAnim() {

        if (!Hawk.contains("loginTouristHint")) {
            Hawk.put("loginTouristHint", true);
            mTvHint.setVisibility(View.VISIBLE);

            Animation shake = AnimationUtils.loadAnimation(this, R.anim.shark_y3);
            shake.setRepeatCount(Animation.INFINITE);
            mTvHint.setAnimation(shake);
        }

    }

    private void initData() {

        mHnLoginBiz = new HnLoginBiz(this);
        mHnLoginBiz.setLoginListener(this);
        // The tourist button first calls checkAndroidId. Its answer comes back as "LoginCheck" in
        // requestSuccess, which decides between a direct tourist login and the tourist screen.
        findViewById(R.id.mTvTourist).setOnClickListener(v -> mHnLoginBiz.checkAndroidId());
        try {
            // Logs out of IM before any new login. Any exception is ignored so the screen still
            // opens.
            TCLoginMgr.getInstance().imLogout();
        } catch (Exception e) {

        }
        MobclickAgent.onProfileSignOff();

        //监听软键盘，记录软键盘高度
        HnKeyboardUtil mHnKeyboardUtil = new HnKeyboardUtil(this);
        // Each time the keyboard appears, the tourist hint is hidden. Heights above 550 are
        // recorded for the chat input: 600 is stored, while 500 is ignored.
        mHnKeyboardUtil.setOnKeyboardChangeListener(new HnKeyboardUtil.KeyboardChangeListener() {
            @Override
            public void onKeyboardShow(int keyboardHeight) {
                if (mTvHint != null && mTvHint.getVisibility() == View.VISIBLE) {
                    mTvHint.clearAnimation();
                    mTvHint.setVisibility(View.GONE);
                }
                if (keyboardHeight > 550) {
                    EmotionInputDetector.setSoftInputHeight(keyboardHeight);
                }
            }

            @Override
            public void onKeyboardHide() {

            }
        });

    }


    /**
     * Before dispatching, each click stops and hides the hint and closes the keyboard for both
     * fields.
     */
    @OnClick({com.wanyou.chat.app.R.id.mBtnSendCode, R.id.mIvWx, R.id.mIvQq, R.id.tv_login,
            R.id.mIvSina, R.id.pwdLogin, R.id.mTvLoginRule, R.id.mTvPrivateRule, R.id.mIvAccount})
    public void onClick(View v) {
        mTvHint.clearAnimation();
        mTvHint.setVisibility(View.GONE);

        HnUtils.hideSoftInputFrom(mEtPhone, HnLoginActivity.this);
        HnUtils.hideSoftInputFrom(mEtPwd, HnLoginActivity.this);
        switch (v.getId()) {
            //发送验证码
            case com.wanyou.chat.app.R.id.mBtnSendCode:
                doSendCode();
                break;
            //微信登录
            case R.id.mIvWx:
                // The third-party paths, including WeChat, QQ and Weibo, all go through
                // thirdLogin, which checks the agreement box first.
                thirdLogin(SHARE_MEDIA.WEIXIN, "请先安装微信再登录");
                break;
            //QQ登录
            case R.id.mIvQq:
                thirdLogin(SHARE_MEDIA.QQ, "请先安装QQ再登录");
                break;
            //微博登录
            case R.id.mIvSina:
                thirdLogin(SHARE_MEDIA.SINA, "请先安装微博再登录");
                break;
            case R.id.mIvAccount:
                doAccountClick();
                break;
            //登录
            case R.id.tv_login:
                // The code login proceeds only when the agreement box is ticked.
                if (!cbLoginAgree.isChecked()) {
                    HnToastUtils.showToastShort(HnUiUtils.getString(R.string.log_input_cb));
                } else {
                    doLogin();
                }
                break;
            case R.id.mTvLoginRule:
                // Opens the registration agreement or privacy policy page in a web screen, tagged
                // "Rule".
                HnWebFirstActivity.luncher(HnLoginActivity.this, HnUiUtils.getString(R.string.user_register_rule), HnUrl.REGISTER_AGREEMENT, "Rule");
                break;
            case R.id.mTvPrivateRule:
                HnWebFirstActivity.luncher(HnLoginActivity.this, HnUiUtils.getString(R.string.private_rule_title), HnUrl.PRIVACY_AGREEMENT, "Rule");
                break;
            case R.id.pwdLogin:
                doAccountClick();
                break;
        }
    }

    //验证码登录
    private void doLogin() {
        // The checks run in order: the number is non-empty, passes isMobileExact, passes
        // isSurePhoneLogin, and a code is entered. The first failure shows its toast and stops.
        if (TextUtils.isEmpty(mEtPhone.getText().toString().trim())) {
            HnToastUtils.showToastShort(HnUiUtils.getString(R.string.phone_account));
            return;
        }
        if (!HnRegexUtils.isMobileExact(mEtPhone.getText().toString().trim())) {
            HnToastUtils.showToastShort(HnUiUtils.getString(R.string.phone_account_true));
            return;
        }
        if (!HnUiUtils.isSurePhoneLogin(mEtPhone.getText().toString().trim())) {
            HnToastUtils.showToastShort(HnUiUtils.getString(R.string.phone_account_true));
            return;
        }

        if (TextUtils.isEmpty(mEtPwd.getText().toString().trim())) {
            HnToastUtils.showToastShort(HnUiUtils.getString(R.string.log_input_yzm));
            return;
        }
        // The button is disabled before the request. requestSuccess or requestFail enables it
        // again through setLoginBtnEnabled.
        mTvLogin.setEnabled(false);
        // The code is passed as the used argument with type "phone", which sends it to
        // executeLogin.
        checkPerission(mEtPhone.getText().toString().trim(), mEtPwd.getText().toString().trim(), "phone");

    }

    private void doSendCode() {

        // Uses the same number checks as doLogin, but with centered toasts for the first two.
        if (TextUtils.isEmpty(mEtPhone.getText().toString().trim())) {
            HnToastUtils.showCenterToast(HnUiUtils.getString(R.string.log_input_phone));
            return;
        }

        if (!HnRegexUtils.isMobileExact(mEtPhone.getText().toString().trim())) {
            HnToastUtils.showCenterToast(HnUiUtils.getString(R.string.log_input_okphone));
            return;
        }

        if (!HnUiUtils.isSurePhoneLogin(mEtPhone.getText().toString().trim())) {
            HnToastUtils.showToastShort(HnUiUtils.getString(R.string.phone_account_true));
            return;
        }

        // A tap while the button reports getIsStart as true does nothing, so no second SMS is
        // requested.
        if (mBtnSendCode.getIsStart()) {
            return;
        }

        // Stays disabled until the "LoginSendSms" reply. Success re-enables it and starts the
        // countdown; failure only re-enables it.
        mBtnSendCode.setEnble(false);

        mHnLoginBiz.sendSMS(mEtPhone.getText().toString().trim());

    }

    private void doThirdLogin(SHARE_MEDIA share_media, String msg) {
        try {
            // If the share SDK has not finished initializing, it starts initialization and
            // returns. The user has to tap again to log in.
            if (!UMConfigure.getInitStatus()) {
                HnLogUtils.e(TAG, "UM init uncomplete");
                InitUMTask.initUM();
                return;
            }

            // The first attempt creates the share API and action and sets
            // isNeedAuthOnGetUserInfo(true). Later attempts reuse them.
            if (mUMShareAPI == null) {
                mUMShareAPI = UMShareAPI.get(this);
                mShareAction = new ShareAction(this);
                UMShareConfig config = new UMShareConfig();
                config.isNeedAuthOnGetUserInfo(true);
                UMShareAPI.get(this).setShareConfig(config);
            }

            // Clears any earlier authorization before asking again. QQ clears QQ; every other
            // platform, Weibo included, clears WeChat.
            if (SHARE_MEDIA.QQ.equals(share_media)) {
                mUMShareAPI.deleteOauth(this, SHARE_MEDIA.QQ, null);
            } else {
                mUMShareAPI.deleteOauth(this, SHARE_MEDIA.WEIXIN, null);
            }

            // The result arrives asynchronously in umAuthListener.
            mUMShareAPI.getPlatformInfo(this, share_media, umAuthListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void thirdLogin(SHARE_MEDIA share_media, String msg) {
        if (!cbLoginAgree.isChecked()) {
            HnToastUtils.showToastShort(HnUiUtils.getString(R.string.log_input_cb));
        } else {
            doThirdLogin(share_media, msg);
        }

    }

    /**
     * Turns the platform's authorization result into a server login. onComplete maps QQ to "qq"
     * and WeChat to "wx", both with openid. Weibo maps to "sina" and uses "uid" in place of
     * openid.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            //授权之前
            showLoadDoing();
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> map) {

            if (isFinishing())
                return;

            HnLogUtils.e(TAG, "UMAuthListener onComplete");
            // Saved before dispatching, because a "thirdPartyRegister" reply later passes these
            // values to the phone-binding screen.
            openid = map.get("openid");
            access_token = map.get("access_token");
            if (share_media == SHARE_MEDIA.QQ) {
                category = "qq";
                thirdPartyLogin(map.get("openid"), map.get("access_token"), "qq");
            } else if (share_media == SHARE_MEDIA.WEIXIN) {
                category = "wx";
                thirdPartyLogin(map.get("openid"), map.get("access_token"), "wx");
            } else if (share_media == SHARE_MEDIA.SINA) {
                //第三方登录成功获取用户信息
                category = "sina";
                thirdPartyLogin(map.get("uid"), map.get("access_token"), "sina");
            }

        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            HnLogUtils.e(TAG, "UMAuthListener onError：" + throwable.getMessage());
            if (isFinishing())
                return;

            // On error or cancel, the button is re-enabled, a toast is shown and the loading
            // dialog is closed.
            setLoginBtnEnabled(true);
            HnToastUtils.showToastShort("授权失败");
            done();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            HnLogUtils.e(TAG, "UMAuthListener onCancel");
            if (isFinishing())
                return;
            setLoginBtnEnabled(true);
            HnToastUtils.showToastShort("登录取消");
            done();
        }
    };

    @Override
    public void requesting() {
        showLoadDoing();
    }

    /**
     * Disables the login button while the dialog is up. The dialog's close callback re-enables
     * both the login and send-code buttons, so dismissing it restores the controls.
     */
    private synchronized void showLoadDoing() {
        if (isFinishing())
            return;
        setLoginBtnEnabled(false);
        showDoing(HnUiUtils.getString(R.string.loading), dialog -> {

            if (isFinishing())
                return;

            setLoginBtnEnabled(true);

            if (mBtnSendCode != null) {
                mBtnSendCode.setEnble(true);
            }

        });
    }

    /**
     * Same as the method above, but passes cancel to showDoing. init uses it with false.
     */
    private synchronized void showLoadDoing(boolean cancel) {
        if (isFinishing())
            return;
        setLoginBtnEnabled(false);
        showDoing(HnUiUtils.getString(R.string.loading), cancel, dialog -> {

            if (isFinishing())
                return;

            setLoginBtnEnabled(true);
            if (mBtnSendCode != null) {
                mBtnSendCode.setEnble(true);
            }
        });
    }

    /**
     * Null-checked because callbacks can arrive when the view is not bound.
     */
    private synchronized void setLoginBtnEnabled(boolean enabled) {
        if (mTvLogin != null) {
            mTvLogin.setEnabled(enabled);
        }
    }

    @Override
    public void requestSuccess(String url, String type, Object response) {

        if (isFinishing())
            return;

        if (mHnLoginBiz == null)
            return;

        done();

        setLoginBtnEnabled(true);

        if ("LoginApp".equals(url)) {
            HnLoginModel loginInfoEntity = (HnLoginModel) response;

            if (loginInfoEntity != null && loginInfoEntity.getD() != null) {

                // A non-empty account list opens the account chooser with the returned account,
                // password and type, instead of logging in directly.
                if (loginInfoEntity.getD().getAccount_list() != null && !loginInfoEntity.getD().getAccount_list().isEmpty()) {
                    HnMultiAccountActivity.Companion.start(this,
                            loginInfoEntity.getD().getAccount_list(),
                            loginInfoEntity.getD().getUser_account(),
                            loginInfoEntity.getD().getUser_pwd(), type);
                } else if (HnUserControl.getInstance().getUserInfo() == null || HnUserControl.getInstance().getUserInfo().getTim() == null || TextUtils.isEmpty(HnUserControl.getInstance().getUserInfo().getTim().getSign())) {
                    CommDialog.newInstance(HnLoginActivity.this).setClickListen(new CommDialog.OneSelDialog() {
                        @Override
                        public void sureClick() {

                        }
                    }).setContent(HnUiUtils.getString(R.string.im_login_error_again)).show();

                } else {
                    // A successful login of type "phoneId" is flagged as a tourist before
                    // continuing.
                    if ("phoneId".equals(type)) {
                        HnUserControl.getInstance().setTouristUser(true);
                    }
                    loginTcIm();
                }

            }
        } else if ("LoginThirdParty".equals(url)) {
            HnLoginModel loginInfoEntity = (HnLoginModel) response;
            if (loginInfoEntity != null && loginInfoEntity.getD() != null) {
                // A "thirdPartyRegister" reply means the third-party account still needs a phone.
                // The saved openid, access_token and category go to the binding screen.
                if ("thirdPartyRegister".equals(type)) {
                    HnBindPhoneActivity.luncher(this, true, openid, access_token, category);
                } else if (HnUserControl.getInstance().getUserInfo() == null || HnUserControl.getInstance().getUserInfo().getTim() == null || TextUtils.isEmpty(HnUserControl.getInstance().getUserInfo().getTim().getSign())) {
                    CommDialog.newInstance(HnLoginActivity.this).setClickListen(new CommDialog.OneSelDialog() {
                        @Override
                        public void sureClick() {

                        }
                    }).setContent(HnUiUtils.getString(R.string.im_login_error_again)).show();
                } else {
                    loginTcIm();
                }

            }

        } else if ("LoginSendSms".equals(url)) {

            // Only on success does the code button start its countdown.
            if (mBtnSendCode != null) {
                mBtnSendCode.setEnble(true);
                mBtnSendCode.startCountDownTimer();
            }
            HnToastUtils.showToastShort(HnUiUtils.getString(R.string.send_sms_success_notice_receive));

        } else if ("LoginCheck".equals(url)) {

            try {
                HnStringModel mRetData = (HnStringModel) response;
                // An exists_flg of "Y" logs in as a tourist straight away through checkPerission
                // with type "phoneId". Otherwise the tourist screen opens. A bad cast or a null
                // field is caught and only printed.
                if ("Y".equals(mRetData.getD().getExists_flg())) {
                    //游客登录
                    checkPerission("", "", "phoneId");
                } else {
                    openActivity(HnLoginTouristActivity.class);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 保存IM签名并进入下一页面
     */
    private void loginTcIm() {
        // Callers reach this only after confirming the user info has a non-empty IM sign, so the
        // chained calls below rely on that. Both fields are cleared so the entered credentials are
        // not kept on screen.
        if (isFinishing())
            return;
        HnPrefUtils.setString("userSig", HnUserControl.getInstance().getUserInfo().getTim().getSign());
        mEtPhone.setText("");
        mEtPwd.setText("");
        // In add-account mode other activities are closed only at this point, after a successful
        // login.
        if (isAddAccount) {
            HnAppManager.getInstance().finishOthersActivity(HnLoginActivity.class);
        }
        // With a phone and sex 0, the user goes to first-time profile editing. With a phone and
        // any other sex, the number listener is removed, the main screen opens and the login
        // screens are finished. Without a phone, the user goes to phone binding.
        if (HnUserControl.getInstance().isHavePhone()) {
            if (HnUserControl.getInstance().getUserSex() == 0) {
                HnFirstEditMessageActivity.luncher(HnLoginActivity.this, true);
            } else {
                HnLocalPhoneUtil.getInstance().removeLocalPhoneListener();
                openActivity(HnMainActivity.class);
                HnLoginSuccessEventKt.finishLoginActivity();
            }
        } else {
            HnBindPhoneActivity.luncher(HnLoginActivity.this, true, null, "Y");
        }
    }

    @Override
    public void requestFail(String url, int code, String extra) {

        if (isFinishing())
            return;

        if (mHnLoginBiz == null) {
            return;
        }

        done();
        setLoginBtnEnabled(true);

        if (mBtnSendCode != null) {
            mBtnSendCode.setEnble(true);
        }

        if ("LoginApp".equals(url)) {

            // Code 450 on "LoginApp" shows a timeout toast and restarts the number prefetch, so
            // one-tap login can be tried again. It returns before any dialog appears.
            if (450 == code) {
                HnToastUtils.showCenterToast("请求超时，请重新登录");
                HnLocalPhoneUtil.getInstance().prefetchNumber(this, false);
                return;
            }

        } else if ("LoginSendSms".equals(url)) {

            // Code-send failures also make the login button clickable and the phone field editable
            // again.
            if (mTvLogin != null) {
                mTvLogin.setClickable(true);
            }

            if (mEtPhone != null) {
                mEtPhone.setEnabled(true);
            }

        }

        // Code 10008 shows the server message with a left button that opens online customer
        // service. Any other code shows the message with a single confirm button.
        if (10008 == code) {
            CommDialog.newInstance(HnLoginActivity.this).setClickListen(new CommDialog.TwoSelDialog() {
                @Override
                public void leftClick() {
                    HnWebServiceActivity.luncher(HnLoginActivity.this, "在线客服", HnAppConfigUtil.getCustomerServiceUrl(), "help");
                }

                @Override
                public void rightClick() {

                }
            }).setContent(extra).setLeftText(R.string.link_service).setRightText(R.string.i_know).show();

        } else {
            CommDialog.newInstance(HnLoginActivity.this).setClickListen(new CommDialog.OneSelDialog() {
                @Override
                public void sureClick() {

                }
            }).setContent(extra).show();

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the share SDK. Without it, umAuthListener would not get the
        // outcome of the platform's own auth screen.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onBackPressed() {
        HnAppManager.getInstance().finishActivity(HnLoginActivity.class);
        if (!isAddAccount) {//非添加账号时退出程序
            HnAppManager.getInstance().exit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void thirdLogin(EventBusBean bean) {
        if ("Login_Third".equals(bean.getType())) {
            HnLocalPhoneUtil.getInstance().getmQuickLogin().quitActivity();
            mRlRoot.postDelayed(new Runnable() {
                @Override
                public void run() {

                    if (isFinishing())
                        return;

                    if (1 == bean.getPos()) {
                        // Goes through thirdLogin, so the agreement box on this screen still has
                        // to be ticked.
                        thirdLogin(SHARE_MEDIA.QQ, "请先安装QQ再登录");
                    } else if (2 == bean.getPos()) {
                        thirdLogin(SHARE_MEDIA.WEIXIN, "请先安装微信再登录");
                    } else if (3 == bean.getPos()) {
                        doAccountClick();
                    }
                }
            }, 300);

        }
    }

    private void thirdPartyLogin(String openid, String access_token, String used) {
        // Closes the dialog before the request. HnLoginBiz reopens it through requesting.
        done();
        if (mHnLoginBiz != null) {
            mHnLoginBiz.thirdPartyLogin(openid, access_token, used, "", "");

        } else {
            setLoginBtnEnabled(true);
        }
    }


    private void checkPerission(String phone, String used, String type) {

        if (isFinishing())
            return;

        done();
        if (mHnLoginBiz != null) {
            if ("phoneId".equals(type)) {
                //游客登录
                mHnLoginBiz.executeTouristLogin("unset");
            } else {
                mHnLoginBiz.executeLogin(phone, used, type, "");
            }

        } else {
            setLoginBtnEnabled(true);
        }

    }

    /**
     * 设置本机号码一键登录的信息/监听
     */
    private synchronized void setInitLocalPhone() {
        HnLogUtils.e("消息分配", "setInitLocalPhone");

        HnLocalPhoneUtil.getInstance().setLocalPhoneListener(new HnLocalPhoneListener() {
            @Override
            public void prefetchMobileNumberSuccess(String number, boolean isCacheMatch) {
                if (isFinishing())
                    return;
                done();
                setLoginBtnEnabled(true);
                HnTracking.INSTANCE.onPageStart(HnTrackingConstant.Companion.getLOGIN_NUMBER(), HnTracking.INSTANCE.getRandomStr());
                // Only when the prefetch is not a cache match does it re-apply the UI config and
                // open the one-tap page.
                if (!isCacheMatch) {
                    HnLocalPhoneUtil.getInstance().getmQuickLogin().setUnifyUiConfig(getUiConfig());
                    HnLocalPhoneUtil.getInstance().doOnePass(HnLoginActivity.this);
                }
                HnLogUtils.e("消息分配", "prefetchMobileNumberSuccess");

            }

            @Override
            public void prefetchMobileNumberFail(String error, boolean isCacheMatch) {
                if (isFinishing())
                    return;
                done();
                setLoginBtnEnabled(true);
                HnLogUtils.e("消息分配", "prefetchMobileNumberFail");

            }

            @Override
            public void doOnePassSuccess(String phone, String token) {
                if (isFinishing())
                    return;
                setLoginBtnEnabled(true);
                done();
                HnTracking.INSTANCE.onPageStart(HnTrackingConstant.Companion.getLOGIN_SUCCESS_SDK(), HnTracking.INSTANCE.getRandomStr());
                // Closes the one-tap page before sending the phone and token to the server as
                // "phoneLocal".
                HnLocalPhoneUtil.getInstance().getmQuickLogin().quitActivity();
                checkPerission(phone, token, "phoneLocal");
                HnLogUtils.e("消息分配", "doOnePassSuccess");

            }

            @Override
            public void doOnePassFail(String error) {
                if (isFinishing())
                    return;
                // On failure, the one-tap page closes and the error text is shown as a toast.
                HnLocalPhoneUtil.getInstance().getmQuickLogin().quitActivity();
                done();
                HnTracking.INSTANCE.onPageStart(HnTrackingConstant.Companion.getLOGIN_FAILED_SDK(), HnTracking.INSTANCE.getRandomStr());
                setLoginBtnEnabled(true);
                HnToastUtils.showCenterToast(error);
                HnLogUtils.e("消息分配", "doOnePassFail");

            }

            @Override
            public void doOnePassCancel(String task) {
                if (isFinishing())
                    return;
                done();
                setLoginBtnEnabled(true);
                HnLogUtils.e("消息分配", "doOnePassCancel");
                HnLocalPhoneUtil.getInstance().getmQuickLogin().quitActivity();
            }
        });
    }

    /**
     * 本机号码一键登录的界面布局
     */
    private UnifyUiConfig getUiConfig() {
        // The navigation bar height in dp is set from the screen width. For example, a 360 dp wide
        // screen gives (360 - 60) * 0.641 = 192.3, which is cut to 192.
        int heightDp = (int) ((HnDimenUtil.px2dip(this, HnSystemUtils.getScreenW(this)) - 60) * 0.641);

        //顶部其他号码登录布局
        RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.custom_otherphone_login, null);
        RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        // The "other number" block sits 155 dp from the top, centered horizontally. Its button
        // closes the one-tap page and shows this screen.
        relativeParams.setMargins(0, HnDimenUtil.dp2px(this, 155), 0, 0);
        relativeParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        relativeLayout.setLayoutParams(relativeParams);
        relativeLayout.findViewById(R.id.mTvLogin).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HnLocalPhoneUtil.getInstance().getmQuickLogin().quitActivity();
                    }
                });

        //背景布局
        RelativeLayout relativeLayoutBg = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.custom_otherlogin_bg, null);
        RelativeLayout.LayoutParams bgParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        relativeLayoutBg.setLayoutParams(bgParams);

        TextView tvQuestion = relativeLayoutBg.findViewById(R.id.tvQuestion);
        if (tvQuestion != null) {
            ExtKt.onClick(tvQuestion, 1000, view -> {
                return null;
            });
        }


        //底部其他登录方式布局
        RelativeLayout relativeLayout2 = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.custom_otherlogin_login, null);
        // The bottom row of other login options sits 80 dp above the bottom edge. Its buttons post
        // "Login_Third" events with position 2 for WeChat, 1 for QQ and 3 for the account, which
        // thirdLogin(EventBusBean) maps back to actions.
        RelativeLayout.LayoutParams relativeParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        relativeParams2.setMargins(0, 0, 0, HnDimenUtil.dp2px(this, 80));
        relativeParams2.addRule(RelativeLayout.CENTER_HORIZONTAL);
        relativeParams2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        relativeLayout2.setLayoutParams(relativeParams2);
        relativeLayout2.findViewById(R.id.mIvOneWx).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        try {
                            // Exceptions from posting are ignored, so a tap never crashes the
                            // one-tap page.
                            EventBus.getDefault().post(new EventBusBean(2, "Login_Third", ""));
                        } catch (Exception e) {

                        }
                    }
                });

        relativeLayout2.findViewById(R.id.mIvOneQq).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        try {
                            EventBus.getDefault().post(new EventBusBean(1, "Login_Third", ""));
                        } catch (Exception e) {
                        }
                    }
                });

        relativeLayout2.findViewById(R.id.mIvAccount).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            EventBus.getDefault().post(new EventBusBean(3, "Login_Third", ""));
                        } catch (Exception e) {
                        }
                    }
                });
        ImageView ivPopPolicyHint = relativeLayout2.findViewById(R.id.ivPopPolicyHint);

        // Lays out the one-tap page: background, hidden logo, masked number style, slogan, login
        // button, privacy text with both agreement links, checkbox images and the protocol page
        // title. It then adds the three inflated custom views.
        UnifyUiConfig.Builder builder = new UnifyUiConfig.Builder()
                .setLandscape(false) //是否开启横竖屏自适应功能，此特性只做用于自定义控件view的布局
                .setBackgroundImage("onekey_bg") // 授权一键登录界面背景图id
                .setStatusBarDarkColor(true)
                .setHideNavigation(false)
                //授权页回退图标
                .setNavigationTitle(" ")//标题
                .setNavigationBackIconWidth(1)
                .setNavigationBackIconHeight(1)
                .setNavigationIcon(" ")
                .setNavigationHeight(heightDp)
                //授权页Logo
                .setHideLogo(true)
                .setLogoHeight(100)
                .setLogoWidth(100)
                .setLogoIconName("logo")
                //本机号码
                .setMaskNumberColor(ContextCompat.getColor(this, R.color.comm_text_color_black)) //设置脱敏手机号码颜色
                .setMaskNumberSize(24)
                .setMaskNumberTypeface(Typeface.defaultFromStyle(Typeface.BOLD))//设置字体
                .setMaskNumberTopYOffset(1)
                //slogan,副标题
                .setSloganSize(12)
                .setSloganColor(ContextCompat.getColor(this, R.color.comm_text_color_black_s))
                .setSloganTopYOffset(70)
                .setSloganBottomYOffset(10)
                //登录按钮
                .setLoginBtnText("本机号码一键登录")
                .setLoginBtnTextColor(ContextCompat.getColor(this, R.color.comm_text_color_white))
                .setLoginBtnBackgroundRes("zy_shape_login_back")
                .setLoginBtnWidth(276)
                .setLoginBtnHeight(50)
                .setLoginBtnTextSize(16)
                .setLoginBtnTopYOffset(80)
                //隐私协议
                .setPrivacyTextStart("我已详细阅读并同意")
                .setProtocolText(HnUiUtils.getString(R.string.log_pro))
                .setProtocolLink(HnUrl.REGISTER_AGREEMENT)
                .setProtocol2Text(HnUiUtils.getString(R.string.private_rule))
                .setProtocol2Link(HnUrl.PRIVACY_AGREEMENT)
                .setPrivacyTextEnd("且授权使用本机号码登录")
                .setPrivacyTextColor(ContextCompat.getColor(this, R.color.comm_text_color_black_mes))
                .setPrivacyProtocolColor(ContextCompat.getColor(this, R.color.tab_color_unselect))
                .setPrivacyMarginLeft(20)
                .setPrivacyMarginRight(20)
                .setPrivacySize(12)
                .setPrivacyMarginRight(20)
                .setPrivacyBottomYOffset(40)
                .setPrivacyTextGravityCenter(true)
                //checkBox属性
                .setCheckedImageName("zy_icon_button_check")
                .setUnCheckedImageName("zy_icon_button_un_check")
                .setCheckBoxGravity(Gravity.TOP)
                //隐私协议页头部返回
                .setProtocolPageNavTitle("天翼账号服务协议及隐私政策")
                .setProtocolPageNavColor(Color.WHITE)
                .setProtocolPageNavTitleSize(18)
                .setProtocolPageNavBackIcon("ic_login_one_back_black")
                .setProtocolPageNavHeight(50)
                //添加自定义布局
                .addCustomView(relativeLayout, "relative", 0, null)
                .addCustomView(relativeLayout2, "relative2", 0, null)
                .addCustomView(relativeLayoutBg, "relative3", 1, null);

        //是否隐藏登录按钮下勾选框
        builder.setHidePrivacyCheckBox(false).setPrivacyState(false);

        // The policy hint is shown on the first build only. After 2000 ms it is hidden and
        // "ONE_PASS_HINT" is set, so later builds start with it invisible.
        final boolean oneHint = HnPrefUtils.getBoolean("ONE_PASS_HINT", false);
        if (ivPopPolicyHint != null) {
            if (oneHint) {
                ivPopPolicyHint.setVisibility(View.INVISIBLE);
            } else {
                ivPopPolicyHint.postDelayed(() -> {
                    ivPopPolicyHint.setVisibility(View.INVISIBLE);
                    HnPrefUtils.setBoolean("ONE_PASS_HINT", true);
                }, 2000);
            }
        }
        // Built with this activity as the context, which is why initView and the prefetch callback
        // rebuild it.
        return builder.build(this);

    }


}
