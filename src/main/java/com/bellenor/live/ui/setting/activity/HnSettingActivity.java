/*
 * Shows the signed-in user's account settings and lets the user edit them. It fills labels and six
 * switches from the cached profile held by HnUserControl, sends each row tap to another screen,
 * and sends switch changes to the server through HnEditBiz. getInitData loads the cache size and
 * the state, then attaches the switch listeners, and onResume reads the state again. Server
 * replies come back to requestSuccess or requestFail, keyed by a tag string. On success the new
 * flag is written into the cached profile; on failure the switches are re-enabled and, for most
 * tags, the switch is reset to the cached value. Logout goes through the same callbacks and ends
 * at the login screen.
 */
package com.bellenor.live.ui.setting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hn.library.Router;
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
import com.hn.library.utils.HnLogUtils;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.HnUiUtils;
import com.hn.library.utils.HnUtils;
import com.hn.library.view.SwitchButton;
import com.orhanobut.hawk.Hawk;
import com.seldarel.event.EventBusBean;
import com.seldarel.model.HnConfigModel;
import com.seldarel.model.HnLoginModel;
import com.bellenor.live.HnMainActivity;
import com.bellenor.live.R;
import com.bellenor.live.biz.HnEditBiz;
import com.bellenor.live.ui.bindphone.activity.HnBindPhoneHintActivity;
import com.bellenor.live.ui.bindphone.activity.HnHavePhoneActivity;
import com.bellenor.live.ui.home.dailog.HnUploadAppDialog;
import com.bellenor.live.ui.login.activity.HnLoginActivity;
import com.bellenor.live.ui.permission.TxMessagePermissionSettingActivity;
import com.bellenor.live.ui.permission.TxNotificationPermissionSetActivity;
import com.bellenor.live.ui.teenagers.activity.HnTeenagersNotOpenHintActivity;
import com.bellenor.live.ui.web.HnWebFirstActivity;
import com.bellenor.live.utils.HnCacheDealUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;

/**
 * The activity is the request listener for HnEditBiz and the single checked-change listener for
 * all six switches, which onCheckedChanged tells apart by view id.
 */
public class HnSettingActivity extends BaseActivity implements BaseRequestStateListener, SwitchButton.OnCheckedChangeListener {

    /**
     * Views are injected from the layout that getContentViewId returns, and several of them are
     * null-checked before use further down.
     */
    @BindView(R.id.mTvClearCache)
    TextView mTvClearCache;
    @BindView(R.id.mTvUpdata)
    TextView mTvUpdata;
    @BindView(R.id.mIvShowRank)
    SwitchButton mIvShowRank;
    @BindView(R.id.mSbSayHello)
    SwitchButton mSbSayHello;
    @BindView(R.id.mIvShowRoom)
    SwitchButton mIvShowRoom;
    @BindView(R.id.mIvInRoom)
    SwitchButton mIvInRoom;
    @BindView(R.id.mTvPassword)
    TextView mTvPassword;
    @BindView(R.id.mTvRealName)
    TextView mTvRealName;
    /**
     * Shows the bound phone number masked by setState; it is bound through a different R class
     * than the other views, and onViewClicked matches the same id.
     */
    @BindView(com.wanyou.chat.app.R.id.mTvPhone)
    TextView mTvPhone;
    @BindView(R.id.mTvSayHello)
    TextView mTvSayHello;
    @BindView(R.id.llSayHello)
    LinearLayout llSayHello;
    @BindView(R.id.viewSayHello)
    View viewSayHello;
    @BindView(R.id.tvPolicy)
    TextView tvPolicy; //隐私政策
    @BindView(R.id.tvUserPolicy)
    TextView tvUserPolicy; //《用户注册协议》
    @BindView(R.id.tvCollectUserInfo)
    TextView tvCollectUserInfo; //《用户信息清单收集方式说明》
    @BindView(R.id.tvSDK)
    TextView tvSDK; //"第三方SDK目录"
    @BindView(R.id.mIvLookHome)
    SwitchButton mIvLookHome; // 访客可见
    @BindView(R.id.mIvChat)
    SwitchButton mIvChat; //允许陌生人聊天
    /**
     * Created in onCreateNew. cacheSize reads it on an IO thread and cleanCache empties it.
     */
    private HnCacheDealUtils mHnCacheDealUtils;
    /**
     * Sends every flag edit and the logout request; because of setListener, the results come back
     * to requestSuccess and requestFail on this activity.
     */
    private HnEditBiz mEditBiz;

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setColorStatue(R.color.main_color, true);
        setToolbarColor(R.color.main_color);
        setContentLayoutColor(R.color.main_color);
        setTitle(R.string.setting);
        setShowBack(true);
        mEditBiz = new HnEditBiz(this);
        // The listener must be registered before any edit or logout request is sent, or the reply
        // would have nowhere to go.
        mEditBiz.setListener(this);
        mHnCacheDealUtils = new HnCacheDealUtils(this);

