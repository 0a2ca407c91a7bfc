/*
 * Sends account network requests for phone, password, third-party and guest login, registration
 * verification codes and a register check, shows a forced-logout dialog, and reports each outcome
 * to one registered BaseRequestStateListener. A request method calls requesting(), builds an
 * HnHashMap of form fields, posts it with OkGo, and in its JsonCallback maps the reply to
 * requestSuccess or requestFail, tagged with one of the instance string constants. The login
 * methods share one field recipe: an invite_code picked from install config, channel code or app
 * meta-data, plus device_no and shumei_device_id. A single-account success stores the user through
 * HnUserControl and HnConstants.setUserData and signs in to MobclickAgent, while a reply carrying
 * an account list is handed back without storing anything.
 */
package com.bellenor.live.biz;

import android.text.TextUtils;

import androidx.core.util.Consumer;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.config.HnConstants;
import com.hn.library.config.NetConstant;
import com.hn.library.control.HnAppConfigUtil;
import com.hn.library.control.HnUserControl;
import com.hn.library.dialog.CommDialog;
import com.hn.library.okgocallback.HnHashMap;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.utils.AESCBCUtil;
import com.hn.library.utils.HnPrefUtils;
import com.hn.library.utils.HnUiUtils;
import com.hn.library.utils.HnUtils;
import com.hn.library.utils.checkEmulator.HnEmulatorCheckUtil;
import com.hn.library.writelog.HnWriteLogSDCard;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.seldarel.model.BaseResponseModel;
import com.seldarel.model.HnLoginModel;
import com.seldarel.model.HnStringModel;
import com.umeng.analytics.MobclickAgent;
import com.bellenor.live.R;
import com.bellenor.live.track.HnTracking;
import com.bellenor.live.track.HnTrackingConstant;

public class HnLoginBiz {
    /**
     * Static type keys compared in executeLogin: QQ, WX, SINA and PhoneLocal each pick their own
     * endpoint, and any other value, PhoneYzm included, takes the phone-and-code branch; PhoneId
     * is only reported as the type of a tourist login success.
     */
    public static final String PhoneLocal = "phoneLocal";
    public static final String PhoneYzm = "phone";
    public static final String QQ = "qq";
    public static final String WX = "wx";
    public static final String SINA = "sina";
    public static final String PhoneId = "phoneId";
    /**
     * Tags passed as the first argument of every listener callback so one listener can tell
     * requests apart; LoginByAccount is shared by loginByAccount and sendLoginRequest, and
     * LoginApp by executeLogin and executeTouristLogin, so those pairs look the same to the
     * listener.
     */
    public final String LoginByAccount = "LoginByAccount";
    public final String LoginApp = "LoginApp";
    public final String LoginSendSms = "LoginSendSms";
    public final String LoginCheck = "LoginCheck";
    public final String LoginThirdParty = "LoginThirdParty";
    public final String ThirdPartyRegister = "ThirdPartyRegister";

    /**
     * Passed to the emulator check and used to build the forced-logout dialog; the no-argument
     * constructor leaves it null.
     */
    private BaseActivity context;
    /**
     * Every callback checks this for null, so without a listener the requests still run and still
     * store user data, but their results go nowhere.
     */
    private BaseRequestStateListener listener;

    public HnLoginBiz() {

    }

    public HnLoginBiz(BaseActivity context) {
        this.context = context;
    }

    public void setLoginListener(BaseRequestStateListener listener) {
        this.listener = listener;
    }

    /**
     * 发送注册的短信验证码
     *
     * @param phone
     */
    public void sendSMS(String phone) {
        // Fires before the request is queued, so the listener can show progress before any reply
        // arrives.
        if (listener != null) {
            listener.requesting();
        }
        HnHashMap params = new HnHashMap();
        params.put("phone", phone);
        // Multipart post to the register verification-code endpoint; on success the phone number
        // goes back as the second argument so the listener knows which number got the code.
        OkGo.<BaseResponseModel>post(NetConstant.setHttpUrl("/account/verifycode/register"))
                .params(params).isMultipart(true)
                .execute(new JsonCallback<BaseResponseModel>() {
                    @Override
                    public void onRequestSuccess(BaseResponseModel baseResponseModel, String response) {
                        if (listener != null) {
                            listener.requestSuccess(LoginSendSms, phone, baseResponseModel);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) {
                            listener.requestFail(LoginSendSms, code, msg);
                        }
                    }
                });
    }

