package com.bellenor.live.room.fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import com.hn.library.base.BaseFragment;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.ext.SVGALoadUtilKt;
import com.hn.library.im.TCChatRoomMgr;
import com.hn.library.svga.SVGAUtilKt;
import com.hn.library.utils.HnPrefUtils;
import com.hn.library.utils.HnUtils;
import com.hn.library.writelog.HnWriteLogSDCard;
import com.opensource.svgaplayer.SVGAImageView;
import com.bellenor.live.R;
import com.bellenor.live.room.activity.HnRoomActivity;
import com.bellenor.live.room.dialog.HnRoomNoticePop;
import com.bellenor.live.room.entity.HnMicSeatVacancy;
import com.bellenor.live.room.fragment.micseat.HnBaseMicSeatFragment;
import com.bellenor.live.room.fragment.micseat.HnBidingSeatFragment;
import com.bellenor.live.room.fragment.micseat.HnBlindDateMicSeatFragment;
import com.bellenor.live.room.fragment.micseat.HnMicSeatController;
import com.bellenor.live.room.fragment.micseat.HnNormalMicSeatFragment;
import com.bellenor.live.room.fragment.micseat.HnOrderMicSeatFragment;
import com.bellenor.live.room.fragment.micseat.HnPattedMicSeatFragment;
import com.bellenor.live.room.fragment.micseat.HnRadioMicSeatFragment;
import com.bellenor.live.room.fragment.micseat.HnTeamMicSeatFragment;
import com.bellenor.live.room.model.TtEnterRoomMessageModel;
import com.bellenor.live.room.music.util.ZegoMusicPlayCallback;
import com.bellenor.live.room.view.HnSpeakHaloAnimator;
import com.bellenor.live.room.view.RoomGiftLayout;
import java.util.List;

/**
 * Room screen fragment. It hosts the mic seat child fragment in mFrameMicSeat and resizes the boss
 * and host head views to match the room category.
 */
public class HnRoomFragment extends BaseFragment implements BaseRequestStateListener, TCChatRoomMgr.TCChatRoomListener, HnMicSeatController, ZegoMusicPlayCallback {

    @BindView(R.id.mFrameMicSeat)
    FrameLayout mFrameMicSeat;
    @BindView(R.id.mRoomGiftLayout)
    RoomGiftLayout mRoomGiftLayout;
    @BindView(R.id.mKeyBoardLayout)
    RelativeLayout mKeyBoardLayout;
    @BindView(R.id.mRlSeatAndChat)
    RelativeLayout mRlSeatAndChat;
    @BindView(R.id.mSVGASpeak)
    SVGAImageView mSVGASpeak;
    @BindView(R.id.mSVGABossSpeak)
    SVGAImageView mSVGABossSpeak;
    /**
     * Passed unchanged to every seat fragment that changeRoomMicSeatMode creates.
     */
    private boolean isFirstJoin;//是否是刚进入房间
    /**
     * The seat fragment now in mFrameMicSeat. It is replaced on every mode change.
     */
    private HnBaseMicSeatFragment mSeatFragment;
    private String mRoomId;
    private HnSpeakHaloAnimator mPortraitAnimator;
    private HnSpeakHaloAnimator mPortraitBossAnimator;
    private HnRoomNoticePop mPopWindow;
    private boolean mRoomAnimOpen;
    private TtEnterRoomMessageModel.DBean mRoomBean;
    /**
     * True while the compact patted/biding sizes are applied. It starts false, so a first call for
     * any other room leaves the layout untouched.
     */
    private boolean isPattedSeat = false;

