/*
 * Runs the launch screen. When NetConstant.isKiwiEnable() is true it first runs Kiwi::Init, then
 * continues through initImpl, which shows a privacy dialog until the user agrees. After that it
 * fetches a start-up ad, or reuses cached ad settings, shows it as an image or video under a
 * skippable countdown, and routes to login, first-profile editing or the main screen before
 * finishing. mAdBean, mCountDownTimer and preference keys such as advertisingId, advertisingPath,
 * TOKEN and UID carry state between these steps. A separate chain runs FetchTimestampTask, then
 * DownloadImageTask, then toGetImageInfo: it stores a clock offset, turns an image into Base64 and
 * stores a 16-character value under AES_KEY_API before calling initImpl.
 */
package com.bellenor.live;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.coorchice.library.SuperTextView;
import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;
import com.hn.library.config.HnConstants;
import com.hn.library.config.NetConstant;
import com.hn.library.control.HnAppConfigUtil;
import com.hn.library.control.HnUserControl;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.statusbar.HnStatusBarCompat;
import com.hn.library.statusbar.StatusBarCompat;
import com.hn.library.utils.HnPrefUtils;
import com.hn.library.utils.HnUtils;
import com.hn.library.view.image.HnImageView;
import com.kiwi.sdk.Kiwi;
import com.luck.picture.lib.utils.BitmapUtils;
import com.lzy.okgo.OkGo;
import com.orhanobut.hawk.Hawk;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.seldarel.model.HnAdvertisingModel;
import com.seldarel.model.HnLoginModel;
import com.seldarel.model.HnOpenInstallModel;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.bellenor.live.downservice.HnAdverIntentService;
import com.bellenor.live.task.InitBuglyTask;
import com.bellenor.live.task.InitMiitTask;
import com.bellenor.live.task.InitPushTask;
import com.bellenor.live.task.InitUMTask;
import com.bellenor.live.ui.login.activity.HnFirstEditMessageActivity;
import com.bellenor.live.ui.login.activity.HnLoginActivity;
import com.bellenor.live.ui.login.dialog.HnPrivateRuleDialog;
import com.bellenor.live.ui.login.dialog.HnWarmPromptDialog;
import com.bellenor.live.utils.VivoNotifyUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Base64;

import org.json.JSONArray;
import org.json.JSONObject;

public class HnSplashActivity extends AppCompatActivity {
    /**
     * Skip control; it is shown only when a countdown starts, and both click handlers disable it
     * so a second tap cannot navigate twice.
     */
    private LinearLayout mLlSkip;
    private SuperTextView mTvCountDown;
    private View mViewClick;

