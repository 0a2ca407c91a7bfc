/*
 * A bottom-sheet dialog fragment for an egg-smashing game, where the user spends hammers in
 * single, ten, hundred or auto mode and sees the gifts won. Button taps go through hammerEgg to
 * HnEggBiz, and the results come back through the BaseRequestStateListener callbacks
 * requestSuccess and requestFail. A hammer result with gifts stores them, updates the hammer count
 * and plays an SVGA start animation. At the end of its first loop, the animation callback switches
 * to the stop animation and then either shows the won gifts or, in auto mode, sends the next
 * hammer. The fields mHammerType and autoHammering carry the chosen mode from the tap through the
 * response into that callback, and reseHammertState clears both. One static instance in sDialog is
 * reused by newInstance and cleared on dismiss or cancel.
 */
package com.bellenor.live.ui.eggfrenzy.dialog;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.control.HnUserControl;
import com.hn.library.dialog.CommDialog;
import com.hn.library.fresco.FrescoExtKt;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.svga.SVGAUtilKt;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.HnUiUtils;
import com.hn.library.view.loading.ZLoadingView;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.seldarel.model.HnUserEggInfoModel;
import com.bellenor.live.R;
import com.bellenor.live.biz.HnEggBiz;
import com.bellenor.live.ui.bindphone.activity.HnBindPhoneHintActivity;
import com.bellenor.live.ui.eggfrenzy.model.HnEggHammerModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 砸蛋狂热界面
 */
public class HnEggFrenzyDialog extends AppCompatDialogFragment implements BaseRequestStateListener {

    /**
     * Butter Knife binds these views in onCreateDialog, and Unbinder.unbind in onDestroyView sets
     * them back to null, which is why late callbacks check them for null before use.
     */
    @BindView(R.id.mIvAutoHammer)
    FrescoImageView mIvAutoHammer;
    @BindView(R.id.mIvHammerOne)
    FrescoImageView mIvHammerOne;
    @BindView(R.id.mIvHammerTen)
    FrescoImageView mIvHammerTen;
    @BindView(R.id.mIvHammerHundred)
    FrescoImageView mIvHammerHundred;
    @BindView(R.id.mTvHammerNum)
    TextView mTvHammerNum;
    @BindView(R.id.mIvGift)
    FrescoImageView mIvGift;
    @BindView(R.id.mZLoadingView)
    ZLoadingView mZLoadingView;
    @BindView(R.id.mSVGAImage)
    SVGAImageView mSVGAImage;
    private Unbinder mUnbinder;
    /**
     * Set in onCreate by casting the host activity, so the host must be a BaseActivity. Every
     * child dialog is shown through its support fragment manager.
     */
    private BaseActivity mActivity;
    /**
     * Read from the arguments in onCreateDialog and sent with the info, hammer and purchase
     * requests.
     */
    private String mRoomId;
    private HnEggBiz mEggBiz;
    /**
     * The user's egg data, which stays null until the UserEggInfo response arrives. hammerEgg,
     * showBuyHanmmer and the settings button do nothing while it is null. Its hammer count is then
     * overwritten locally by hammer responses and purchases.
     */
    private HnUserEggInfoModel.DBean mBean;
    /**
     * Shared across calls so that newInstance hands back the same dialog until dismiss or onCancel
     * clears it.
     */
    private static HnEggFrenzyDialog sDialog;
    /**
     * Built on the first call to startAnimator and reused on later calls.
     */
    private AnimatorSet mGiftAnimator;

    /**
     * These mode keys are constant strings, so they can serve as case labels in the switches on
     * mHammerType.
     */
    private final String HAMMER_ONE = "hammerOne";
    private final String HAMMER_TEN = "hammerTen";
    private final String HAMMER_HUNDRED = "hammerHundred";
    private final String HAMMER_AUTO = "hammerAuto";
    /**
     * Set by hammerEgg before each request and read by requestSuccess, the animation callback and
     * setHammerState. It is null at first and becomes the empty string after a reset, which
     * matches no mode.
     */
    private String mHammerType;
    /**
     * Holds the gifts from the last response that had any. Single and auto modes show only the
     * first element.
     */
    private List<HnEggHammerModel.DBean.GiftBean> mGiftData = new ArrayList<>();
    /**
     * True while the auto loop runs. Clearing it makes the next onRepeat skip the follow-up
     * hammer, which ends the loop.
     */
    private boolean autoHammering = false;

