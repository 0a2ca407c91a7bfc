package com.bellenor.live.room.fragment;
import android.os.CountDownTimer;

import butterknife.BindView;
import com.hn.library.banner.convenientbanner.ConvenientBanner;
import com.hn.library.base.BaseFragment;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.im.TCChatRoomMgr;
import com.hn.library.utils.HnLogUtils;
import com.opensource.svgaplayer.SVGAImageView;
import com.bellenor.live.R;
import com.bellenor.live.room.adapter.HnRoomPublicChatAdapter;
import com.bellenor.live.room.fragment.micseat.HnBaseMicSeatFragment;
import com.bellenor.live.room.fragment.micseat.HnMicSeatController;
import com.bellenor.live.room.manager.HnRedpacketAllManager;
import com.bellenor.live.room.manager.HnRoomRelationManager;
import com.bellenor.live.room.manager.TtEnterRoomManager;
import com.bellenor.live.room.manager.TtKnighthoodUpgradManager;
import com.bellenor.live.room.manager.TtRoomGiftManager;
import com.bellenor.live.room.music.util.ZegoMusicPlayCallback;
import com.bellenor.live.room.music.util.ZegoMusicPlayer;
import com.bellenor.live.room.utils.HnRoomMessageBuffer;
import com.bellenor.live.room.utils.HnRoomPublicChatUtils;
import com.bellenor.live.room.view.HnSpeakHaloAnimator;
import com.bellenor.live.ui.gift.anim.GiftAnimationControl;

import org.greenrobot.eventbus.EventBus;

/**
 * Room screen fragment. It receives chat-room messages, controls the mic seats and receives music
 * playback callbacks, so it must detach from each of these when destroyed.
 */
public class HnRoomFragment extends BaseFragment implements BaseRequestStateListener,
        TCChatRoomMgr.TCChatRoomListener,HnMicSeatController, ZegoMusicPlayCallback {

    @BindView(R.id.mSVGABossSpeak)
    SVGAImageView mSVGABossSpeak;
    @BindView(R.id.mSVGASpeak)
    SVGAImageView mSVGASpeak;

    private HnRoomPublicChatAdapter mPublicChatAdapter;

    private HnSpeakHaloAnimator mPortraitAnimator;
    private HnSpeakHaloAnimator mPortraitBossAnimator;

    private HnRedpacketAllManager mRedpacketAllManager;
    private TtEnterRoomManager mEnterRoomManager;
    private HnRoomRelationManager mRelationManager;
    private TtRoomGiftManager mGiftRoomManager;
    private TtKnighthoodUpgradManager mKnighthoodUpgradManager;

    private HnRoomMessageBuffer msgBuffer;//公屏消息缓冲队列
    private TCChatRoomMgr mTcChatRoomListener;

    private CountDownTimer mHostCountDownTimer, mBossCountDownTimer, mRedpacketCountDownTimer;
    private boolean MINE_MIC_OPEN = false;

    private HnBaseMicSeatFragment mSeatFragment;

    @BindView(R.id.mBannerActivity)
    ConvenientBanner mBannerActivity;

    private ZegoMusicPlayer mMusicManager;
    private GiftAnimationControl mGiftAnimationControl;


    /**
     * Stops the speaking halos, seat animations and the banner while the screen is hidden. All
     * checks are null-safe, because this can run before the views or helpers exist.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (mPortraitAnimator != null) {
            mPortraitAnimator.forceStop();
        }

        if (mPortraitBossAnimator != null) {
            mPortraitBossAnimator.forceStop();
        }

        if (mSeatFragment != null) {
            mSeatFragment.forceStopAllAnimations();
        }

        // Re-applies the stored mic flag instead of changing it, so the mic state set before
        // stopping is kept.
        setMineMicOpen(MINE_MIC_OPEN);

        stopEggAnimation();//蛋中结束动画还原

        if (mBannerActivity != null) {
            mBannerActivity.stopTurning();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Hands the current public chat list to the shared singleton so another screen can show it.
     * Any exception is caught and dropped, so callers never see a failure here.
     */
    public void finishAddPublicChatData() {
        try {
            if (mPublicChatAdapter != null && mPublicChatAdapter.getData() != null) {
                HnLogUtils.e("", "玩柚房：finishAddPublicChatData ：" + mPublicChatAdapter.getData().size());
                HnRoomPublicChatUtils.getInstance().setPublicData(mPublicChatAdapter.getData());
            }
        }catch (Exception e){
        }
    }

    /**
     * The message buffer is released and listeners are removed here, so nothing posts to this
     * fragment after it is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (msgBuffer != null) {
            msgBuffer.release();
        }

        stopPattedStepTwoTimer();
        EventBus.getDefault().unregister(this);
        clearData();

        if (mMusicManager != null) {
            mMusicManager.removeMusicPlayCallback(this);
        }

        if (mTcChatRoomListener != null) {
            mTcChatRoomListener.removeMsgListener();
        }
    }

    /**
     * Each helper is cleared and then set to null. A second call skips what is already released.
     */
    private void clearData() {
        if (mSVGABossSpeak != null) {
            mSVGABossSpeak.stopAnimation(true);
            mSVGABossSpeak.clearAnimation();
        }

        if (mSVGASpeak != null) {
            mSVGASpeak.stopAnimation(true);
            mSVGASpeak.clearAnimation();
        }

        if (mRedpacketAllManager != null) {
            mRedpacketAllManager.clearAllData();
            mRedpacketAllManager = null;
        }

        if (mEnterRoomManager != null) {
            mEnterRoomManager.clearAllData();
            mEnterRoomManager = null;
        }

        if (mRelationManager != null) {
            mRelationManager.clearAllData();
            mRelationManager = null;
        }

        if (mGiftRoomManager != null) {
            mGiftRoomManager.clearAllData();
            mGiftRoomManager = null;
        }

        if (mKnighthoodUpgradManager != null) {
            mKnighthoodUpgradManager.clearAllData();
            mKnighthoodUpgradManager = null;
        }

        if (mGiftAnimationControl != null) {
            mGiftAnimationControl.clearData();
            mGiftAnimationControl = null;
        }

        // Cancelled timers never fire their tick or finish callbacks after teardown.
        if (mHostCountDownTimer != null) {
            mHostCountDownTimer.cancel();
            mHostCountDownTimer = null;
        }

        if (mBossCountDownTimer != null) {
            mBossCountDownTimer.cancel();
            mBossCountDownTimer = null;
        }

        if (mRedpacketCountDownTimer != null) {
            mRedpacketCountDownTimer.cancel();
            mRedpacketCountDownTimer = null;
        }

        if (mSeatFragment != null) {
            // The seat timers are stopped before the seat fragment is removed.
            mSeatFragment.cancelAllTimers();
            // This can run after the state is saved, where a plain commit() would throw
            // IllegalStateException.
            getChildFragmentManager().beginTransaction().remove(mSeatFragment).commitAllowingStateLoss();
            mSeatFragment = null;
        }
    }

    /**
     * 更新步骤名称
     */
    private void upOrDownMicChangeTeamStepName() {
        // Does nothing once the seat fragment has been released.
        if (mSeatFragment != null) {
            mSeatFragment.teamBattlesSetStepName();
        }
    }


    @Override
    public void requesting() {
        mActivity.showDoing("", null);
    }
}