    /**
     * Rebuilds the seat fragment for the room category. Both mRoomBean and roomId must be set
     * first. roomMode is read only when the category matches no known value.
     */
    private synchronized void changeRoomMicSeatMode(String roomMode) {
        // A detached fragment has no activity, so the child transaction below is never attempted.
        if (getActivity() == null) {
            return;
        }
        // Any exception here is dropped silently, including a null list or a null mRoomBean.
        try {
            List<HnMicSeatVacancy> userData = getMicSeatUserData();
            for (int i = 0; i < userData.size(); i++) {
                if (userData.get(i).getSeat() != null) {
                    // User entry i is written to room seat i + 1, so seat 0 is never overwritten.
                    // Entries past the end of the list are skipped.
                    if (i + 1 < mRoomBean.getRoom_seat().size()) {
                        userData.get(i).getSeat().setUser_hat_flg("0");
                        mRoomBean.getRoom_seat().set(i + 1, userData.get(i).getSeat());
                    }
                }
            }
        } catch (Exception e) {
        }
        if (mRoomBean != null) {
            mRoomBean.setRoom_step("0");
            mRoomBean.setRoom_step_duration(0);
            mRoomBean.setPatted_count_down_duration(0);
            mRoomBean.setBiding_count_down_duration("0");
        }
        if (mRoomBean.getRoom_seat() != null) {
            // Pads the list to 10 seats: a list of 4 gets 6 added, and a list of 10 or more gets
            // none.
            for (int i = mRoomBean.getRoom_seat().size() - 1; i < 9; i++) {
                mRoomBean.getRoom_seat().add(new TtEnterRoomMessageModel.DBean.RoomSeatBean());
            }
            // Order rooms get one more seat, making 11 after padding. It is added on every call,
            // even if the list is already longer.
            if ("order".equals(mRoomBean.getRoom_category())) {
                mRoomBean.getRoom_seat().add(new TtEnterRoomMessageModel.DBean.RoomSeatBean());
            }
        }
        // The old fragment is detached from this controller before it is replaced, so it cannot
        // call back while it is being removed.
        if (mSeatFragment != null) {
            mSeatFragment.removeMicSeatController();
        }
        if ("team_battles".equals(mRoomBean.getRoom_category())) {
            HnTeamMicSeatFragment micSeatFragment = HnTeamMicSeatFragment.newInstance(mRoomId, mRoomBean, isFirstJoin);
            // Each branch uses the same container and tag, so only one seat fragment exists.
            // commitAllowingStateLoss avoids an exception if the state was already saved.
            getChildFragmentManager().beginTransaction().replace(R.id.mFrameMicSeat, micSeatFragment, "seatFragment").commitAllowingStateLoss();
            mSeatFragment = micSeatFragment;
        } else if ("friend".equals(mRoomBean.getRoom_category())) {// 相亲
            HnBlindDateMicSeatFragment micSeatFragment = HnBlindDateMicSeatFragment.newInstance(mRoomId, mRoomBean, isFirstJoin);
            getChildFragmentManager().beginTransaction().replace(R.id.mFrameMicSeat, micSeatFragment, "seatFragment").commitAllowingStateLoss();
            mSeatFragment = micSeatFragment;
        } else if ("radio".equals(mRoomBean.getRoom_category())) {//电台房间
            HnRadioMicSeatFragment micSeatFragment = HnRadioMicSeatFragment.newInstance(mRoomId, mRoomBean, isFirstJoin);
            getChildFragmentManager().beginTransaction().replace(R.id.mFrameMicSeat, micSeatFragment, "seatFragment").commitAllowingStateLoss();
            mSeatFragment = micSeatFragment;
        } else if ("order".equals(mRoomBean.getRoom_category())) {// 点单
            HnOrderMicSeatFragment micSeatFragment = HnOrderMicSeatFragment.newInstance(mRoomId, mRoomBean, isFirstJoin);
            getChildFragmentManager().beginTransaction().replace(R.id.mFrameMicSeat, micSeatFragment, "seatFragment").commitAllowingStateLoss();
            mSeatFragment = micSeatFragment;
        } else if ("patted".equals(mRoomBean.getRoom_category())) {// 拍拍麦
            HnPattedMicSeatFragment micSeatFragment = HnPattedMicSeatFragment.newInstance(mRoomId, mRoomBean, isFirstJoin);
            getChildFragmentManager().beginTransaction().replace(R.id.mFrameMicSeat, micSeatFragment, "seatFragment").commitAllowingStateLoss();
            mSeatFragment = micSeatFragment;
        } else if ("biding".equals(mRoomBean.getRoom_category())) {// 加价模式
            HnBidingSeatFragment micSeatFragment = HnBidingSeatFragment.newInstance(mRoomId, mRoomBean, isFirstJoin);
            getChildFragmentManager().beginTransaction().replace(R.id.mFrameMicSeat, micSeatFragment, "seatFragment").commitAllowingStateLoss();
            mSeatFragment = micSeatFragment;
        } else if (roomMode.equals("team_battles") || roomMode.equals("order") || roomMode.equals("patted") || roomMode.equals("biding") || roomMode.equals("friend") || roomMode.equals("radio")) {
            HnNormalMicSeatFragment micSeatFragment = HnNormalMicSeatFragment.newInstance(mRoomId, mRoomBean, isFirstJoin);
            getChildFragmentManager().beginTransaction().replace(R.id.mFrameMicSeat, micSeatFragment, "seatFragment").commitAllowingStateLoss();
            mSeatFragment = micSeatFragment;
        }
        // The head sizes are fixed before seat data is pushed to the new fragment.
        setupBossAndHostSeat();
        mSeatFragment.setMicSeatController(this);
        setSeatData();
    }