    private HnImageView mIvImg;
    private PLVideoTextureView mVideoView;
    private CountDownTimer mCountDownTimer;
    /**
     * Latest start-ad payload from the server; it stays null until a response arrives or if the
     * request fails, and every new_device_flg check guards against that null.
     */
    private HnAdvertisingModel.DBean mAdBean;
    /**
     * Subscription for the Kiwi::Init call; onDestroy disposes it so initImpl cannot run after the
     * activity is gone.
     */
    private Disposable initKiwi;
    /**
     * Wires the views, then either finishes at once or starts the ad and login flow; initPalyer
     * must run before any ad can reach startPlay.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        StatusBarCompat.translucentStatusBar(this, true);
        HnStatusBarCompat.changeToLightStatusBar(this);
        mIvImg = findViewById(R.id.mIvImg);
        mLlSkip = findViewById(R.id.mLlSkip);
        mVideoView = findViewById(R.id.mVideoView);
        mTvCountDown = findViewById(R.id.mTvCountDown);
        mViewClick = findViewById(R.id.mViewClick);
        // 解决闪屏界面过多问题
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
                /* 如果Activity在，不再重启Activity */
            finish();
            return;
        }
        initPalyer();
        if (NetConstant.isKiwiEnable()) {
            // Because observeOn(mainThread) comes before map, Kiwi::Init itself runs on the main
            // thread; only the emission of the key happens on the io scheduler.
            initKiwi = Observable
                    .just(NetConstant.KIWI_APPKEY)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(Kiwi::Init)
                    .doOnError(throwable -> {
                        // On an error initImpl still runs, so a failing Kiwi::Init never blocks
                        // startup; the empty error consumer only stops RxJava from reporting the
                        // error as unhandled.
                        initImpl();
                    })
                    .subscribe(ret -> {
                        // NetConstant.setup() runs only when Kiwi::Init returns 0; any other
                        // return value still goes on to initImpl.
                        if (ret == 0) {
                            NetConstant.setup();
                        }
                        initImpl();
                    }, throwable -> {
                    });
        } else {
            initImpl();
        }
    }
    /**
     * Reads the whole bundled asset ess.png and returns it as standard Base64, or null below API
     * 26 or when reading fails; callers pass that null straight into toGetImageInfo.
     */
    public String imageToBase64() {
        try {
            // 读取图片的输入流
            InputStream inputStream = getAssets().open("ess.png");

            // 创建ByteArrayOutputStream对象，用于存储图片的二进制数据
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

            byte[] buffer = new byte[1024];
            int len = 0;
            while ((len = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, len);
            }

            inputStream.close();
            outputStream.close();

            // 将二进制数据转换为Base64编码
            byte[] bytes = outputStream.toByteArray();
            String base64 = null;
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                base64 = Base64.getEncoder().encodeToString(bytes);
            }
            return base64;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Builds a 16-character value from a Base64 string. The first 16 characters are read as six
     * decimal offsets, and the substrings at those offsets are joined and saved under AES_KEY_API.
     * initImpl runs whether or not this succeeds.
     */
    public void toGetImageInfo(String imgBase64) {
        try {
            // The padding and the two symbol characters are removed before any offset is read, so
            // every offset counts positions in the stripped string.
            imgBase64 = imgBase64.replace("+", "").replace("/", "").replace("=", "");
            //获取base64前16位数字参与计算
            String textInput = BitmapUtils.getFirst16Chars(imgBase64);//从base64中截取
            // The offsets come from fixed slices: two digits at 0–2 and 2–4, then three digits at
            // 4–7, 7–10, 10–13 and 13–16. For example, a prefix of 0512034056078090 gives the
            // offsets 5, 12, 34, 56, 78 and 90.
            int aInt = Integer.parseInt(textInput.substring(0, 2));
            int bInt = Integer.parseInt(textInput.substring(2, 4));
            int cInt = Integer.parseInt(textInput.substring(4, 7));
            int dInt = Integer.parseInt(textInput.substring(7, 10));
            int eInt = Integer.parseInt(textInput.substring(10, 13));
            int fInt = Integer.parseInt(textInput.substring(13, 16));

            // The piece lengths 2+2+3+3+3+3 add up to 16. With the offsets above, the key is the
            // characters at [5,7), [12,14), [34,37), [56,59), [78,81) and [90,93).
            String  aKey = imgBase64.substring(aInt, aInt + 2);
            String bKey = imgBase64.substring(bInt, bInt + 2);
            String  cKey = imgBase64.substring(cInt, cInt + 3);
            String  dKey = imgBase64.substring(dInt, dInt + 3);
            String eKey = imgBase64.substring(eInt, eInt + 3);
            String fKey = imgBase64.substring(fInt, fInt + 3);
            String key = aKey + bKey + cKey + dKey + eKey + fKey;
            HnPrefUtils.setString("AES_KEY_API",key);
            initImpl();
        }catch (Exception e) {
            e.printStackTrace();
            initImpl();
        }
    }
    /**
     * The stored consent flag decides the path: once the user has agreed, init runs directly;
     * otherwise the privacy dialog appears and init runs only after the user agrees.
     */
    private void initImpl() {
        if (HnPrefUtils.getBoolean("first_agree_urle", false)) {
            init();
        } else {
            showPrivateRuleDialog();
        }
    }

    private void init() {
        // Clears any ad-click record left from an earlier launch, so the next screen only sees a
        // click made during this launch.
        if (Hawk.contains("advertisingClickInfo")) {
            Hawk.delete("advertisingClickInfo");
        }

        // Skip cancels the countdown before navigating; otherwise onFinish would fire later and
        // call getUserMessage a second time.
        mLlSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLlSkip.setEnabled(false);
                mViewClick.setEnabled(false);
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                    mCountDownTimer = null;
                }
                getUserMessage(mAdBean == null ? false : "Y".equals(mAdBean.getNew_device_flg())); //跳过或播放完成
            }
        });
        // Ad taps are ignored until an ad with target info has arrived; a valid tap saves the ad
        // bean in Hawk for the next screen and then follows the same navigation as Skip.
        mViewClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFinishing()) {
                    return;
                }
                if (mAdBean == null || TextUtils.isEmpty(mAdBean.getStart_ad_target_info())) {
                    return;
                }
                mLlSkip.setEnabled(false);
                mViewClick.setEnabled(false);
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                    mCountDownTimer = null;
                }
                Hawk.put("advertisingClickInfo", mAdBean);
                getUserMessage(mAdBean == null ? false : "Y".equals(mAdBean.getNew_device_flg())); //直接跳主页
            }
        });
        //无论权限是否允许都放行
        HnAppConfigUtil.getConfig();
        HnAppConfigUtil.getUploadConfig();
        // The config requests above are started first and not waited on; checkPermission goes
        // straight to goToMainAct(false).
        checkPermission();
    }

    /**
     * Agreeing saves the consent flag before the SDKs start, so later launches skip this dialog.
     * Declining opens a second prompt that either reopens this dialog or finishes the activity, so
     * startup only moves on after the user agrees.
     */
    private void showPrivateRuleDialog() {
        HnPrivateRuleDialog.newInstance().setOnClickDialogListener(new HnPrivateRuleDialog.OnClickDialogListener() {
            @Override
            public void sureClick() {
                HnPrefUtils.setBoolean("first_agree_urle", true);
                // The policy grant result is submitted first, then the SDKs start, and init runs
                // last; the tasks run in the order written.
                UMConfigure.submitPolicyGrantResult(getApplicationContext(), true);
                ((HnApplication) getApplication()).initImAndOpenInstall();
                ((HnApplication) getApplication()).initOkGo();
                InitMiitTask.initSmSdk();
                InitUMTask.initUM();
                VivoNotifyUtils.reportClick(HnSplashActivity.this,"ACTIVATION");
                InitBuglyTask.initBugly();
                InitPushTask.initPushAndOnePass();
                init();
            }

            @Override
            public void cancelClick() {
                HnWarmPromptDialog.newInstance().setOnClickDialogListener(new HnWarmPromptDialog.OnClickDialogListener() {
                    @Override
                    public void sureClick() {
                        showPrivateRuleDialog();
                    }

                    @Override
                    public void cancelClick() {
                        finish();
                    }
                }).show(getSupportFragmentManager(), "");
            }
        }).show(getSupportFragmentManager(), "");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * The hasPermission argument is replaced with true whenever external storage is mounted, so
     * the value passed in only matters when storage is unavailable.
     */
    private void goToMainAct(boolean hasPermission) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            hasPermission = true;
        }
        // When the device is offline, a previously cached ad (with both id and path stored) is
        // shown from preferences, defaulting to 5 seconds; if none is cached, the user goes
        // straight to login.
        if (!HnUtils.checkConnectionOk(this)) {
            if (!TextUtils.isEmpty(HnPrefUtils.getString("advertisingId", "")) && !TextUtils.isEmpty(HnPrefUtils.getString("advertisingPath", ""))) {
                playAdvertising(HnPrefUtils.getInt("advertisingTime", 5), HnPrefUtils.getString("advertisingPath", ""), HnPrefUtils.getString("advertisingType", ""));
            } else {
                toLoginActivity(false);
            }
        } else {
            getAdvertisingMsg(hasPermission);
        }
    }

    /**
     * Shows an image or video ad and always starts the countdown, even if setting up the view
     * throws, so the flow still moves on. A time of 0 or 1 becomes 5 seconds.
     */
    private void playAdvertising(int time, String ad, String resource) {
        if (isFinishing()) {
            return;
        }
        if (time <= 1) {
            time = 5;
        }
        try {
            if ("video".equals(resource)) {
                mVideoView.setVisibility(View.VISIBLE);
                startPlay(ad);
            } else {
                mIvImg.setVisibility(View.VISIBLE);
                Glide.with(this).load(ad).into(mIvImg);
            }
        } catch (Exception e) {
        }
        startCountDown(time);
    }

    /**
     * Without both a stored TOKEN and UID the user goes to login. Otherwise the profile is
     * fetched, and success leads to loginTcIm while failure leads to login; the isFinishing checks
     * stop a late callback from navigating a second time.
     */
    private void getUserMessage(final boolean newUser) {
        if (isFinishing()) {
            return;
        }
        String token = HnPrefUtils.getString("TOKEN", "");
        String uid = HnPrefUtils.getString("UID", "");
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(uid)) {
            toLoginActivity(newUser);
        } else {
            HnUserControl.getInstance().getProfile(new HnUserControl.OnUserInfoListener() {
                @Override
                public void onSuccess(String msg, HnLoginModel beans, String isShowNew) {
                    if (isFinishing()) {
                        return;
                    }
                    loginTcIm(newUser);
                }

                @Override
                public void onError(int errorCode, String msg) {
                    if (isFinishing()) {
                        return;
                    }
                    toLoginActivity(newUser);
                }
            });
        }
    }

    /**
     * A signed-in route needs user info whose tim sign is non-empty; otherwise the user falls back
     * to login. A user sex of 0 opens the first profile-edit screen instead of the main screen.
     */
    private void loginTcIm(boolean newUser) {
        if (HnUserControl.getInstance().getUserInfo() != null && HnUserControl.getInstance().getUserInfo().getTim() != null && !TextUtils.isEmpty(HnUserControl.getInstance().getUserInfo().getTim().getSign())) {
            MobclickAgent.onProfileSignIn(HnUserControl.getInstance().getUserInfo().getUser_id());
            if (HnUserControl.getInstance().getUserSex() == 0) {
                HnFirstEditMessageActivity.luncher(this, false);
            } else {
                openActivity(HnMainActivity.class);
            }
            mLlSkip.setEnabled(true);
            mViewClick.setEnabled(true);
            overridePendingTransition(R.anim.anim_no, R.anim.anim_no);
            finish();
        } else {
            toLoginActivity(newUser);
        }
    }

    /**
     * The newUser argument is not read; every caller ends up on the same login screen.
     */
    private void toLoginActivity(boolean newUser) {
        openActivity(HnLoginActivity.class);
        mLlSkip.setEnabled(true);
        mViewClick.setEnabled(true);
        overridePendingTransition(R.anim.anim_no, R.anim.anim_no);
        finish();
    }

    public void openActivity(Class<?> pClass) {
        Intent intent = new Intent();
        intent.setClass(this, pClass);
        startActivity(intent);
    }

    private void checkPermission() {
        goToMainAct(false);
    }

    /**
     * Playback is stopped on pause and again on stop, so a video ad never keeps playing behind the
     * next screen.
     */
    @Override
    protected void onPause() {
        super.onPause();
        stopPlay();
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopPlay();
    }

    /**
     * The timer is cancelled here so its onFinish cannot call getUserMessage on a destroyed
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (initKiwi != null) {
            initKiwi.dispose();
        }
        // A running timestamp task is cancelled with interruption allowed, so its onPostExecute
        // will not start the image download.
        if (fetchTimestampTask != null && fetchTimestampTask.getStatus() == AsyncTask.Status.RUNNING) {
            fetchTimestampTask.cancel(true);
        }
        stopPlay();
        if (mVideoView != null) {
            mVideoView = null;
        }
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        if (mAdBean != null) {
            mAdBean = null;
        }
    }

    /**
     * The Back key is not passed to super.onKeyDown, so the splash cannot be left with Back while
     * the ad or the dialogs are showing.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Runs once from onCreate before any ad is known, so these options are already set when
     * startPlay later gives the view a path.
     */
    private void initPalyer() {
        mVideoView.setDisplayAspectRatio(2);

        // 必须在开始播放之前设置
        AVOptions options = new AVOptions();
        // 1 -> 直播, 0 -> 点播
        options.setInteger("live-streaming", 0);
        // 连接超时时间，单位 ms
        options.setInteger("timeout", 10 * 1000);
        // 解码类型,0视频软解，1视频硬解  default：1
        options.setInteger("mediacodec", 0);
        // 设置未调用prepareAsync或start之前，SDK内部对视频的缓存上限长度，单位是ms
        options.setInteger("max-cache-buffer-duration", 4000);
        // 打开前置探测功能，可快速打开视频，非直播场景建议加上此项配置
        options.setInteger("fast-open", 1);
        // 设置首选格式，3：hls为fmp4, 2：mp4/m3u8为mp4, 其他fmp4
        options.setInteger("prefer-format", 2);
        mVideoView.setAVOptions(options);

        // 只播放一次
        mVideoView.setLooping(false);
    }

    private void startPlay(String videoPath) {
        if (!TextUtils.isEmpty(videoPath)) {
            if (mVideoView != null ) {
                // 设置播放地址
                mVideoView.setVideoPath(videoPath);
                // 开始播放
                mVideoView.start();
            }
        }
    }

    /**
     * Any Exception or Error from pause or stopPlayback is swallowed, because this runs from
     * onPause, onStop and onDestroy, possibly on a player that never started.
     */
    protected void stopPlay() {
        try {
            if (mVideoView != null ) {
                mVideoView.pause();
                mVideoView.stopPlayback();
            }
        } catch (Exception | Error e) {
        }
    }

    /**
     * Only one timer is live at a time, because an earlier one is cancelled before a new one is
     * created.
     */
    private void startCountDown(int time) {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        mLlSkip.setVisibility(View.VISIBLE);
        // The timer runs for time seconds and ticks each second. For time=5 the first tick has
        // about 4990 ms left, which shows as 4+1 = 5.
        mCountDownTimer = new CountDownTimer(time * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (mTvCountDown != null) {
                    mTvCountDown.setText((millisUntilFinished / 1000 + 1) + " 跳过");
                }
            }

            @Override
            public void onFinish() {
                // When the countdown ends it leads into the same navigation as Skip, with the
                // new-device flag taken from mAdBean.
                getUserMessage(mAdBean == null ? false : "Y".equals(mAdBean.getNew_device_flg())); //跳过或播放完成
            }
        };
        mCountDownTimer.start();
    }

    /**
     * Asks the server for the start ad, with retries set to zero, then plays it, caches its
     * settings or moves on. Both the success path and the failure path end in either a countdown
     * or a call to getUserMessage.
     */
    private void getAdvertisingMsg(final boolean hasPermission) {
        OkGo.<HnAdvertisingModel>post(NetConstant.setHttpUrl("/app/basic/startAd")).retryCount(0).execute(new JsonCallback<HnAdvertisingModel>() {
            @Override
            public void onRequestSuccess(HnAdvertisingModel beans, String msg) {
                // This is stored before validation, so the Skip and click handlers can read
                // new_device_flg even when no ad is shown.
                mAdBean = beans.getD();
                // An ad counts as valid when it has a non-empty id other than "0" and a non-empty
                // source. With hasPermission, image ads play straight from the server source.
                if (hasPermission && beans.getD() != null && !TextUtils.isEmpty(beans.getD().getStart_ad_id()) && !"0".equals(beans.getD().getStart_ad_id()) && !TextUtils.isEmpty(beans.getD().getStart_ad_source())) {
                    if (!"video".equals(beans.getD().getStart_ad_source_category())) {
                        playAdvertising(mAdBean.getDuration(), mAdBean.getStart_ad_source(), mAdBean.getStart_ad_source_category());
                    } else {
                        // Video ads play only from the path saved on an earlier launch. Because
                        // the check comes before the caching below, a first-ever video id is
                        // skipped on this launch and only saved for the next one.
                        if (TextUtils.isEmpty(HnPrefUtils.getString("advertisingId", "")) || TextUtils.isEmpty(HnPrefUtils.getString("advertisingPath", ""))) {
                            getUserMessage(mAdBean == null ? false : "Y".equals(mAdBean.getNew_device_flg())); //跳过或播放完成
                        } else {
                            playAdvertising(HnPrefUtils.getInt("advertisingTime", 5), HnPrefUtils.getString("advertisingPath", ""), HnPrefUtils.getString("advertisingType", ""));
                        }
                    }
                    // A changed ad id overwrites the four cached preferences and starts
                    // HnAdverIntentService with the url and id; a failure to start the service is
                    // ignored.
                    if (!beans.getD().getStart_ad_id().equals(HnPrefUtils.getString("advertisingId", ""))) {
                        //如果id不相等,就都缓存起来
                        HnPrefUtils.setString("advertisingId", beans.getD().getStart_ad_id());
                        HnPrefUtils.setString("advertisingType", beans.getD().getStart_ad_source_category());
                        HnPrefUtils.setInt("advertisingTime", beans.getD().getDuration());
                        HnPrefUtils.setString("advertisingPath", beans.getD().getStart_ad_source());
                        Intent intent = new Intent(HnSplashActivity.this, HnAdverIntentService.class);
                        intent.putExtra("url", beans.getD().getStart_ad_source());
                        intent.putExtra("id", beans.getD().getStart_ad_id());
                        try {
                            startService(intent);
                        } catch (Exception e) {
                        }
                    }
                } else if (beans.getD() != null && !TextUtils.isEmpty(beans.getD().getStart_ad_id()) && !"0".equals(beans.getD().getStart_ad_id()) && !TextUtils.isEmpty(beans.getD().getStart_ad_source())) {
                    // When hasPermission is false, the ad plays straight from the server source
                    // whatever its type. The settings of a changed id are cached, but no download
                    // service is started.
                    playAdvertising(mAdBean.getDuration(), mAdBean.getStart_ad_source(), mAdBean.getStart_ad_source_category());
                    if (!beans.getD().getStart_ad_id().equals(HnPrefUtils.getString("advertisingId", ""))) {
                        HnPrefUtils.setString("advertisingId", beans.getD().getStart_ad_id());
                        HnPrefUtils.setString("advertisingType", beans.getD().getStart_ad_source_category());
                        HnPrefUtils.setInt("advertisingTime", beans.getD().getDuration());
                        HnPrefUtils.setString("advertisingPath", beans.getD().getStart_ad_source());
                    }
                } else {
                    // When no valid ad comes back, the cached ad data is cleared, so offline
                    // launches stop showing an ad the server no longer sends.
                    HnConstants.clearAdvertisiData();
                    getUserMessage(mAdBean == null ? false : "Y".equals(mAdBean.getNew_device_flg())); //跳过或播放完成
                }
            }

            @Override
            public void onRequestFailure(int errCode, String errMsg) {
                // On request failure the cache is cleared and navigation always treats the user as
                // not new.
                HnConstants.clearAdvertisiData();
                getUserMessage(false);
            }
        });
    }
    /**
     * Turns wake-up data into an install model. When custom data is present it is parsed as JSON,
     * and the channel code is added if present; when only a channel code exists, just that is
     * saved. If JSON parsing fails, nothing is saved.
     */
    AppWakeUpAdapter wakeUpAdapter = new AppWakeUpAdapter() {
        @Override
        public void onWakeUp(AppData data) {
            try {
                /**获取渠道data*/
                String channelCode = data.getChannel();
                /**获取自定义参数*/
                String bindData = data.getData();
                if (!TextUtils.isEmpty(bindData)) {
                    HnOpenInstallModel bean = new HnOpenInstallModel();
                    if (!TextUtils.isEmpty(channelCode)) {
                        bean.setChannelCode(channelCode);
                    }
                    JSONObject rootobject = new JSONObject(bindData);
                    String type = rootobject.optString("type");
                    String extra = rootobject.optString("extra");
                    bean.setType(type);
                    bean.setExtra(extra);
                    String invite_code = "";
                    // invite_code may arrive as an array or as a plain string. For example, ["x1"]
                    // gives "x1" from the first element, while "x1" makes getJSONArray throw, and
                    // optString then returns "x1".
                    try {
                        JSONArray jsonArray = rootobject.getJSONArray("invite_code");
                        invite_code = (String) jsonArray.get(0);
                    } catch (Exception e) {
                        invite_code = rootobject.optString("invite_code");
                    }
                    bean.setInvite_code(invite_code);
                    HnAppConfigUtil.setmOpenInstallBean(bean);
                } else if (!TextUtils.isEmpty(channelCode)) {
                    HnOpenInstallModel bean = new HnOpenInstallModel();
                    bean.setChannelCode(channelCode);
                    HnAppConfigUtil.setmOpenInstallBean(bean);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private FetchTimestampTask fetchTimestampTask;

    /**
     * Sends a HEAD request to a fixed HTTPS host and returns the server Date header in seconds. If
     * the date comes back as -1 or the request fails, it returns the local clock instead.
     */
    private class FetchTimestampTask extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... voids) {
            try {
                URL url = new URL("https://www.baidu.com");
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("HEAD");
                connection.connect();
                long timestamp = connection.getDate();
                if (timestamp != -1) {
                    return String.valueOf(timestamp / 1000); // Convert to seconds
                } else {
                    // Handle the case where the server does not return a Date header
                    return String.valueOf(System.currentTimeMillis() / 1000);
                }
            } catch (IOException e) {
                e.printStackTrace();
                return String.valueOf(System.currentTimeMillis() / 1000); // Fallback to local time
            }
        }

        @Override
        protected void onPostExecute(String timestamp) {
            // The stored offset is the server time minus the local time in seconds. For example, a
            // server time of 1000 against a local time of 995 gives 5, which is stored as 0, while
            // 1030 against 1000 stores 30.
            long timeOff = Integer.valueOf(timestamp) - (int) (System.currentTimeMillis() / 1000);
            HnPrefUtils.setLong("TIMEOFFSET", (-10 < timeOff && timeOff < 10) ? 0 : timeOff);
            // The image download starts only after the offset is saved, so the AES_KEY_API step
            // always comes after TIMEOFFSET.
            new DownloadImageTask().execute(NetConstant.essKey);
        }
    }

    /**
     * Downloads the image at NetConstant.essKey and Base64-encodes it. A null result, from below
     * API 26 or a failed download, makes onPostExecute fall back to the bundled asset.
     */
    private class DownloadImageTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            try {
                // 下载图片
                URL url = new URL(params[0]);
                InputStream inputStream = url.openStream();

                // 将输入流转换为字节数组
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int len = 0;
                while ((len = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, len);
                }
                inputStream.close();
                outputStream.close();

                // 将二进制数据转换为Base64编码
                byte[] bytes = outputStream.toByteArray();
                String base64 = null;
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    base64 = Base64.getEncoder().encodeToString(bytes);
                }
                return base64;
            } catch (IOException e) {
                e.printStackTrace();
                toGetImageInfo(imageToBase64());
            }
            return null;
        }

        @Override
        protected void onPostExecute(String base64) {
            // Either branch reaches toGetImageInfo, so initImpl runs once this task completes.
            if(base64!=null){
                toGetImageInfo(base64);
            }else{
                toGetImageInfo(imageToBase64());
            }
        }
    }
}