        // The say-hello row and its divider follow haveSkill() together; each time the screen is
        // created the result is read once here.
        if (viewSayHello != null && llSayHello != null) {
            ExtKt.visible(viewSayHello, HnUserControl.getInstance().haveSkill());
            ExtKt.visible(llSayHello, HnUserControl.getInstance().haveSkill());
        }

        if (tvUserPolicy != null) {
            // Each agreement link opens the same web screen with a title string, a URL constant
            // and the "Rule" tag; the 1000L value is passed through to ExtKt.onClick, and
            // returning null satisfies the Kotlin Unit result.
            ExtKt.onClick(tvUserPolicy, 1000L, view -> {
                HnWebFirstActivity.luncher(HnSettingActivity.this, HnUiUtils.getString(R.string.user_register_rule), HnUrl.REGISTER_AGREEMENT, "Rule");
                return null;
            });
        }

        //隐私政策
        if (tvPolicy != null) {
            ExtKt.onClick(tvPolicy, 1000L, view -> {
                HnWebFirstActivity.luncher(HnSettingActivity.this, HnUiUtils.getString(R.string.private_rule_title), HnUrl.PRIVACY_AGREEMENT, "Rule");
                return null;
            });
        }

        //第三方sdk说明
        if (tvSDK != null) {
            ExtKt.onClick(tvSDK, 1000L, view -> {
                HnWebFirstActivity.luncher(HnSettingActivity.this, HnUiUtils.getString(R.string.third_party_sdk_collect), HnUrl.THIRD_PARTY_SDK_COLLECT_AGREEMENT, "Rule");
                return null;
            });
        }