    /**
     * Switches the head and margin layout only when patted/biding state changes, so repeated calls
     * in the same kind of room do nothing.
     */
    private void setupBossAndHostSeat() {
        if (isPattedSeat == (isPattedRoom() || isBiding())) {
            return;
        }
        isPattedSeat = !isPattedSeat;
        View mIvBossHeadCard = mKeyBoardLayout.findViewById(R.id.mIvBossHeadCard);
        View mIvBossHead = mKeyBoardLayout.findViewById(R.id.mIvBossHead);
        View mIvBossHeadWear = mKeyBoardLayout.findViewById(R.id.mIvBossHeadWear);
        View mRlHead = mKeyBoardLayout.findViewById(R.id.mRlHead);
        View mIvHostCard = mKeyBoardLayout.findViewById(R.id.mIvHostCard);
        View mIvHost = mKeyBoardLayout.findViewById(R.id.mIvHost);
        View mIvHeadWear = mKeyBoardLayout.findViewById(R.id.mIvHeadWear);
        View mRlHostHead = mKeyBoardLayout.findViewById(R.id.mRlHostHead);
        if (isPattedSeat) {
            // The compact layout uses 48dp heads, 64dp head wear and 74dp containers. The chat
            // area is pulled up by 14dp and the seat bottom margin is removed.
            int mDp48 = HnUtils.dip2px(mActivity, 48);
            int mDp64 = HnUtils.dip2px(mActivity, 64);
            int mDp74 = HnUtils.dip2px(mActivity, 74);
            int mDp14 = HnUtils.dip2px(mActivity, 14);
            ViewGroup.LayoutParams bossHeadLayoutParams = mIvBossHeadCard.getLayoutParams();
            bossHeadLayoutParams.width = mDp48;
            bossHeadLayoutParams.height = mDp48;
            mIvBossHeadCard.setLayoutParams(bossHeadLayoutParams);
            ViewGroup.LayoutParams bossHeadParams = mIvBossHead.getLayoutParams();
            bossHeadParams.width = mDp48;
            bossHeadParams.height = mDp48;
            mIvBossHead.setLayoutParams(bossHeadParams);
            ViewGroup.LayoutParams bossHeadWearParams = mIvBossHeadWear.getLayoutParams();
            bossHeadWearParams.width = mDp64;
            bossHeadWearParams.height = mDp64;
            mIvBossHeadWear.setLayoutParams(bossHeadWearParams);
            ViewGroup.LayoutParams bossHeadRLParams = mRlHead.getLayoutParams();
            bossHeadRLParams.width = mDp74;
            bossHeadRLParams.height = mDp74;
            mRlHead.setLayoutParams(bossHeadRLParams);
            ViewGroup.LayoutParams hostHeadLayoutParams = mIvHostCard.getLayoutParams();
            hostHeadLayoutParams.width = mDp48;
            hostHeadLayoutParams.height = mDp48;
            mIvHostCard.setLayoutParams(hostHeadLayoutParams);
            ViewGroup.LayoutParams hostHeadParams = mIvHost.getLayoutParams();
            hostHeadParams.width = mDp48;
            hostHeadParams.height = mDp48;
            mIvHost.setLayoutParams(hostHeadParams);
            ViewGroup.LayoutParams hostHeadWearParams = mIvHeadWear.getLayoutParams();
            hostHeadWearParams.width = mDp64;
            hostHeadWearParams.height = mDp64;
            mIvHeadWear.setLayoutParams(hostHeadWearParams);
            ViewGroup.LayoutParams hostHeadRLParams = mRlHostHead.getLayoutParams();
            hostHeadRLParams.width = mDp74;
            hostHeadRLParams.height = mDp74;
            mRlHostHead.setLayoutParams(hostHeadRLParams);
            // The casts need parents whose layout params support margins.
            ViewGroup.MarginLayoutParams chatLayoutParams = (ViewGroup.MarginLayoutParams) mRlSeatAndChat.getLayoutParams();
            chatLayoutParams.topMargin = -mDp14;
            mRlSeatAndChat.setLayoutParams(chatLayoutParams);
            ViewGroup.MarginLayoutParams seatLayoutParams = (ViewGroup.MarginLayoutParams) mFrameMicSeat.getLayoutParams();
            seatLayoutParams.bottomMargin = 0;
            mFrameMicSeat.setLayoutParams(seatLayoutParams);
        } else {
            // The standard layout uses 60dp heads, 80dp head wear and 84dp containers. The chat
            // margin is reset to 0 and the seats get a 16dp bottom margin.
            int mDp60 = HnUtils.dip2px(mActivity, 60);
            int mDp80 = HnUtils.dip2px(mActivity, 80);
            int mDp84 = HnUtils.dip2px(mActivity, 84);
            ViewGroup.LayoutParams bossHeadLayoutParams = mIvBossHeadCard.getLayoutParams();
            bossHeadLayoutParams.width = mDp60;
            bossHeadLayoutParams.height = mDp60;
            mIvBossHeadCard.setLayoutParams(bossHeadLayoutParams);
            ViewGroup.LayoutParams bossHeadParams = mIvBossHead.getLayoutParams();
            bossHeadParams.width = mDp60;
            bossHeadParams.height = mDp60;
            mIvBossHead.setLayoutParams(bossHeadParams);
            ViewGroup.LayoutParams bossHeadWearParams = mIvBossHeadWear.getLayoutParams();
            bossHeadWearParams.width = mDp80;
            bossHeadWearParams.height = mDp80;
            mIvBossHeadWear.setLayoutParams(bossHeadWearParams);
            ViewGroup.LayoutParams bossHeadRLParams = mRlHead.getLayoutParams();
            bossHeadRLParams.width = mDp84;
            bossHeadRLParams.height = mDp84;
            mRlHead.setLayoutParams(bossHeadRLParams);
            ViewGroup.LayoutParams hostHeadLayoutParams = mIvHostCard.getLayoutParams();
            hostHeadLayoutParams.width = mDp60;
            hostHeadLayoutParams.height = mDp60;
            mIvHostCard.setLayoutParams(hostHeadLayoutParams);
            ViewGroup.LayoutParams hostHeadParams = mIvHost.getLayoutParams();
            hostHeadParams.width = mDp60;
            hostHeadParams.height = mDp60;
            mIvHost.setLayoutParams(hostHeadParams);
            ViewGroup.LayoutParams hostHeadWearParams = mIvHeadWear.getLayoutParams();
            hostHeadWearParams.width = mDp80;
            hostHeadWearParams.height = mDp80;
            mIvHeadWear.setLayoutParams(hostHeadWearParams);
            ViewGroup.LayoutParams hostHeadRLParams = mRlHostHead.getLayoutParams();
            hostHeadRLParams.width = mDp84;
            hostHeadRLParams.height = mDp84;
            mRlHostHead.setLayoutParams(hostHeadRLParams);
            ViewGroup.MarginLayoutParams chatLayoutParams = (ViewGroup.MarginLayoutParams) mRlSeatAndChat.getLayoutParams();
            chatLayoutParams.topMargin = 0;
            mRlSeatAndChat.setLayoutParams(chatLayoutParams);
            ViewGroup.MarginLayoutParams seatLayoutParams = (ViewGroup.MarginLayoutParams) mFrameMicSeat.getLayoutParams();
            seatLayoutParams.bottomMargin = HnUtils.dip2px(mActivity, 16);
            mFrameMicSeat.setLayoutParams(seatLayoutParams);
        }
    }