    /**
     * 校验Android AndroidId
     *
     */
    public void checkAndroidId() {
        if (listener != null) {
            listener.requesting();
        }

        // Posted with no form fields at all; the result is tagged LoginCheck with an empty extra
        // argument.
        OkGo.<HnStringModel>post(NetConstant.setHttpUrl("/account/register/checkExist"))
                .execute(new JsonCallback<HnStringModel>() {
                    @Override
                    public void onRequestSuccess(HnStringModel model, String response) {
                        if (listener != null) {
                            listener.requestSuccess(LoginCheck, "", model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) {
                            listener.requestFail(LoginCheck, code, msg);
                        }
                    }
                });
    }

    /**
     * 发送注册的短信验证码-通用第三方登录绑定手机号
     *
     * @param phone
     */
    public void thirdPartyRegisterSendSMS(String phone) {
        if (listener != null) {
            listener.requesting();
        }
        HnHashMap params = new HnHashMap();
        params.put("phone", phone);
        // Same endpoint and fields as sendSMS, but results are tagged ThirdPartyRegister and
        // success passes an empty string instead of the phone, which lets the binding screen be
        // told apart from plain registration.
        OkGo.<BaseResponseModel>post(NetConstant.setHttpUrl("/account/verifycode/register"))
                .params(params).isMultipart(true)
                .execute(new JsonCallback<BaseResponseModel>() {
                    @Override
                    public void onRequestSuccess(BaseResponseModel baseResponseModel, String response) {
                        if (listener != null) {
                            listener.requestSuccess(ThirdPartyRegister, "", baseResponseModel);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) {
                            listener.requestFail(ThirdPartyRegister, code, msg);
                        }
                    }
                });
    }

    /**
     * 通用第三方登录
     *
     * @param openId          openId
     * @param accessToken     access_token
     * @param category        第三方类型
     * @param phone           手机号
     * @param verifyCode      验证码
     */
    public void thirdPartyLogin(String openId, String accessToken, String category, String phone,
                                String verifyCode) {
        if (listener != null) {
            listener.requesting();
        }
        HnHashMap params = new HnHashMap();
        // Chooses invite_code by precedence: install invite code, else its channel code, else app
        // meta-data, and no field at all if all three are empty; for example an empty invite code
        // with channel code "abc" sends invite_code=abc.
        if (HnAppConfigUtil.getmOpenInstallBean() != null && !TextUtils.isEmpty(HnAppConfigUtil.getmOpenInstallBean().getInvite_code())) {
            params.put("invite_code", HnAppConfigUtil.getmOpenInstallBean().getInvite_code());
        } else if (HnAppConfigUtil.getmOpenInstallBean() != null && !TextUtils.isEmpty(HnAppConfigUtil.getmOpenInstallBean().getChannelCode())) {
            params.put("invite_code", HnAppConfigUtil.getmOpenInstallBean().getChannelCode());
        } else if (!TextUtils.isEmpty(HnUiUtils.getAppMetaData())) {
            params.put("invite_code", HnUiUtils.getAppMetaData());
        }
        // Both branches send the same device_no; the emulator branch only adds a persisted
        // DEVICE_NOT_REAL=true flag, which nothing in this class clears.
        if (HnEmulatorCheckUtil.getSingleInstance().readSysProperty(context)) {
            HnPrefUtils.setBoolean("DEVICE_NOT_REAL", true);
            params.put("device_no", HnUtils.getUniqueid());
        } else {
            params.put("device_no", HnUtils.getUniqueid());
        }
        params.put("open_id", openId);
        params.put("auth_access_token", accessToken);
        params.put("category", category);
        // Phone and code are sent only when non-empty, so the same call serves a first login with
        // the provider token alone and a retry after binding a phone.
        if (!TextUtils.isEmpty(phone)) {
            params.put("phone", phone);
        }
        if (!TextUtils.isEmpty(verifyCode)) {
            params.put("code", verifyCode);
        }
        params.put("shumei_device_id", HnUserControl.getInstance().getSmAntiFraudDeviceId());
        OkGo.<HnLoginModel>post(NetConstant.setHttpUrl("/account/login/thirdPartyLogin"))
                .params(params).isMultipart(true)
                .execute(new JsonCallback<HnLoginModel>() {
                    @Override
                    public void onRequestSuccess(HnLoginModel model, String response) {
                        // A reply without data ends here with neither success nor failure, so the
                        // listener is left in its requesting state.
                        if (model == null || model.getD() == null) {
                            return;
                        }
                        // A non-empty user_phone means the account already has a phone bound; an
                        // empty one is reported as success with extra "thirdPartyRegister" and
                        // nothing stored, for the listener to start phone binding.
                        if (!TextUtils.isEmpty(model.getD().getUser_phone())) {
                            HnWriteLogSDCard.writeLog("第三方登录Success",
                                    "uid=" + HnUserControl.getInstance().getUserId(), null);
                            HnUserControl.getInstance().setUserInfo(model.getD());
                            // User data is stored in HnUserControl before this check, but only a
                            // present user_id leads to setUserData and analytics sign-in;
                            // otherwise the server's code and message are reported as failure.
                            if (!TextUtils.isEmpty(model.getD().getUser_id())) {
                                HnConstants.setUserData(model);
                                // The third-party category is passed as the sign-in provider to
                                // MobclickAgent.
                                MobclickAgent.onProfileSignIn(category, model.getD().getUser_id());
                                if (listener != null) {
                                    listener.requestSuccess(LoginThirdParty, category, model);
                                }
                            } else {
                                if (listener != null) {
                                    listener.requestFail(LoginThirdParty, model.getC(), model.getM());
                                }
                            }
                        } else {
                            if (listener != null) {
                                listener.requestSuccess(LoginThirdParty, "thirdPartyRegister",
                                        model);
                            }
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        // The failure is written to the SD-card log before the listener hears of
                        // it.
                        HnWriteLogSDCard.writeLog("第三方登录Failure", "code=" + code + ",msg=" + msg,
                                null);
                        if (listener != null) {
                            listener.requestFail(LoginThirdParty, code, msg);
                        }
                    }
                });

    }

    /**
     * 执行登录
     *
     * @param account         手机号或第三方的openId
     * @param codeOrOpenid    验证码或第三方的access_token
     * @param type            登录类型
     * @param fastLoginToken  快速登录的Token
     */
    public void executeLogin(String account, String codeOrOpenid, String type, String fastLoginToken) {
        if (listener != null) {
            listener.requesting();
        }
        HnHashMap params = new HnHashMap();
        // Stays null only until the type branches below, each of which assigns an endpoint path.
        String url = null;
        if (HnAppConfigUtil.getmOpenInstallBean() != null && !TextUtils.isEmpty(HnAppConfigUtil.getmOpenInstallBean().getInvite_code())) {
            params.put("invite_code", HnAppConfigUtil.getmOpenInstallBean().getInvite_code());
        } else if (HnAppConfigUtil.getmOpenInstallBean() != null && !TextUtils.isEmpty(HnAppConfigUtil.getmOpenInstallBean().getChannelCode())) {
            params.put("invite_code", HnAppConfigUtil.getmOpenInstallBean().getChannelCode());
        } else if (!TextUtils.isEmpty(HnUiUtils.getAppMetaData())) {
            params.put("invite_code", HnUiUtils.getAppMetaData());
        }
        if (HnEmulatorCheckUtil.getSingleInstance().readSysProperty(context)) {
            HnPrefUtils.setBoolean("DEVICE_NOT_REAL", true);
            params.put("device_no", HnUtils.getUniqueid());
        } else {
            params.put("device_no", HnUtils.getUniqueid());
        }
        // The type picks both the endpoint and the field names; for example type "wx" sends
        // open_id=account and auth_access_token=codeOrOpenid to /account/wxoauth/index, while an
        // unknown type sends phone=account and code=codeOrOpenid to /account/login/index.
        if (QQ.equals(type)) {
            params.put("open_id", account);
            params.put("auth_access_token", codeOrOpenid);
            url = "/account/qqoauth/index";
        } else if (WX.equals(type)) {
            params.put("open_id", account);
            params.put("auth_access_token", codeOrOpenid);
            url = "/account/wxoauth/index";
        } else if (SINA.equals(type)) {
            params.put("open_id", account);
            params.put("auth_access_token", codeOrOpenid);
            url = "/account/wboauth/index";
        } else if (PhoneLocal.equals(type)) {
            // For local-number login the two arguments carry tokens instead: account becomes token
            // and codeOrOpenid becomes accessToken.
            params.put("token", account);
            params.put("accessToken", codeOrOpenid);
            // more_account=Y is sent only on the phone routes, and the reply then may carry an
            // account list instead of one user.
            params.put("more_account", "Y");
            params.put("businessid", "YOUR_BUSINESS_ID");
            url = "/account/login/phone";
        } else {
            params.put("phone", account);
            params.put("code", codeOrOpenid);
            params.put("more_account", "Y");
            url = "/account/login/index";
        }
        // The fast-login token is added only when non-empty, on every route.
        if (!TextUtils.isEmpty(fastLoginToken)){
            params.put("fast_login_token", fastLoginToken);
        }
        params.put("shumei_device_id", HnUserControl.getInstance().getSmAntiFraudDeviceId());
        OkGo.<HnLoginModel>post(NetConstant.setHttpUrl(url))
                .params(params).isMultipart(true)
                .execute(new JsonCallback<HnLoginModel>() {
                    @Override
                    public void onRequestSuccess(HnLoginModel model, String repons) {
                        if (model == null || model.getD() == null) {
                            return;
                        }

                        // A null or empty account list means one account: the data is stored in
                        // HnUserControl first, and the user_id check below then decides between
                        // success and failure.
                        if (model.getD().getAccount_list() == null || model.getD().getAccount_list().isEmpty()) {
                            HnUserControl.getInstance().setUserInfo(model.getD());
                            HnWriteLogSDCard.writeLog("登录Success",
                                    "uid=" + HnUserControl.getInstance().getUserId(), null);
                            //本机号码登录成功打点
                            if (PhoneLocal.equals(type)){
                                // Only local-number logins emit a success tracking event, keyed
                                // with a fresh random string.
                                HnTracking.INSTANCE.onPageStart(HnTrackingConstant.Companion.getLOGIN_SUCCESS(),
                                        HnTracking.INSTANCE.getRandomStr());
                            }
                            if (model.getD() != null && model.getD().getUser_id() != null) {
                                HnConstants.setUserData(model);
                                // Verification-code phone logins sign in to analytics without a
                                // provider; every other type is passed as the provider name.
                                if (PhoneYzm.equals(type)) {
                                    MobclickAgent.onProfileSignIn(model.getD().getUser_id());
                                } else {
                                    MobclickAgent.onProfileSignIn(type, model.getD().getUser_id());
                                }
                                if (listener != null) {
                                    listener.requestSuccess(LoginApp, type, model);
                                }
                            } else {
                                if (listener != null) {
                                    listener.requestFail(LoginApp, model.getC(), model.getM());
                                }
                            }
                        } else {
                            // With several accounts nothing is stored; the account and code or
                            // token are attached to the model so the listener can repeat the login
                            // once one account is chosen, and this is skipped when no listener is
                            // set.
                            if (listener != null) {
                                model.getD().setUser_account(account);
                                model.getD().setUser_pwd(codeOrOpenid);
                                listener.requestSuccess(LoginApp, type, model);
                            }
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        HnWriteLogSDCard.writeLog("登录Failure", "code=" + code + ",msg=" + msg,
                                null);

                        //本机号码登录失败打点
                        if (PhoneLocal.equals(type)){
                            // Matches the success event: only local-number logins emit a failure
                            // tracking event.
                            HnTracking.INSTANCE.onPageStart(HnTrackingConstant.Companion.getLOGIN_FAILED(),
                                    HnTracking.INSTANCE.getRandomStr());
                        }

                        if (listener != null) {
                            listener.requestFail(LoginApp, code, msg);
                        }
                    }
                });
    }

    /**
     * 执行游客登录
     *
     * @param gender
     */
    public void executeTouristLogin(String gender) {
        if (listener != null) {
            listener.requesting();
        }
        HnHashMap params = new HnHashMap();
        if (HnAppConfigUtil.getmOpenInstallBean() != null && !TextUtils.isEmpty(HnAppConfigUtil.getmOpenInstallBean().getInvite_code())) {
            params.put("invite_code", HnAppConfigUtil.getmOpenInstallBean().getInvite_code());
        } else if (HnAppConfigUtil.getmOpenInstallBean() != null && !TextUtils.isEmpty(HnAppConfigUtil.getmOpenInstallBean().getChannelCode())) {
            params.put("invite_code", HnAppConfigUtil.getmOpenInstallBean().getChannelCode());
        } else if (!TextUtils.isEmpty(HnUiUtils.getAppMetaData())) {
            params.put("invite_code", HnUiUtils.getAppMetaData());
        }
        if (HnEmulatorCheckUtil.getSingleInstance().readSysProperty(context)) {
            HnPrefUtils.setBoolean("DEVICE_NOT_REAL", true);
            params.put("device_no", HnUtils.getUniqueid());
        } else {
            params.put("device_no", HnUtils.getUniqueid());
        }
        // Guest registration sends only the shared fields plus gender to the register endpoint;
        // there is no account or code.
        params.put("gender", gender);
        params.put("shumei_device_id", HnUserControl.getInstance().getSmAntiFraudDeviceId());
        OkGo.<HnLoginModel>post(NetConstant.setHttpUrl("/account/register/index"))
                .params(params).isMultipart(true)
                .execute(new JsonCallback<HnLoginModel>() {
                    @Override
                    public void onRequestSuccess(HnLoginModel model, String repons) {
                        // The reply data is stored in HnUserControl and logged before the user_id
                        // check, so the stored state is updated whether the call then succeeds or
                        // fails.
                        HnUserControl.getInstance().setUserInfo(model.getD());
                        HnWriteLogSDCard.writeLog("登录Success",
                                "uid=" + HnUserControl.getInstance().getUserId(), null);
                        if (model.getD() != null && model.getD().getUser_id() != null) {
                            HnConstants.setUserData(model);
                            // Signs in to analytics with the fixed provider "tourist", while the
                            // listener gets PhoneId as the login type.
                            MobclickAgent.onProfileSignIn("tourist", model.getD().getUser_id());
                            if (listener != null) {
                                listener.requestSuccess(LoginApp, PhoneId, model);
                            }
                        } else {
                            if (listener != null) {
                                listener.requestFail(LoginApp, model.getC(), model.getM());
                            }
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        HnWriteLogSDCard.writeLog("登录Failure", "code=" + code + ",msg=" + msg,
                                null);
                        if (listener != null) {
                            listener.requestFail(LoginApp, code, msg);
                        }
                    }
                });
    }

    /**
     * 弹出被迫下线dialog
     *
     * @param msg
     */
    public void executeExit(String msg) {
        // Cached login data is cleared before the dialog appears, so the session is gone whatever
        // the user does with the dialog.
        HnConstants.clearCacheData();
        HnWriteLogSDCard.writeLog("登录被迫下线", "msg=" + msg, null);
            // The click callback is empty, so closing the dialog starts no further action here; an
            // empty msg falls back to the login_failure_again_login string.
            CommDialog.newInstance(context)
                    .setClickListen(() -> {
                    })
                    .setContent(TextUtils.isEmpty(msg) ? HnUiUtils.getString(R.string.login_failure_again_login) : msg)
                    .setCanceledOnOutside(true)
                    .showDialog();
    }

    /**
     * 通过验证码重置密码，重置密码后登录
     * @param account 账号
     * @param pwd 密码
     * @param code 验证码
     */
    public void loginResetPwd(String account, String pwd, String code) {
        HnHashMap params = new HnHashMap();
        params.put("phone", account);
        // Only the encrypted password is sent; the raw pwd is kept for the multi-account callback
        // below.
        params.put("password", AESCBCUtil.encryptPwd(pwd));
        params.put("code", code);
        params.put("more_account", "Y");
        // The consumer runs only when the reply lists several accounts, attaching the account and
        // raw password to the data so the listener can log in again with a chosen account.
        sendLoginRequest(params, NetConstant.setHttpUrl("/account/login/phoneCodePwd"),bean -> {
            bean.setUser_account(account);
            bean.setUser_pwd(pwd);
        });
    }

    public void loginByAccountNew(String account, String pwd) {
        HnHashMap params = new HnHashMap();
        params.put("phone", account);
        params.put("password", AESCBCUtil.encryptPwd(pwd));
        params.put("more_account", "Y");
        // Same flow as loginResetPwd without a verification code, posted to the phone-password
        // endpoint.
        sendLoginRequest(params, NetConstant.setHttpUrl("/account/login/phonePwd"), bean -> {
            bean.setUser_account(account);
            bean.setUser_pwd(pwd);
        });
    }

    /**
     * Shared tail for password logins: callers pre-fill their own fields and pass a URL already
     * resolved by setHttpUrl, and this method adds invite_code, device_no and shumei_device_id,
     * then posts and routes the reply.
     */
    private void sendLoginRequest(HnHashMap params, String url, Consumer<HnLoginModel.DBean> onMultiAccount) {
        if (listener != null) {
            listener.requesting();
        }
        if (HnAppConfigUtil.getmOpenInstallBean() != null && !TextUtils.isEmpty(HnAppConfigUtil.getmOpenInstallBean().getInvite_code())) {
            params.put("invite_code", HnAppConfigUtil.getmOpenInstallBean().getInvite_code());
        } else if (HnAppConfigUtil.getmOpenInstallBean() != null && !TextUtils.isEmpty(HnAppConfigUtil.getmOpenInstallBean().getChannelCode())) {
            params.put("invite_code", HnAppConfigUtil.getmOpenInstallBean().getChannelCode());
        } else if (!TextUtils.isEmpty(HnUiUtils.getAppMetaData())) {
            params.put("invite_code", HnUiUtils.getAppMetaData());
        }
        if (HnEmulatorCheckUtil.getSingleInstance().readSysProperty(context)) {
            HnPrefUtils.setBoolean("DEVICE_NOT_REAL", true);
            params.put("device_no", HnUtils.getUniqueid());
        } else {
            params.put("device_no", HnUtils.getUniqueid());
        }

        params.put("shumei_device_id", HnUserControl.getInstance().getSmAntiFraudDeviceId());
        // Unlike the other requests in this class it does not call isMultipart(true), so OkGo's
        // default encoding is used for these form fields.
        OkGo.<HnLoginModel>post(url)
                .params(params)
                .execute(new JsonCallback<HnLoginModel>() {
                    @Override
                    public void onRequestSuccess(HnLoginModel model, String response) {
                        if (model.getD() != null) {
                            // In a single-account reply a missing user_id is reported as failure
                            // and stops here; otherwise the user is stored and signed in to
                            // analytics.
                            if (model.getD().getAccount_list() == null || model.getD().getAccount_list().isEmpty()) {
                                if (model.getD().getUser_id() == null) {
                                    if (listener != null) {
                                        listener.requestFail(LoginByAccount, model.getC(), model.getM());
                                    }
                                    return;
                                }
                                HnUserControl.getInstance().setUserInfo(model.getD());
                                HnConstants.setUserData(model);
                                MobclickAgent.onProfileSignIn(model.getD().getUser_id());

                            } else {
                                // In a multi-account reply nothing is stored; the caller's
                                // consumer decorates the data before it reaches the listener.
                                onMultiAccount.accept(model.getD());
                            }
                            // Reached from both the stored single-account path and the
                            // multi-account path, so the listener has to check the account list to
                            // tell them apart.
                            if (listener != null) {
                                listener.requestSuccess(LoginByAccount, "", model);
                            }
                        } else {
                            // A reply without data is reported as failure with the server's code
                            // and message.
                            if (listener != null) {
                                listener.requestFail(LoginByAccount, model.getC(), model.getM());
                            }
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) {
                            listener.requestFail(LoginByAccount, code, msg);
                        }
                    }
                });
    }

    /**
     * 通过账号登录
     *
     * @param accounts    用户账号
     * @param password    用户密码
     * @param fastLoginToken  快速登录的Token
     */
    public void loginByAccount(String accounts, String password, String fastLoginToken) {
        if (listener != null) {
            listener.requesting();
        }

        HnHashMap params = new HnHashMap();
        // Asks the server to return an account list when the credentials match more than one
        // account.
        params.put("more_account", "Y");
        if (!TextUtils.isEmpty(fastLoginToken)) {
            params.put("fast_login_token", fastLoginToken);
        }

        params.put("account", accounts);
        // The password is sent encrypted, while the plain value is kept in scope for the
        // multi-account branch.
        params.put("password", AESCBCUtil.encryptPwd(password));
        if (HnAppConfigUtil.getmOpenInstallBean() != null && !TextUtils.isEmpty(HnAppConfigUtil.getmOpenInstallBean().getInvite_code())) {
            params.put("invite_code", HnAppConfigUtil.getmOpenInstallBean().getInvite_code());
        } else if (HnAppConfigUtil.getmOpenInstallBean() != null && !TextUtils.isEmpty(HnAppConfigUtil.getmOpenInstallBean().getChannelCode())) {
            params.put("invite_code", HnAppConfigUtil.getmOpenInstallBean().getChannelCode());
        } else if (!TextUtils.isEmpty(HnUiUtils.getAppMetaData())) {
            params.put("invite_code", HnUiUtils.getAppMetaData());
        }
        if (HnEmulatorCheckUtil.getSingleInstance().readSysProperty(context)) {
            HnPrefUtils.setBoolean("DEVICE_NOT_REAL", true);
            params.put("device_no", HnUtils.getUniqueid());
        } else {
            params.put("device_no", HnUtils.getUniqueid());
        }
        params.put("shumei_device_id", HnUserControl.getInstance().getSmAntiFraudDeviceId());
        // Posts to /account/Login/accountLogin with the path's case as written.
        OkGo.<HnLoginModel>post(NetConstant.setHttpUrl("/account/Login/accountLogin"))
                .params(params).isMultipart(true)
                .execute(new JsonCallback<HnLoginModel>() {
                    @Override
                    public void onRequestSuccess(HnLoginModel model, String repons) {
                        // A reply without data returns with no callback, leaving the listener in
                        // its requesting state.
                        if (model == null || model.getD() == null) {
                            return;
                        }

                        if (model.getD().getAccount_list() == null || model.getD().getAccount_list().isEmpty()) {
                            // Error code "10082" is passed to the listener as a success without
                            // storing anything, so the listener must read error_code to handle it.
                            if ("10082".equals(model.getD().getError_code())) {
                                if (listener != null) {
                                    listener.requestSuccess(LoginByAccount, "", model);
                                }
                                return;
                            }
                            // User data is stored and logged before the user_id check, as in
                            // executeLogin.
                            HnUserControl.getInstance().setUserInfo(model.getD());
                            HnWriteLogSDCard.writeLog("登录Success",
                                    "uid=" + HnUserControl.getInstance().getUserId(), null);

                            if (model.getD() != null && model.getD().getUser_id() != null) {
                                HnConstants.setUserData(model);
                                MobclickAgent.onProfileSignIn(model.getD().getUser_id());
                                if (listener != null) {
                                    listener.requestSuccess(LoginByAccount, "", model);
                                }
                            } else {
                                if (listener != null) {
                                    listener.requestFail(LoginByAccount, model.getC(), model.getM());
                                }
                            }
                        } else {
                            // With several accounts the account and plain password are attached to
                            // the data for a follow-up login, and nothing is stored.
                            if (listener != null) {
                                model.getD().setUser_account(accounts);
                                model.getD().setUser_pwd(password);
                                listener.requestSuccess(LoginByAccount, "", model);
                            }
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        // Network or server failures are written to the SD-card log before the
                        // listener is told.
                        HnWriteLogSDCard.writeLog("登录Failure", "code=" + code + ",msg=" + msg,
                                null);
                        if (listener != null) {
                            listener.requestFail(LoginByAccount, code, msg);
                        }
                    }
                });
    }
}