    // 预加载的SVGA动画
    private SVGAVideoEntity mSvgaStartOne;
    private SVGAVideoEntity mSvgaStartTen;
    private SVGAVideoEntity mSvgaStop;
    private SVGADrawable mSvgaStartOneDrawable;
    private SVGADrawable mSvgaStartTenDrawable;
    private SVGADrawable mSvgaStopDrawable;
    /**
     * Set by checkPreloadComplete only when all three entities are non-null. It stops
     * preloadSvgaAnimations from loading again.
     */
    private boolean mSvgaPreloaded = false;

    @Override
    public void onDestroyView() {
        // Unbinding first nulls the views. releaseSvgaResources then drops the cached entities and
        // resets the preload flag, so a new view loads them again.
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        releaseSvgaResources();
    }

    /**
     * Reuses the static instance if there is one and replaces its arguments each time. For
     * example, calling with room "A" and then room "B" before a dismiss returns the same object,
     * now holding "B".
     */
    public static synchronized HnEggFrenzyDialog newInstance(String roomId) {
        Bundle bundle = new Bundle();
        if (sDialog == null) {
            sDialog = new HnEggFrenzyDialog();
        }
        bundle.putString("roomId", roomId);
        sDialog.setArguments(bundle);
        return sDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = ((BaseActivity) getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen resets the mode, which ends any auto loop and enables the buttons
        // again.
        reseHammertState();
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Relies on the arguments that newInstance set.
        mRoomId = getArguments().getString("roomId");
        mEggBiz = new HnEggBiz(mActivity);
        // Sets this fragment as the listener, so loading, success and failure for both request
        // types are handled below.
        mEggBiz.setListener(this);
        View view = View.inflate(mActivity, R.layout.dialog_egg_frenzy, null);

        // Binding has to happen before setHammerState and initSvgaImageView, because both use the
        // bound views.
        mUnbinder = ButterKnife.bind(this, view);

        // mHammerType is still null here, so the auto button is enabled along with the others.
        setHammerState(true);
        // Shows the stop animation as the idle state.
        initSvgaImageView(false);
        Dialog dialog = new Dialog(mActivity, R.style.PXBottomTraDialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The width is the full display width and the height is 1.2 times that width. For example,
        // a 1080 px wide display gives 1080 by 1296 px.
        attributes.width = mActivity.getWindowManager().getDefaultDisplay().getWidth();
        attributes.height = (int) (mActivity.getWindowManager().getDefaultDisplay().getWidth() * 1.2);
        window.setAttributes(attributes);

        // The result lands in requestSuccess under "UserEggInfo" and fills mBean. Until then,
        // hammer taps return early.
        mEggBiz.getUserEggInfo(mRoomId);

        // 预加载SVGA动画
        preloadSvgaAnimations();

        return dialog;
    }

    /**
     * Chooses a drawable for the start animation (true) or the stop animation (false). It uses the
     * preloaded drawable first and otherwise loads from assets asynchronously.
     */
    private void initSvgaImageView(boolean isStart) {
        if (mSVGAImage == null) return;
        // Passing false stops playback without clearing the shown frame before the drawable is
        // swapped.
        mSVGAImage.stopAnimation(false);
        // With zero loops, SVGAImageView repeats forever. That is why startHammerAnimation acts in
        // onRepeat, at the end of the first pass.
        mSVGAImage.setLoops(0);

        // 优先使用预加载的动画
        SVGADrawable preloadedDrawable = null;
        SVGAVideoEntity preloadedVideo = null;
        // Single and auto modes use the one-hammer start animation. Ten and hundred use the ten
        // start animation.
        if (isStart) {
            // 判断砸蛋次数，使用对应的数字动画（1次或10次）
            if (HAMMER_AUTO.equals(mHammerType) || HAMMER_ONE.equals(mHammerType)) {
                preloadedDrawable = mSvgaStartOneDrawable;
                preloadedVideo = mSvgaStartOne;
            } else {
                preloadedDrawable = mSvgaStartTenDrawable;
                preloadedVideo = mSvgaStartTen;
            }
        } else {
            preloadedDrawable = mSvgaStopDrawable;
            preloadedVideo = mSvgaStop;
        }

        // A null drawable means the preload has not finished or was released, so control falls
        // through to the asset load.
        if (preloadedDrawable != null) {
            try {
                // 检查是否需要动态图片（1次或自动模式）
                if (isStart && (HAMMER_AUTO.equals(mHammerType) || HAMMER_ONE.equals(mHammerType))) {
                    // The first gift's logo goes into the dynamic image slot of a new drawable
                    // built from the cached entity, which leaves the cached drawable unchanged.
                    if (!mGiftData.isEmpty() && preloadedVideo != null) {
                        SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                        dynamicEntity.setDynamicImage(mGiftData.get(0).getGift_logo(), "img_433");
                        // 设置动态图片时重新创建SVGADrawable
                        SVGADrawable drawable = new SVGADrawable(preloadedVideo, dynamicEntity);
                        mSVGAImage.setImageDrawable(drawable);
                    } else {
                        // 没有礼物数据，直接使用预缓存的Drawable
                        mSVGAImage.setImageDrawable(preloadedDrawable);
                    }
                } else {
                    // 10次或100次动画，直接使用预缓存的Drawable
                    mSVGAImage.setImageDrawable(preloadedDrawable);
                }
                // 每次设置新Drawable后重置到第一帧
                mSVGAImage.stepToFrame(0, true);
                // Returning here skips the asset fallback.
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // 预加载不可用或设置失败时，从assets加载
        String outSvga = "svga_egg_start_1";
        if (!isStart) {
            outSvga = "svga_egg_stop";
        }
        outSvga = "game/" + outSvga + ".svga";
        // The result arrives later, by which time the view may already be unbound, so the null
        // check comes first. Exceptions while setting the drawable are ignored.
        SVGAUtilKt.loadSVGAFromAssets(outSvga, entity -> {
            try {
                if (mSVGAImage == null) return null;
                if (HAMMER_AUTO.equals(mHammerType) || HAMMER_ONE.equals(mHammerType)) {
                    if (!mGiftData.isEmpty()) {
                        SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                        dynamicEntity.setDynamicImage(mGiftData.get(0).getGift_logo(), "img_433");
                        SVGADrawable drawable = new SVGADrawable(entity, dynamicEntity);
                        mSVGAImage.setImageDrawable(drawable);
                    } else {
                        mSVGAImage.setVideoItem(entity);
                    }
                } else {
                    mSVGAImage.setVideoItem(entity);
                }
                // 确保动画从第一帧开始
                mSVGAImage.stepToFrame(0, true);
            } catch (Exception e) {
            }
            return null;
        }, () -> {
            return null;
        });
    }

    /**
     * 预加载SVGA动画，在Dialog创建时调用
     */
    private void preloadSvgaAnimations() {
        if (mSvgaPreloaded) return;

        // 预加载开始动画
        SVGAUtilKt.loadSVGAFromAssets("game/svga_egg_start_1.svga", entity -> {
            // Each load caches the entity and a plain drawable for reuse, then checks whether the
            // preload set is complete.
            mSvgaStartOne = entity;
            mSvgaStartOneDrawable = new SVGADrawable(entity);
            checkPreloadComplete();
            return null;
        }, () -> null);

        // 预加载停止动画
        SVGAUtilKt.loadSVGAFromAssets("game/svga_egg_stop.svga", entity -> {
            mSvgaStop = entity;
            mSvgaStopDrawable = new SVGADrawable(entity);
            checkPreloadComplete();
            return null;
        }, () -> null);
    }

    private void checkPreloadComplete() {
        if (mSvgaStartOne != null && mSvgaStartTen != null && mSvgaStop != null) {
            mSvgaPreloaded = true;
        }
    }

    /**
     * 释放SVGA资源
     */
    private void releaseSvgaResources() {
        // Stops playback with clearing and detaches the callback, so no pending onRepeat reaches
        // this fragment.
        if (mSVGAImage != null) {
            mSVGAImage.stopAnimation(true);
            mSVGAImage.clearAnimation();
            mSVGAImage.setCallback(null);
            mSVGAImage.setImageDrawable(null);
        }
        // 释放预加载的动画资源
        mSvgaStartOne = null;
        mSvgaStartTen = null;
        mSvgaStop = null;
        mSvgaStartOneDrawable = null;
        mSvgaStartTenDrawable = null;
        mSvgaStopDrawable = null;
        mSvgaPreloaded = false;
    }

    /**
     * Plays the start animation for the current mode and registers a callback whose onRepeat runs
     * once per hammer, at the end of the first pass.
     */
    private void startHammerAnimation() {
        if (mSVGAImage == null) return;
        initSvgaImageView(true);
        mSVGAImage.setCallback(new SVGACallback() {
            @Override
            public void onPause() {
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onRepeat() {
                // The fragment may already be torn down when the loop ends.
                if (mSVGAImage == null || mIvGift == null || getActivity() == null || isDetached())
                    return;
                // Removes the callback before switching to the looping stop animation, so those
                // loops do not run the follow-up again.
                mSVGAImage.setCallback(null);
                initSvgaImageView(false);
                // The mode set in hammerEgg decides what happens next.
                switch (mHammerType) {
                    case HAMMER_ONE:
                        // Single mode re-enables the buttons and shows the first gift alone.
                        reseHammertState();
                        if (mGiftData != null && mGiftData.size() > 0) {
                            HnEggGiftShowDialog.newInstance(mGiftData.get(0), true)
                                    .show(mActivity.getSupportFragmentManager(), "giftShow");
                        }
                        break;
                    case HAMMER_AUTO:
                        // Auto mode sends the next single hammer without shake. The cycle of
                        // response, animation and onRepeat repeats until a reset clears
                        // autoHammering or the count drops below 1, at which point hammerEgg opens
                        // the buy prompt and resets.
                        if (autoHammering)
                            hammerEgg(HAMMER_AUTO, false);
                        break;
                    // Ten and hundred modes show the first gift along with the full list.
                    case HAMMER_HUNDRED:
                    case HAMMER_TEN:
                        reseHammertState();
                        if (mGiftData != null && mGiftData.size() > 0) {
                            HnEggGiftShowDialog.newInstance(mGiftData.get(0), false,mGiftData)
                                    .show(mActivity.getSupportFragmentManager(), "giftShow");
                        }
                        break;
                    // Reached with the empty string when a reset happened while the animation was
                    // playing.
                    default:
                        reseHammertState();
                        break;
                }
            }

            @Override
            public void onStep(int i, double v) {
            }
        });
    }

    /**
     * Clears mHammerType before setHammerState, so the auto button is included when the buttons
     * are enabled again. Also stops the auto loop and refreshes the count.
     */
    private void reseHammertState() {
        mHammerType = "";
        autoHammering = false;
        setHammerState(true);
        setHammerNum();
    }

    private void setHammerState(boolean isNormal) {
        if (mIvAutoHammer == null || isDetached()) return;
        // While the auto mode runs, the auto button keeps its enabled state, so a second tap can
        // stop the loop.
        if (!HAMMER_AUTO.equals(mHammerType)) {
            mIvAutoHammer.setEnabled(isNormal);
        }
        mIvHammerOne.setEnabled(isNormal);
        mIvHammerTen.setEnabled(isNormal);
        mIvHammerHundred.setEnabled(isNormal);
        if (isNormal) {
            mIvAutoHammer.setImageResource(R.drawable.icon_egg_za_auto);
            mIvHammerOne.setImageResource(R.drawable.icon_egg_za_1);
            mIvHammerTen.setImageResource(R.drawable.icon_egg_za_10);
            mIvHammerHundred.setImageResource(R.drawable.icon_egg_za_100);
        } else {
            mIvAutoHammer.setImageResource(R.drawable.icon_egg_za_auto_unselect);
            mIvHammerOne.setImageResource(R.drawable.icon_egg_za_1_unselect);
            mIvHammerTen.setImageResource(R.drawable.icon_egg_za_10_unselect);
            mIvHammerHundred.setImageResource(R.drawable.icon_egg_za_100_unselect);
        }

    }

    private void dialogDismiss() {
        // Dismisses the shared instance, allowing state loss, and forgets it.
        if (sDialog != null) {
            sDialog.dismissAllowingStateLoss();
            sDialog = null;
        }
    }

    @Override
    public void dismiss() {
        // Clearing the static reference makes the next newInstance create a new fragment.
        super.dismiss();
        sDialog = null;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        sDialog = null;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Removes this fragment from the manager before showing it. The tag argument is
            // ignored in favour of "eggFrenzy", and any exception, such as a state error from the
            // transaction, is printed and swallowed.
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
            super.show(manager, "eggFrenzy");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.mIvAutoHammer, R.id.mIvHammerOne, R.id.mIvHammerTen, R.id.mIvHammerHundred, R.id.mIvHint, R.id.mTvHammerNum,
            R.id.mIvRank, R.id.mIvLog, R.id.mIvSetting})
    public void onViewClicked(View view) {
        // Tourist users who tap any hammer button are sent to the phone-binding screen instead.
        switch (view.getId()) {
            case R.id.mIvAutoHammer:
                if (HnUserControl.getInstance().isTouristUser()) {
                    HnBindPhoneHintActivity.luncher(getActivity());
                    return;
                }
                // The auto button works as a toggle: it starts the loop or resets to stop it.
                if (autoHammering) {
                    reseHammertState();
                } else {
                    hammerEgg(HAMMER_AUTO, true);
                }
                break;
            case R.id.mIvHammerOne:
                if (HnUserControl.getInstance().isTouristUser()) {
                    HnBindPhoneHintActivity.luncher(getActivity());
                    return;
                }
                hammerEgg(HAMMER_ONE, true);
                break;
            case R.id.mIvHammerTen:
                if (HnUserControl.getInstance().isTouristUser()) {
                    HnBindPhoneHintActivity.luncher(getActivity());
                    return;
                }
                hammerEgg(HAMMER_TEN, true);
                break;
            case R.id.mIvHammerHundred:
                if (HnUserControl.getInstance().isTouristUser()) {
                    HnBindPhoneHintActivity.luncher(getActivity());
                    return;
                }
                hammerEgg(HAMMER_HUNDRED, true);
                break;
            case R.id.mTvHammerNum:
                showBuyHanmmer();
                break;
            case R.id.mIvHint:
                // The rules dialog needs a non-empty rule URL from the egg data.
                if (mBean == null || TextUtils.isEmpty(mBean.getActivity_rule_url()))
                    return;
                HnEggHowPlayDialog.newInstance(mBean.getActivity_rule_url(), HnUiUtils.getString(R.string.how_play)).show(mActivity.getSupportFragmentManager(), "howPlay");
                break;
            case R.id.mIvRank:
                HnEggRankDialog.newInstance().show(mActivity.getSupportFragmentManager(), "eggRank");

                break;
            case R.id.mIvLog:
                HnEggWinningLogsDialog.newInstance().show(mActivity.getSupportFragmentManager(), "winningLogs");

                break;
            case R.id.mIvSetting:
                if (mBean == null) return;
                // Passes the current notice flag. On success, only the local copy in mBean is
                // updated.
                HnEggSettingDialog.newInstance(mBean.getNotice_gift_flg()).setOnSettingSuccessListener(new HnEggSettingDialog.OnSettingSuccessListener() {
                    @Override
                    public void success(String notice_gift_flg) {
                        if (mBean == null) mBean = new HnUserEggInfoModel.DBean();
                        mBean.setNotice_gift_flg(notice_gift_flg);
                    }
                }).show(mActivity.getSupportFragmentManager(), "eggSet");
                break;
        }
    }

    /**
     * Opens the purchase dialog with the room and the hammer price from mBean. buySuccess receives
     * the new total, which replaces the stored count and updates the label.
     */
    private void showBuyHanmmer() {
        if (mBean == null) return;
        HnEggBuyHammerDialog.newInstance(mRoomId, mBean.getEggs_hammer_coin()).setOnBuySuccessListener(new HnEggBuyHammerDialog.OnBuySuccessListener() {
            @Override
            public void buySuccess(int hammer_number) {
                if (mBean == null) mBean = new HnUserEggInfoModel.DBean();
                mBean.setHammer_number(hammer_number);
                setHammerNum();
            }
        }).show(mActivity.getSupportFragmentManager(), "buyEgg");
    }

    /**
     * Checks that enough hammers remain, sets the mode and disables the buttons, then sends the
     * request with the hammer count for that mode. For example, with 7 hammers, ONE goes ahead,
     * while TEN and HUNDRED open the buy prompt. The mode has to be set before the request because
     * requestSuccess reads it.
     */
    private void hammerEgg(String type, boolean isShake) {
        if (mBean == null) return;
        if (mSVGAImage == null) return;
        if (1 > mBean.getHammer_number()) {
            showBuyHammerDialog();
            return;
        }
        switch (type) {
            case HAMMER_ONE: {
                mHammerType = type;
                setHammerState(false);
                mEggBiz.hammerEgg(1, mRoomId, isShake);
                break;
            }
            case HAMMER_HUNDRED: {
                if (100 > mBean.getHammer_number()) {
                    showBuyHammerDialog();
                    return;
                }
                mHammerType = type;
                setHammerState(false);
                mEggBiz.hammerEgg(100, mRoomId, isShake);
                break;
            }
            case HAMMER_TEN: {
                if (10 > mBean.getHammer_number()) {
                    showBuyHammerDialog();
                    return;
                }
                mHammerType = type;
                setHammerState(false);
                mEggBiz.hammerEgg(10, mRoomId, isShake);
                break;
            }
            // Auto mode spends one hammer per round and marks the loop as active.
            case HAMMER_AUTO: {
                autoHammering = true;
                mHammerType = type;
                setHammerState(false);
                mEggBiz.hammerEgg(1, mRoomId, isShake);
                break;
            }
        }
    }

    private void showBuyHammerDialog() {
        // Resets first, so an auto loop that runs out of hammers stops. The right button opens the
        // purchase dialog and the left one does nothing.
        reseHammertState();
        CommDialog.newInstance(getActivity()).setClickListen(new CommDialog.TwoSelDialog() {
            @Override
            public void rightClick() {
                showBuyHanmmer();
            }

            @Override
            public void leftClick() {
            }
        }).setContent("锤子数量不足，请购买锤子").showDialog();
    }

    @Override
    public void requesting() {
        // Shows the spinner for both request types. Success and failure hide it again.
        if (mZLoadingView != null)
            mZLoadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void requestSuccess(String requestType, String url, Object object) {
        // Drops responses that arrive after the fragment has lost its activity or been detached.
        if (getActivity() == null || mEggBiz == null || isDetached())
            return;
        if (mZLoadingView != null)
            mZLoadingView.setVisibility(View.GONE);
        if ("UserEggInfo".equals(requestType)) {
            mBean = ((HnUserEggInfoModel) object).getD();
            setMessage();
        } else if ("UserEggHammer".equals(requestType)) {
            HnEggHammerModel hnEggHammerModel = (HnEggHammerModel) object;
            // Responses without gifts only reset the hammer state, and mGiftData keeps the previous result.
            if (hnEggHammerModel.getD() == null || hnEggHammerModel.getD().getGift() == null || hnEggHammerModel.getD().getGift().size() == 0) {
                reseHammertState();
                return;
            }
            // Replaces the previous gifts with this result's gifts.
            mGiftData.clear();
            mGiftData.addAll(hnEggHammerModel.getD().getGift());
            if (mBean == null) mBean = new HnUserEggInfoModel.DBean();
            // The server's remaining hammer count overrides the local value.
            mBean.setHammer_number(hnEggHammerModel.getD().getHammer_number());
            setHammerNum();
            // Single and auto modes load the first gift's logo into the gift icon.
            if (HAMMER_ONE.equals(mHammerType) || HAMMER_AUTO.equals(mHammerType)) {
                //设置图片
                FrescoExtKt.setControllerOriginal(mIvGift, mGiftData.get(0).getGift_logo());
            }
            // What follows, such as the gift dialog or the next auto round, happens in the
            // animation's onRepeat.
            startHammerAnimation();
        }
    }

    @Override
    public void requestFail(String requestType, int code, String erroMesage) {
        // A failed request hides the spinner and shows the server message in a toast.
        if (getActivity() == null || mEggBiz == null)
            return;
        if (mZLoadingView != null)
            mZLoadingView.setVisibility(View.GONE);
        HnToastUtils.showBottomToast(erroMesage);
        // A failed hammer request re-enables the buttons. Code 10053 also opens the buy prompt.
        if ("UserEggHammer".equals(requestType)) {
            reseHammertState();
            if (10053 == code) {
                showBuyHammerDialog();
            }
        }
    }

    private void setMessage() {
        if (getActivity() == null || mBean == null)
            return;

        // Pushes the user's coin balance into HnUserControl as a string before the hammer count is
        // refreshed.
        HnUserControl.getInstance().setUserCoin(mBean.getUser_coin() + "");
        setHammerNum();
    }

    private void setHammerNum() {
        if (mBean == null) return;
        // The label may already be unbound.
        if (mTvHammerNum != null)
            mTvHammerNum.setText(mBean.getHammer_number() + "");
    }

    /**
     * 开始播放
     */
    private void startAnimator() {
        // In single or auto mode, pulses the gift icon in and out and then hides it. In the other
        // modes, it hides the icon, resets, and lists all gifts in HnEggNowLogDialog.
        if (mIvGift == null) return;
        if (HAMMER_AUTO.equals(mHammerType) || HAMMER_ONE.equals(mHammerType)) {
            if (mGiftAnimator == null) {
                mGiftAnimator = new AnimatorSet();
                // Plays the animators in sequence: enter takes 350 ms, middle 400 ms played twice
                // for 800 ms, and exit 200 ms, about 1350 ms in all.
                mGiftAnimator.playSequentially(getEnterAnimator(mIvGift), getMiddleAnimator(mIvGift), getExitAnimator(mIvGift));
                mGiftAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                mGiftAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (mIvGift == null || mSVGAImage == null) return;
                        // 动画结束后立即隐藏礼物图标
                        mIvGift.setVisibility(View.GONE);
                        // Checks again 250 ms later and hides the icon if it has become visible in
                        // the meantime.
                        mSVGAImage.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (mSVGAImage == null || mIvGift == null || getActivity() == null || isDetached())
                                    return;
                                // 隐藏礼物图标
                                if (mIvGift.getVisibility() == View.VISIBLE) {
                                    mIvGift.setVisibility(View.GONE);
                                }
                            }
                        }, 250);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
            }
            // Makes the icon visible before the start, since the end listener hides it.
            mIvGift.setVisibility(View.VISIBLE);
            mGiftAnimator.start();
        } else {
            mIvGift.setVisibility(View.GONE);
            reseHammertState();
            if (mGiftData != null && mGiftData.size() > 0) {
                HnEggNowLogDialog.newInstance(mGiftData).show(mActivity.getSupportFragmentManager(), "nowLog");
            }
        }
    }

    /**
     * 入场动画
     */
    private AnimatorSet getEnterAnimator(View target) {
        // Grows the icon from 0.4 to full size and raises its alpha from 0.9 to 1 over 350 ms, all
        // together.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(target, View.ALPHA, 0.9f, 1.0f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, View.SCALE_X, 0.4f, 1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(target, View.SCALE_Y, 0.4f, 1.0f);
        AnimatorSet set = new AnimatorSet();
        set.setDuration(350);
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        set.playTogether(alpha, scaleX, scaleY);
        set.setTarget(target);
        return set;
    }

    /**
     * 中间动画
     */
    private ObjectAnimator getMiddleAnimator(View target) {
        // Scales down to 0.9 and back. The repeat count of 1 plays this twice, giving two pulses.
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 1.00f, 0.9f, 1.00f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 1.00f, 0.9f, 1.00f);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(target, scaleX, scaleY);
        animator.setDuration(400);
        animator.setRepeatCount(1);
        animator.start();
        return animator;
    }

    /**
     * 退场动画
     */
    private AnimatorSet getExitAnimator(View target) {
        // Fades to 0.1 alpha and shrinks to 0.6 over 200 ms, decelerating.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(target, View.ALPHA, 1.0f, 0.1f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, View.SCALE_X, 1.0f, 0.6f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(target, View.SCALE_Y, 1.0f, 0.6f);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(alpha, scaleX, scaleY);
        set.setDuration(200);
        set.setInterpolator(new DecelerateInterpolator());
        set.setTarget(target);
        return set;
    }
}