    /**
     * 显示更多公告
     */
    private synchronized void showNoticePop(View v, boolean isUp) {
        // The popup is created once and reused for later calls.
        if (mPopWindow == null) {
            mPopWindow = new HnRoomNoticePop(mActivity);
        }
        mPopWindow.showUp(v, mRoomBean.getRoom_notice_title(), mRoomBean.getRoom_notice_word(), isUp);
    }

    /**
     * Reads mRoomBean, so the room data must be loaded first. The host activity is cast to
     * HnRoomActivity.
     */
    private synchronized void initOther() {
        mPortraitAnimator = new HnSpeakHaloAnimator(getActivity(), mSVGASpeak);
        mPortraitBossAnimator = new HnSpeakHaloAnimator(getActivity(), mSVGABossSpeak);
        initInputDiaolog();
        // If the preference was never set, room animations default to on.
        if (HnPrefUtils.getBoolean("ROOM_ANIM_OPEN", true)) {
            mRoomAnimOpen = true;
            mRoomGiftLayout.setVisibility(View.VISIBLE);
            if (getActivity() != null) {
                ((HnRoomActivity) getActivity()).showBigGift(true);
            }
        } else {
            mRoomAnimOpen = false;
            mRoomGiftLayout.setVisibility(View.GONE);
            if (getActivity() != null) {
                ((HnRoomActivity) getActivity()).showBigGift(false);
            }
        }
        // Runs whichever animation branch was taken above.
        setCamptionData(mRoomBean.getNaming_user());
    }