        //用户信息清单收集方式说明
        if (tvCollectUserInfo != null) {
            ExtKt.onClick(tvCollectUserInfo, 1000L, view -> {
                HnWebFirstActivity.luncher(HnSettingActivity.this, HnUiUtils.getString(R.string.user_info_list_collect), HnUrl.USER_INFO_LIST_COLLECT_AGREEMENT, "Rule");
                return null;
            });
        }


    }

    private void test() {
        try {
            Thread.sleep(5000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * The cache-size label is filled by an asynchronous job, so its text may appear after the rest
     * of the state.
     */
    @Override
    public void getInitData() {
        getAppCache();
        // The first setState runs before any switch has a listener, so its setChecked calls run
        // with no listener in place.
        setState();
        mTvUpdata.setText(HnUtils.getVersionName(this));

        // These listeners are later detached and re-attached by requestFail while it rolls a
        // switch back.
        mIvInRoom.setOnCheckedChangeListener(this);
        mSbSayHello.setOnCheckedChangeListener(this);
        mIvShowRank.setOnCheckedChangeListener(this);
        mIvShowRoom.setOnCheckedChangeListener(this);
        mIvLookHome.setOnCheckedChangeListener(this);
        mIvChat.setOnCheckedChangeListener(this);

        if (mTvSayHello != null) {
            // Opens the say-hello editor; the text entered there comes back through
            // onActivityResult.
            ExtKt.onClick(mTvSayHello, 1000L, new Function1<TextView, Unit>() {
                @Override
                public Unit invoke(TextView textView) {
                    HnEditSayHelloActivity.Companion.actionStart(HnSettingActivity.this);
                    return null;
                }
            });
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs again each time the screen returns to the foreground, so changes saved to the
        // cached profile by the screens opened from here show up.
        setState();
    }

    private void setState() {
        if (HnUserControl.getInstance().isHavePhone()) {
            // Numbers of seven characters or fewer are left as they are; for example "12345678901"
            // has 11 characters, replace(3, 7, "****") swaps characters 3 to 6, and the label
            // shows "123****8901".
            if (HnUserControl.getInstance().getPhone().length() > 7) {
                StringBuilder stringBuilder = new StringBuilder(HnUserControl.getInstance().getPhone());
                stringBuilder.replace(3, 7, "****");
                mTvPhone.setText(stringBuilder.toString());
            }
        }

        HnLoginModel.DBean dBean = HnUserControl.getInstance().getUserInfo();
        // With no cached profile every switch is turned off and the say-hello and password labels
        // are cleared.
        if (dBean == null) {
            mTvRealName.setText(R.string.uncertificated);

            mSbSayHello.setChecked(false);
            mIvShowRank.setChecked(false);
            mIvShowRoom.setChecked(false);
            mIvInRoom.setChecked(false);
            mIvLookHome.setChecked(false);
            mIvChat.setChecked(false);

            mTvSayHello.setText("");
            mTvPassword.setText("");
        } else {
            // The certification flag maps "Y" to certified, "R" to not passed and "C" to under
            // review; null or any other value counts as uncertified.
            if ("Y".equals(dBean.getUser_certification_flg())) {
                mTvRealName.setText(R.string.authenticated);
            } else if ("R".equals(dBean.getUser_certification_flg())) {
                mTvRealName.setText(R.string.no_pass);
            } else if ("C".equals(dBean.getUser_certification_flg())) {
                mTvRealName.setText(R.string.under_review);
            } else {
                mTvRealName.setText(R.string.uncertificated);
            }

            // Each switch below is turned on only for the exact string "Y"; a null flag or any
            // other value turns it off.
            if ("Y".equals(dBean.getSay_hi_open_flg())) {
                mSbSayHello.setChecked(true);
            } else {
                mSbSayHello.setChecked(false);
            }

            if (!TextUtils.isEmpty(dBean.getSay_hi_content())) {
                mTvSayHello.setText("");
            } else {
                mTvSayHello.setText("");
            }

            if ("Y".equals(dBean.getUser_rank_show_flg())) {
                mIvShowRank.setChecked(true);
            } else {
                mIvShowRank.setChecked(false);
            }

            if ("Y".equals(dBean.getUser_enter_room_show_flg())) {
                mIvShowRoom.setChecked(true);
            } else {
                mIvShowRoom.setChecked(false);
            }

            if ("Y".equals(dBean.getUser_enter_room_info_show_flg())) {
                mIvInRoom.setChecked(true);
            } else {
                mIvInRoom.setChecked(false);
            }

            if ("Y".equals(dBean.getUser_scan_profile_notice_flg())) {
                mIvLookHome.setChecked(true);
            } else {
                mIvLookHome.setChecked(false);
            }

            if ("Y".equals(dBean.getUser_get_stranger_msg_flg())) {
                mIvChat.setChecked(true);
            } else {
                mIvChat.setChecked(false);
            }

            // The password label shows "set" only for "Y" and "not set" in every other case,
            // including null.
            if ("Y".equals(dBean.getHas_password())) {
                mTvPassword.setText("已设置");
            } else {
                mTvPassword.setText("未设置");
            }
        }
    }

    /**
     * Works out the cache size on an IO thread (subscribeOn) and writes it to the label on the
     * main thread (observeOn).
     */
    public void getAppCache() {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                HnLogUtils.e("", "HnSettingActivity：threadName:" + Thread.currentThread().getName());
                String cacheSize = cacheSize();
                // A null or empty size is emitted as "", because RxJava 2 does not accept null in
                // onNext.
                if (!TextUtils.isEmpty(cacheSize)) {
                    emitter.onNext(cacheSize);
                } else {
                    emitter.onNext("");
                }
                emitter.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(s -> {
                    HnLogUtils.e("", "HnSettingActivity：threadName:" + Thread.currentThread().getName());
                    // The result can arrive after the view is gone, so the label is checked before
                    // writing.
                    if (mTvClearCache != null) {
                        mTvClearCache.setText(s);
                    }
                });
    }

    /**
     * Returns "0M" while the activity is finishing or when the helper is missing; otherwise it
     * returns whatever string the helper reports.
     */
    public String cacheSize() {
        String dataAndCacheSize = "0M";
        if (!isFinishing()) {
            if (mHnCacheDealUtils != null) {
                dataAndCacheSize = mHnCacheDealUtils.getCacheSize();
            }
        } else {
            dataAndCacheSize = "0M";
        }
        return dataAndCacheSize;
    }

    /**
     * Every listed row comes into one handler and is dispatched by view id.
     */
    @OnClick({R.id.mTvClearCache, R.id.mTvClearMsg, R.id.mTvPermissionOpen, R.id.mTvTeenager, R.id.mTvBlackList, R.id.mTvNoticePermissionSet,
            R.id.accountList, R.id.mTvAbout, R.id.mTvUpdata, R.id.mTvLogout, R.id.mTvPermissionSet, R.id.mRlCancelAccount, R.id.mTvPassword, com.wanyou.chat.app.R.id.mTvPhone, R.id.mTvRealName})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mTvPermissionSet:
                openActivity(HnPermissionSetActivity.class); //权限设置
                break;
            case R.id.mTvNoticePermissionSet: //消息提醒权限
                openActivity(TxNotificationPermissionSetActivity.class);
                break;
            case R.id.mTvPermissionOpen: //消息权限设置
                openActivity(TxMessagePermissionSettingActivity.class);
                break;
            case R.id.accountList: //切换账号
                // While the Hawk key "ROOM_FLOAT_SERVICE_BEAN" is stored, switching accounts is
                // blocked: a one-button dialog asks the user to leave the room first, and the
                // method returns without doing anything else.
                if (Hawk.contains("ROOM_FLOAT_SERVICE_BEAN")) {
                    CommDialog.newInstance(HnSettingActivity.this).setClickListen(new CommDialog.OneSelDialog() {
                        @Override
                        public void sureClick() {

                        }
                    }).setContent(HnUiUtils.getString(R.string.please_exit_room)).show();
                    return;
                }
                Router.Companion.openScene(HnSettingActivity.this, "/extra/accountList", null);
                break;
            case com.wanyou.chat.app.R.id.mTvPhone: //手机号
                // A bound phone opens the phone details screen; otherwise the bind-phone hint
                // opens.
                if (HnUserControl.getInstance().isHavePhone()) {
                    openActivity(HnHavePhoneActivity.class);
                } else {
                    HnBindPhoneHintActivity.luncher(HnSettingActivity.this, "-1", true);
                }
                break;
            case R.id.mTvLogout: //退出登录
                // Logout is blocked by the same room check as switching accounts.
                if (Hawk.contains("ROOM_FLOAT_SERVICE_BEAN")) {
                    CommDialog.newInstance(HnSettingActivity.this).setClickListen(new CommDialog.OneSelDialog() {
                        @Override
                        public void sureClick() {

                        }
                    }).setContent(HnUiUtils.getString(R.string.please_exit_room)).show();
                    return;
                }
                // Guest users get a warning that coins, diamonds and points may be lost, with the
                // current names of those currencies filled in; the left button logs out and the
                // right button opens phone binding.
                if (HnUserControl.getInstance().isTouristUser()) {
                    CommDialog.newInstance(HnSettingActivity.this).setClickListen(new CommDialog.TwoSelDialog() {
                        @Override
                        public void leftClick() {
                            mEditBiz.logout();
                            // The progress shown here is matched by done() in requestSuccess and
                            // requestFail.
                            showDoing("", null);
                        }

                        @Override
                        public void rightClick() {
                            HnBindPhoneHintActivity.luncher(HnSettingActivity.this, "-1", true);
                        }
                    }).setRightText(HnUiUtils.getString(R.string.to_bind_phone)).setLeftText("确定退出").setCancleShow(true).setContent(String.format("当前为游客模式登录，请绑定手机号以防账号丢失，账号内的%1$s，%2$s，%3$s可能无法找回！", HnAppConfigUtil.getCoinName(), HnAppConfigUtil.getDiamondName(), HnAppConfigUtil.getDotName())).show();
                } else {
                    if (isFinishing()) {
                        return;
                    }
                    // Here the buttons are the other way round from the guest dialog: the right
                    // button confirms the logout and the left one only closes the dialog.
                    CommDialog.newInstance(HnSettingActivity.this).setClickListen(new CommDialog.TwoSelDialog() {
                        @Override
                        public void rightClick() {
                            mEditBiz.logout();
                            showDoing("", null);
                        }

                        @Override
                        public void leftClick() {

                        }
                    }).setContent(HnUiUtils.getString(R.string.sure_logiut)).show();
                }
                break;
            case R.id.mTvPassword: //修改或设置密码
                // Users who already have a password open the change screen; everyone else opens
                // the set-password screen.
                if (HnUserControl.getInstance().havePassword()) {
                    openActivity(HnUserSettingPwdUpdateActivity.class);
                } else {
                    openActivity(HnUserSettingPwdSettingActivity.class);
                }
                break;
            case R.id.mTvRealName: //实名认证
                // A certification flag of "Y", "R" or "C" opens the status screen; with no profile
                // or any other flag the user goes to the submission screen.
                if (HnUserControl.getInstance().getUserInfo() != null && ("Y".equals(HnUserControl.getInstance().getUserInfo().getUser_certification_flg()) || "R".equals(HnUserControl.getInstance().getUserInfo().getUser_certification_flg()) || "C".equals(HnUserControl.getInstance().getUserInfo().getUser_certification_flg()))) {
                    openActivity(HnRealNameStateActivity.class);
                } else {
                    openActivity(HnRealNameActivity.class);
                }
                break;
            case R.id.mTvAbout: //关于我们
                openActivity(HnAboutUsActivity.class);
                break;
            case R.id.mTvUpdata: //检查更新
                // Asks for a fresh config and handles the result through a listener; both
                // callbacks unregister the listener and do nothing more if the activity is
                // finishing.
                HnAppConfigUtil.getConfig();
                HnAppConfigUtil.setOnConfigListener(new HnAppConfigUtil.OnConfigListener() {
                    @Override
                    public void onSuccess() {
                        if (isFinishing()) {
                            return;
                        }
                        HnAppConfigUtil.removeOnConfigListener();

                        showUpdataAppDialog(HnAppConfigUtil.getmConfihBean());
                    }

                    @Override
                    public void onError(int code, String message) {
                        if (isFinishing()) {
                            return;
                        }
                        HnAppConfigUtil.removeOnConfigListener();
                        // A failed config request is shown the same way as having the latest
                        // version.
                        HnToastUtils.showCenterToast(HnUiUtils.getString(R.string.now_version_is_new));
                    }
                });
                break;
            case R.id.mTvClearCache: //清除缓存
                cleanCache();
                break;
            case R.id.mTvBlackList: //黑名单
                openActivity(HnBlackListActivity.class);
                break;
            case R.id.mTvClearMsg: //清除未读消息数量
                // After the user confirms, a "Msg_Clear_UnRead" / "delete" event is posted to the
                // default EventBus, and its subscribers do the clearing; this screen does not wait
                // for any result.
                CommDialog.newInstance(HnSettingActivity.this).setClickListen(new CommDialog.TwoSelDialog() {
                    @Override
                    public void rightClick() {
                        EventBus.getDefault().post(new EventBusBean(-1, "Msg_Clear_UnRead", "delete"));
                    }

                    @Override
                    public void leftClick() {

                    }
                }).setContent(HnUiUtils.getString(R.string.sure_clear_private_msg)).showDialog();
                break;
            case R.id.mRlCancelAccount: //注销账号
                openActivity(HnCancelAccountActivity.class);
                break;
            case R.id.mTvTeenager: //青少年模式
                // Passes true unless a profile exists with the teenager flag set to "Y".
                HnTeenagersNotOpenHintActivity.luncher(HnSettingActivity.this, !(HnUserControl.getInstance().getUserInfo() != null && "Y".equals(HnUserControl.getInstance().getUserInfo().getUser_teenagers_flg())));
                break;
        }
    }

    /**
     * Shows the "already latest" toast if the config, its version or the version code is missing
     * or not positive.
     */
    private void showUpdataAppDialog(HnConfigModel.DBean dBean) {
        if (dBean == null || dBean.getVersion() == null) {
            HnToastUtils.showCenterToast(HnUiUtils.getString(R.string.now_version_is_new));
            return;
        }
        try {
            // For example, a server code of 10020 opens the update dialog, while 10010 or 9000
            // shows the "already latest" toast.
            if (dBean.getVersion().getApp_version_code() > 0) {
                // offer the update only when the server version code is newer than 10010
                if (10010 < dBean.getVersion().getApp_version_code()) {
                    if (isFinishing()) {
                        return;
                    }
                    // Passes the download URL, version name, force-update flag and change notes to
                    // the dialog.
                    HnUploadAppDialog.newInstance(dBean.getVersion().getApp_version_download_url(), dBean.getVersion().getApp_version_name(), dBean.getVersion().getApp_version_is_force(), dBean.getVersion().getApp_version_content()).show(getFragmentManager(), "HnUploadAppDialog");
                } else {
                    HnToastUtils.showCenterToast(HnUiUtils.getString(R.string.now_version_is_new));
                }
            } else {
                HnToastUtils.showCenterToast(HnUiUtils.getString(R.string.now_version_is_new));
            }
        } catch (Exception e) {

        }

    }

    /**
     * Only after the user confirms does it clear the cache; the label is set straight to "0M"
     * without measuring again, then a tip dialog of type 2 reports success.
     */
    public void cleanCache() {
        CommDialog.newInstance(HnSettingActivity.this).setClickListen(new CommDialog.TwoSelDialog() {
            @Override
            public void rightClick() {
                if (mHnCacheDealUtils != null) {
                    mHnCacheDealUtils.clearCache();
                }
                if (mTvClearCache != null) {
                    mTvClearCache.setText("0M");
                }
                setTipDialog(HnUiUtils.getString(R.string.clear_success), 2);
            }

            @Override
            public void leftClick() {

            }
        }).setContent(HnUiUtils.getString(R.string.sure_clear_cache)).showDialog();
    }

    @Override
    public void requestSuccess(String tag, String result, Object object) {
        // Does nothing if the activity is finishing or the request helper is gone.
        if (isFinishing() || mEditBiz == null) return;
        done();
        // For each flag tag, result is written unchanged into the matching field of the cached
        // profile, and the switch that onCheckedChanged disabled is enabled again.
        if ("EditSayHiFlg".equals(tag)) {
            if (HnUserControl.getInstance().getUserInfo() != null) {
                HnUserControl.getInstance().getUserInfo().setUser_get_stranger_msg_flg(result);
            }
        } else if ("EditSayHelloFlg".equals(tag)) {
            if (HnUserControl.getInstance().getUserInfo() != null) {
                HnUserControl.getInstance().getUserInfo().setSay_hi_open_flg(result);
            }
            mSbSayHello.setEnabled(true);
        } else if ("EditRankFlg".equals(tag)) {
            if (HnUserControl.getInstance().getUserInfo() != null) {
                HnUserControl.getInstance().getUserInfo().setUser_rank_show_flg(result);
            }
            mIvShowRank.setEnabled(true);
        } else if ("EditRoomFlg".equals(tag)) {
            if (HnUserControl.getInstance().getUserInfo() != null) {
                HnUserControl.getInstance().getUserInfo().setUser_enter_room_show_flg(result);
            }
            mIvShowRoom.setEnabled(true);
        } else if ("EditRoomInFlg".equals(tag)) {
            if (HnUserControl.getInstance().getUserInfo() != null) {
                HnUserControl.getInstance().getUserInfo().setUser_enter_room_info_show_flg(result);
            }
            mIvInRoom.setEnabled(true);
        } else if ("EditLookUserHomeFlg".equals(tag)) {
            if (HnUserControl.getInstance().getUserInfo() != null) {
                HnUserControl.getInstance().getUserInfo().setUser_scan_profile_notice_flg(result);
            }
            mIvLookHome.setEnabled(true);
        } else if ("EditStrangeMessageFlg".equals(tag)) {
            if (HnUserControl.getInstance().getUserInfo() != null) {
                HnUserControl.getInstance().getUserInfo().setUser_get_stranger_msg_flg(result);
            }
            mIvChat.setEnabled(true);
        } else if ("LOGOUT".equals(tag)) {
            //退出im登录
            TCLoginMgr.getInstance().imLogout();
            HnConstants.clearCacheData();
            openActivity(HnLoginActivity.class);
            HnAppManager.getInstance().finishActivity(HnMainActivity.class);
            finish();
        }
    }

    @Override
    public void requestFail(String tag, int errCode, String message) {
        // Uses the same guard as requestSuccess; done() runs before the failure is shown.
        if (isFinishing() || mEditBiz == null) return;
        done();

        // For any flag tag, the server message is shown and all six switches are enabled again;
        // only one was disabled, so enabling all of them is harmless.
        if ("EditSayHiFlg".equals(tag)
                || "EditRankFlg".equals(tag)
                || "EditRoomFlg".equals(tag)
                || "EditRoomInFlg".equals(tag)
                || "EditSayHelloFlg".equals(tag)
                || "EditLookUserHomeFlg".equals(tag)
                || "EditStrangeMessageFlg".equals(tag)) {
            setTipDialog(message, 3);
            mIvInRoom.setEnabled(true);
            mIvShowRoom.setEnabled(true);
            mIvShowRank.setEnabled(true);
            mSbSayHello.setEnabled(true);
            mIvLookHome.setEnabled(true);
            mIvChat.setEnabled(true);
        } else {
            // Other tags, such as a failed logout, only show a short toast.
            HnToastUtils.showToastShort(message);
            return;
        }

        // The rollback detaches the listener, sets the switch back to the cached flag, and
        // re-attaches the listener after 1000 ms, so the setChecked call does not send a new edit.
        // For example, if turning rank display on fails while the cached flag is "N", the switch
        // goes back to off and no request is sent.
        if ("EditRankFlg".equals(tag)) {
            mIvShowRank.setOnCheckedChangeListener(null);
            if (HnUserControl.getInstance().getUserInfo() != null && "Y".equals(HnUserControl.getInstance().getUserInfo().getUser_rank_show_flg())) {
                mIvShowRank.setChecked(true);
            } else {
                mIvShowRank.setChecked(false);
            }
            mIvShowRank.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mIvShowRank != null)
                        mIvShowRank.setOnCheckedChangeListener(HnSettingActivity.this);
                }
            }, 1000);

        } else if ("EditRoomInFlg".equals(tag)) {

            mIvInRoom.setOnCheckedChangeListener(null);
            if (HnUserControl.getInstance().getUserInfo() != null && "Y".equals(HnUserControl.getInstance().getUserInfo().getUser_enter_room_info_show_flg())) {
                mIvInRoom.setChecked(true);
            } else {
                mIvInRoom.setChecked(false);
            }
            mIvInRoom.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mIvInRoom != null)
                        mIvInRoom.setOnCheckedChangeListener(HnSettingActivity.this);
                }
            }, 1000);
        } else if ("EditSayHelloFlg".equals(tag)) {
            mSbSayHello.setOnCheckedChangeListener(null);
            if (HnUserControl.getInstance().getUserInfo() != null && "Y".equals(HnUserControl.getInstance().getUserInfo().getSay_hi_open_flg())) {
                mSbSayHello.setChecked(true);
            } else {
                mSbSayHello.setChecked(false);
            }
            mSbSayHello.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mSbSayHello != null) {
                        mSbSayHello.setOnCheckedChangeListener(HnSettingActivity.this);
                    }
                }
            }, 1000);
        } else if ("EditLookUserHomeFlg".equals(tag)) {
            mIvLookHome.setOnCheckedChangeListener(null);
            if (HnUserControl.getInstance().getUserInfo() != null && "Y".equals(HnUserControl.getInstance().getUserInfo().getUser_scan_profile_notice_flg())) {
                mIvLookHome.setChecked(true);
            } else {
                mIvLookHome.setChecked(false);
            }
            mIvLookHome.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mIvLookHome != null) {
                        mIvLookHome.setOnCheckedChangeListener(HnSettingActivity.this);
                    }

                }
            }, 1000);
        } else if ("EditStrangeMessageFlg".equals(tag)) {
            mIvChat.setOnCheckedChangeListener(null);
            if (HnUserControl.getInstance().getUserInfo() != null && "Y".equals(HnUserControl.getInstance().getUserInfo().getUser_get_stranger_msg_flg())) {
                mIvChat.setChecked(true);
            } else {
                mIvChat.setChecked(false);
            }
            mIvChat.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mIvChat != null) {
                        mIvChat.setOnCheckedChangeListener(HnSettingActivity.this);
                    }

                }
            }, 1000);
        }
    }

    @Override
    public void requesting() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HnLogUtils.e("", "HnSettingActivity，onDestroy");
    }

    /**
     * The say-hello editor result comes back with request code 1001; its "intro" extra replaces
     * the cached say-hi text, but only when a profile exists.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && data != null) {
            if (mTvSayHello != null) {
                String intro = data.getStringExtra("intro");
                if (HnUserControl.getInstance().getUserInfo() != null) {
                    HnUserControl.getInstance().getUserInfo().setSay_hi_content(intro);
                    mTvSayHello.setText("");
                }
            }
        }
    }


    /**
     * isChecked is ignored, and the new value is taken from the cached flag: with no profile or
     * "N" it sends "Y", and with "Y" it sends "N". Any other value, such as a null flag, sends
     * nothing and leaves the switch enabled.
     */
    @Override
    public void onCheckedChanged(SwitchButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.mIvChat:
                if (HnUserControl.getInstance().getUserInfo() == null || "N".equals(HnUserControl.getInstance().getUserInfo().getUser_get_stranger_msg_flg())) {
                    // The switch stays disabled until requestSuccess or requestFail enables it
                    // again, so a second tap cannot send another request while one is still
                    // running.
                    mIvChat.setEnabled(false);
                    mEditBiz.editStrangeMessageFlg("Y");
                } else if ("Y".equals(HnUserControl.getInstance().getUserInfo().getUser_get_stranger_msg_flg())) {
                    mIvChat.setEnabled(false);
                    mEditBiz.editStrangeMessageFlg("N");
                }
                break;
            case R.id.mSbSayHello:

                if (HnUserControl.getInstance().getUserInfo() == null || "N".equals(HnUserControl.getInstance().getUserInfo().getSay_hi_open_flg())) {
                    mSbSayHello.setEnabled(false);
                    mEditBiz.editUserSayHelloFlg("Y");
                } else if ("Y".equals(HnUserControl.getInstance().getUserInfo().getSay_hi_open_flg())) {
                    mSbSayHello.setEnabled(false);
                    mEditBiz.editUserSayHelloFlg("N");
                }

                break;
            case R.id.mIvShowRank:
                if (HnUserControl.getInstance().getUserInfo() == null || "N".equals(HnUserControl.getInstance().getUserInfo().getUser_rank_show_flg())) {
                    mIvShowRank.setEnabled(false);
                    mEditBiz.editUserRankFlg("Y");
                } else if ("Y".equals(HnUserControl.getInstance().getUserInfo().getUser_rank_show_flg())) {
                    mIvShowRank.setEnabled(false);
                    mEditBiz.editUserRankFlg("N");
                }

                break;
            case R.id.mIvShowRoom:

                if (HnUserControl.getInstance().getUserInfo() == null || "N".equals(HnUserControl.getInstance().getUserInfo().getUser_enter_room_show_flg())) {
                    mIvShowRoom.setEnabled(false);
                    mEditBiz.editUserRoomFlg("Y");
                } else if ("Y".equals(HnUserControl.getInstance().getUserInfo().getUser_enter_room_show_flg())) {
                    mIvShowRoom.setEnabled(false);
                    mEditBiz.editUserRoomFlg("N");
                }

                break;
            case R.id.mIvInRoom:

                if (HnUserControl.getInstance().getUserInfo() == null || "N".equals(HnUserControl.getInstance().getUserInfo().getUser_enter_room_info_show_flg())) {
                    mIvInRoom.setEnabled(false);
                    mEditBiz.editUserRoomInFlg("Y");
                } else if ("Y".equals(HnUserControl.getInstance().getUserInfo().getUser_enter_room_info_show_flg())) {
                    mIvInRoom.setEnabled(false);
                    mEditBiz.editUserRoomInFlg("N");
                }

                break;
            case R.id.mIvLookHome:
                if (HnUserControl.getInstance().getUserInfo() == null || "N".equals(HnUserControl.getInstance().getUserInfo().getUser_scan_profile_notice_flg())) {
                    mIvLookHome.setEnabled(false);
                    mEditBiz.editUserLookUserHomeFlg("Y");
                } else if ("Y".equals(HnUserControl.getInstance().getUserInfo().getUser_scan_profile_notice_flg())) {
                    mIvLookHome.setEnabled(false);
                    mEditBiz.editUserLookUserHomeFlg("N");
                }
                break;
        }
    }
}