    /**
     * Loads a speaking halo into svga. The bundled default is used when there is no URL or the
     * user is not the owner.
     */
    private synchronized void setSvgaSpeakHalo(SVGAImageView svga, String url, boolean isOwner) {
        try {
            // mSVGASpeak is stopped and cleared even when svga is the boss view.
            if (mSVGASpeak != null) {
                mSVGASpeak.stopAnimation(true);
                mSVGASpeak.clearAnimation();
            }
            if (TextUtils.isEmpty(url) || !isOwner) {
                HnWriteLogSDCard.writeLog("玩柚房缓存", "svga文件：主持默认光波");
                // The callbacks return null to satisfy the Kotlin Unit-returning function type.
                // The failure callback does nothing.
                SVGAUtilKt.loadSVGAFromAssets("def_speak_halo.svga", it -> {
                    // The view is checked again inside the callback before the loaded item is set.
                    if (svga != null) {
                        svga.setVideoItem(it);
                    }
                    return null;
                }, () -> null);
                return;
            }
            SVGALoadUtilKt.loadSVGAWithCache(url, it -> {
                        if (svga != null) {
                            svga.setVideoItem(it);
                        }
                        return null;
                    }, () -> null
            );
        } catch (Exception e) {
            // A load error is only printed, and the previous halo stays cleared.
            e.printStackTrace();
        }
    }
}
