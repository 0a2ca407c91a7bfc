package com.bellenor.live.room.fragment;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import com.coorchice.library.SuperTextView;
import com.hn.library.base.BaseFragment;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.control.HnUserControl;
import com.hn.library.dialog.CommDialog;
import com.hn.library.fresco.FrescoExtKt;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.im.TCChatRoomMgr;
import com.hn.library.utils.HnDateUtils;
import com.hn.library.utils.HnPrefUtils;
import com.hn.library.view.HnHeadWearContainerView;
import com.opensource.svgaplayer.SVGAImageView;
import com.bellenor.live.R;
import com.bellenor.live.biz.HnRoomBiz;
import com.bellenor.live.room.TtRoomConstans;
import com.bellenor.live.room.fragment.micseat.BidingViewBinding;
import com.bellenor.live.room.fragment.micseat.HnBaseMicSeatFragment;
import com.bellenor.live.room.fragment.micseat.HnMicSeatController;
import com.bellenor.live.room.fragment.micseat.HnOrderMicSeatFragment;
import com.bellenor.live.room.model.TtEnterRoomMessageModel;
import com.bellenor.live.room.music.util.ZegoMusicPlayCallback;
import pl.droidsonroids.gif.GifImageView;

public class HnRoomFragment extends BaseFragment implements BaseRequestStateListener, TCChatRoomMgr.TCChatRoomListener, HnMicSeatController, ZegoMusicPlayCallback {

    @BindView(R.id.mLlCamption)
    LinearLayout mLlCamption;
    @BindView(R.id.mRlPattedStep)
    RelativeLayout mRlPattedStep;
    @BindView(R.id.mRlBossSeat)
    RelativeLayout mRlBossSeat;
    @BindView(R.id.mRlBidingStep)
    View mRlBidingStep;
    @BindView(R.id.bidingRoomSpace)
    View bidingRoomSpace;
    @BindView(R.id.view123456)
    View view123;
    @BindView(R.id.mIvBossHeadWear)
    HnHeadWearContainerView mIvBossHeadWear;
    private BidingViewBinding bidingViewBinding;
    @BindView(R.id.mTvPattedStep1)
    TextView mTvPattedStep1;
    @BindView(R.id.mTvPattedStep2)
    TextView mTvPattedStep2;
    @BindView(R.id.mTvPattedStep3)
    TextView mTvPattedStep3;
    @BindView(R.id.mTvPattedStepNow2)
    TextView mTvPattedStepNow2;

    @BindView(R.id.mIvPattedPro1)
    ImageView mIvPattedPro1;
    @BindView(R.id.mIvPattedPro2)
    ImageView mIvPattedPro2;

    @BindView(R.id.mIvBossCloseMic)
    ImageView mIvBossCloseMic;
    @BindView(R.id.mIvBossHead)
    FrescoImageView mIvBossHead;
    @BindView(R.id.mIvBossMicEmoji)
    GifImageView mIvBossMicEmoji;
    @BindView(R.id.mIvBossNeed)
    TextView mIvBossNeed;
    @BindView(R.id.mRlBossOrder)
    LinearLayout mRlBossOrder;
    @BindView(R.id.mRlGoMic)
    LinearLayout mRlGoMic;
    @BindView(R.id.mSVGABossSpeak)
    SVGAImageView mSVGABossSpeak;
    @BindView(R.id.mSVGASpeak)
    SVGAImageView mSVGASpeak;
    @BindView(R.id.mTvBossMicName)
    TextView mTvBossMicName;
    @BindView(R.id.mTvBossType)
    SuperTextView mTvBossType;
    @BindView(R.id.mTvBossUserNum)
    TextView mTvBossUserNum;
    @BindView(R.id.mTvGoBossMic)
    TextView mTvGoBossMic;

    private TtEnterRoomMessageModel.DBean.RoomSeatBean mBossMessage;
    private TtEnterRoomMessageModel.DBean.OrderDemandBean mOrderBean;
    private TtEnterRoomMessageModel.DBean mRoomBean;
    private HnRoomBiz mRoomBiz;
    private String mRoomId;
    private HnBaseMicSeatFragment mSeatFragment;

    /**
     * Steps 0, 1 and 2 drive the three-stage progress bar; any other value leaves the views as
     * they are. Only the user in seat 0 gets the start, finish, add-time and step-three controls.
     */
    private void changePattedStepState(int step) {
        switch (step) {
            case 0:
                mIvPattedPro1.setImageResource(R.drawable.icon_patted_step_progress_wait);
                mIvPattedPro2.setImageResource(R.drawable.icon_patted_step_progress_wait);

                mTvPattedStep1.setBackgroundResource(R.drawable.icon_patted_step_now);
                mTvPattedStep2.setVisibility(View.VISIBLE);
                mTvPattedStepNow2.setVisibility(View.GONE);
                mTvPattedStep3.setBackgroundResource(R.drawable.icon_patted_step_wait);

                if ((getMineSeatPosition()) == 0) {
                    mIvPattedStart.setVisibility(View.VISIBLE);
                } else {
                    mIvPattedStart.setVisibility(View.GONE);
                }
                mRlPattedTime.setVisibility(View.GONE);
                mIvPattedTimeUser.setVisibility(View.GONE);
                mIvSetPattedFinish.setVisibility(View.GONE);
                mIvSetPattedGx2.setVisibility(View.GONE);

                stopPattedStepTwoTimer();
                break;
            case 1:
                mIvPattedPro1.setImageResource(R.drawable.icon_patted_step_progress_now);
                mIvPattedPro2.setImageResource(R.drawable.icon_patted_step_progress_wait);

                mTvPattedStep1.setBackgroundResource(R.drawable.icon_patted_step_wait);
                mTvPattedStep2.setVisibility(View.GONE);
                mTvPattedStepNow2.setVisibility(View.VISIBLE);
                mTvPattedStep3.setBackgroundResource(R.drawable.icon_patted_step_wait);

                mIvPattedStart.setVisibility(View.GONE);
                mIvSetPattedGx2.setVisibility(View.GONE);
                // The countdown resumes from the duration stored on the room bean, which the timer
                // keeps updating.
                startPattedStepTwoimer(mRoomBean.getPatted_count_down_duration());
                if ((getMineSeatPosition()) == 0) {
                    mIvSetPattedFinish.setVisibility(View.VISIBLE);
                    mIvAddPattedTime.setVisibility(View.VISIBLE);
                    mRlPattedTime.setVisibility(View.VISIBLE);
                } else {
                    mIvSetPattedFinish.setVisibility(View.GONE);
                    mRlPattedTime.setVisibility(View.GONE);
                    mIvPattedTimeUser.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                mIvPattedPro1.setImageResource(R.drawable.icon_patted_step_progress_now);
                mIvPattedPro2.setImageResource(R.drawable.icon_patted_step_progress_now);

                mTvPattedStep1.setBackgroundResource(R.drawable.icon_patted_step_wait);
                mTvPattedStep2.setVisibility(View.VISIBLE);
                mTvPattedStepNow2.setVisibility(View.GONE);
                mTvPattedStep3.setBackgroundResource(R.drawable.icon_patted_step_now);

                mIvPattedStart.setVisibility(View.GONE);
                mRlPattedTime.setVisibility(View.GONE);
                mIvPattedTimeUser.setVisibility(View.GONE);
                mIvSetPattedFinish.setVisibility(View.GONE);
                mIvSetPattedGx2.setVisibility(View.GONE);

                // The step-two countdown is stopped on leaving that step so it no longer updates
                // hidden labels.
                stopPattedStepTwoTimer();

                if ((getMineSeatPosition()) == 0) {
                    mIvSetPattedGx2.setVisibility(View.VISIBLE);
                } else {
                    mIvSetPattedGx2.setVisibility(View.GONE);
                }
                break;
        }

    }

    private CountDownTimer mPattedCountDownTimer;

    private void startPattedStepTwoimer(long time) {
        // Any running countdown is cancelled and dropped first, so two timers never write to the
        // same labels.
        if (mPattedCountDownTimer != null) {
            mPattedCountDownTimer.cancel();

        }
        mPattedCountDownTimer = null;
        mTvPattedTime.setText(HnDateUtils.getMinute(time / 1000));
        mIvPattedTimeUser.setText(HnDateUtils.getMinute(time / 1000));
        // With zero, the labels are set but no timer starts, and the previous one stays cancelled.
        if (time == 0) {
            return;
        }
        // The timer treats time as seconds: 90 becomes 90000 ms with a tick every 1000 ms, and
        // each tick shows the whole seconds left.
        mPattedCountDownTimer = new CountDownTimer(time * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Ticks can still arrive after the fragment is detached or its views are unbound,
                // so those ticks are ignored.
                if (getActivity() == null) {
                    return;
                }
                if (mTvPattedTime == null) {
                    return;
                }
                // Writes the remaining seconds back into the room bean, so entering step 1 again
                // restarts the countdown from what was left rather than from the full duration.
                mRoomBean.setPatted_count_down_duration((int) (millisUntilFinished / 1000));
                mTvPattedTime.setText(HnDateUtils.getMinute(millisUntilFinished / 1000));
                mIvPattedTimeUser.setText(HnDateUtils.getMinute(millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                if (getActivity() == null) {
                    return;
                }
            }
        };
        mPattedCountDownTimer.start();
    }

    private void stopPattedStepTwoTimer() {
        if (mPattedCountDownTimer != null) {
            mPattedCountDownTimer.cancel();
        }
    }

    private boolean MINE_MIC_OPEN;
    private boolean MINE_MIC_SERVER_OPEN;//当前是否是开麦的

    @BindView(R.id.mRlPattedTime)
    LinearLayout mRlPattedTime;

    @BindView(R.id.mIvPattedStart)
    ImageView mIvPattedStart;
    @BindView(R.id.mIvSetPattedGx2)
    ImageView mIvSetPattedGx2;
    @BindView(R.id.mIvSetPattedFinish)
    ImageView mIvSetPattedFinish;
    @BindView(R.id.mIvPattedTimeUser)
    TextView mIvPattedTimeUser;
    @BindView(R.id.mIvAddPattedTime)
    ImageView mIvAddPattedTime;
    @BindView(R.id.mTvPattedTime)
    TextView mTvPattedTime;

    private synchronized void setBossMessage(TtEnterRoomMessageModel.DBean.RoomSeatBean mBossMessage) {
        // The boss seat is shown only for order/circle, patted and biding rooms. Other rooms show
        // the caption area instead, drop the biding binding and return before any boss data is
        // stored.
        if (isOrderOrCircle() || isPattedRoom() || isBiding()) {
            view123.setVisibility(View.GONE);
            mRlBossSeat.setVisibility(View.VISIBLE);
        } else {
            view123.setVisibility(View.VISIBLE);
            mRlBossSeat.setVisibility(View.GONE);
            mRlPattedStep.setVisibility(View.GONE);
            //展示广告语
            if (mLlCamption.getVisibility() != View.VISIBLE) {
                mLlCamption.setVisibility(View.VISIBLE);
            }
            bidingViewBinding = null;
            bidingRoomSpace.setVisibility(View.GONE);
            mRlBidingStep.setVisibility(View.GONE);
            return;
        }
        //老板显示
        if (mBossMessage == null) {
            mBossMessage = new TtEnterRoomMessageModel.DBean.RoomSeatBean();
            mBossMessage.setUser_id("0");
        }
        // The bean is stored before the view checks, so the latest seat data is kept even when the
        // views are not ready to draw it.
        this.mBossMessage = mBossMessage;
        if (mActivity == null) {
            return;
        }
        if (mIvBossHead == null) {
            return;
        }
        if (!this.mBossMessage.haveUser()) {
            // An open flag of "N" shows the not-opened icon; any other value shows the empty-seat
            // icon.
            if (mBossMessage != null && !"N".equals(mBossMessage.getRoom_seat_open_flg())) {//如果没开通就显示没有开通
                FrescoExtKt.setControllerDefRes(mIvBossHead, R.drawable.icon_room_mic_user_end);
            } else {
                FrescoExtKt.setControllerDefRes(mIvBossHead, R.drawable.icon_room_no_open_mic_end);
            }
            mTvBossMicName.setTextColor(ContextCompat.getColor(mActivity, R.color.comm_text_color_white));
            if (isBiding()) {
                mTvBossType.setText("贵宾");
                mTvBossMicName.setText("虚位以待");
            } else {
                mTvBossType.setText("老板");
                mTvBossMicName.setText("等待上麦");
            }
            mIvBossMicEmoji.setVisibility(View.GONE);
            // Stale emoji and magic effects are cleared from the stored bean so they do not carry
            // over to the next user.
            this.mBossMessage.getEmojiEmojiIds().clear();
            this.mBossMessage.getMagicalUrls().clear();
            mIvBossHeadWear.setVisibility(View.GONE);
            mIvBossCloseMic.setVisibility(View.GONE);
            mTvBossType.setVisibility(View.VISIBLE);
            mSVGABossSpeak.setVisibility(View.GONE);

            mSVGASpeak.stopAnimation(true);
            mSVGASpeak.clearAnimation();
            mSVGASpeak.clear();

            FrescoExtKt.clearCacheUrl(mIvBossHead);
            mIvBossHeadWear.clearFrescoCacheUrl();

        } else {
            FrescoExtKt.setControllerRoomHead(mIvBossHead, this.mBossMessage.getUser_avatar());
            if ("Y".equals(this.mBossMessage.getIs_last_month_super_user())) {
                mTvBossMicName.setTextColor(ContextCompat.getColor(mActivity, R.color.super_rich_in_room));
            } else {
                mTvBossMicName.setTextColor(ContextCompat.getColor(mActivity, R.color.comm_text_color_white));
            }
            mTvBossMicName.setText(this.mBossMessage.getUser_nickname());
            setSvgaSpeakHalo(mSVGABossSpeak, this.mBossMessage.getUser_sound_wave_source(), true);
            mSVGABossSpeak.setVisibility(View.VISIBLE);
            mTvBossType.setVisibility(View.GONE);
            if (TextUtils.isEmpty(mBossMessage.getUser_frame_source()) && TextUtils.isEmpty(mBossMessage.getUser_avatar_frame_svga())) {
                mIvBossHeadWear.setVisibility(View.GONE);
                mIvBossHeadWear.clearFrescoCacheUrl();
            } else {
                mIvBossHeadWear.setVisibility(View.VISIBLE);
                mIvBossHeadWear.loadUrl(mBossMessage.getUser_frame_source(), mBossMessage.getUser_avatar_frame_svga());
            }
            // Seat 9 is this boss seat. When the server reports its voice flag as not "Y", the
            // seat is set up with the mic off whatever the local mic state is.
            if (HnUserControl.getInstance().isMe(this.mBossMessage.getUser_id())) {
                //我是否是开麦
                if ("Y".equals(mBossMessage.getRoom_seat_voice_flg())) {
                    MINE_MIC_SERVER_OPEN = true;
                    setUpMicSeat(9, MINE_MIC_OPEN, false);
                }else {
                    MINE_MIC_SERVER_OPEN = false;
                    setUpMicSeat(9,  false, false);
                }
            }
            if ("Y".equals(this.mBossMessage.getRoom_seat_voice_flg())) {//更新开关麦状态
                // While the seat voice is on, the closed-mic icon shows only for the current user,
                // and only when the saved local mic state is off. While the seat voice is off, the
                // icon always shows.
                if (!(HnPrefUtils.getBoolean("ROOM_SAVE_NOW_MIC_OPEN", false)) && HnUserControl.getInstance().isMe(this.mBossMessage.getUser_id())) {//自己在麦上且自己关了麦时显示闭麦图标
                    mIvBossCloseMic.setVisibility(View.VISIBLE);
                } else {
                    mIvBossCloseMic.setVisibility(View.GONE);
                }
            } else {
                mIvBossCloseMic.setVisibility(View.VISIBLE);
            }
        }
        // These refreshes run only when the boss seat is visible and its views are bound.
        setBossOrderShow();
        setWaitBossMicNum();
        startBossTimer();
    }

    /**
     * 刷新等待老板坑的人数
     */
    private synchronized void setWaitBossMicNum() {
        // Returns quietly until the room data and views exist, and only order rooms show the
        // waiting count.
        if (mRoomBean == null || mRlBossOrder == null || mActivity == null) {
            return;
        }
        if (!"order".equals(mRoomBean.getRoom_category())) {
            mRlBossOrder.setVisibility(View.GONE);
            return;
        }
        mRlBossOrder.setVisibility(View.VISIBLE);
        mTvGoBossMic.setText("点单");
        // Seat 0 always sees the boss-seat queue size. Other users see it only while they are
        // queued for the boss seat. The user in seat 9 sees "下麦" in place of "点单".
        if (getMineSeatPosition() == 0) {
            mTvBossUserNum.setText(mRoomBean.getNew_room_seat_wait_count().getBossWaitNum());
            mTvBossUserNum.setVisibility(View.VISIBLE);
        } else {
            if (TtRoomConstans.isRoomWaitBoss(mRoomBean.getNew_wait_location())) {
                mTvBossUserNum.setVisibility(View.VISIBLE);
                mTvBossUserNum.setText(mRoomBean.getNew_room_seat_wait_count().getBossWaitNum());
            } else {
                if (getMineSeatPosition()==9) {
                    mTvBossUserNum.setVisibility(View.GONE);
                    mTvGoBossMic.setText("下麦");
                }else {
                    mTvBossUserNum.setVisibility(View.GONE);

                }
            }
        }
        if (mRlGoMic != null) {
            // The go-to-mic row is hidden for the user already in seat 9.
            if (9 == getMineSeatPosition()) {
                mRlGoMic.setVisibility(View.GONE);
            } else {
                mRlGoMic.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Applies only to order rooms with a seat fragment. The skill port shows when there is no
     * order with an id.
     */
    public synchronized void setBossOrderShow() {
        if (mIvBossNeed == null) {
            return;
        }
        if (mSeatFragment == null) {
            return;
        }
        if (mRoomBean == null) {
            return;
        }
        if (!"order".equals(mRoomBean.getRoom_category())) {
            return;
        }
        if (mOrderBean == null || !mOrderBean.haveId()) {
            //设置没有需求
            if (mSeatFragment instanceof HnOrderMicSeatFragment) {
                ((HnOrderMicSeatFragment) mSeatFragment).setOrderSkillPort(true);
            }
        } else {
            if (mSeatFragment instanceof HnOrderMicSeatFragment) {
                ((HnOrderMicSeatFragment) mSeatFragment).setOrderSkillPort(false);
            }
        }
    }

    public void orderCancel() {
        if (mActivity == null) {
            return;
        }
        // Does nothing without an order id. The order is read again when the confirm button is
        // clicked, so it acts on the order current at that moment.
        if (mOrderBean == null || !mOrderBean.haveId()) {
        } else {
            // The left button only closes the dialog; the right one sends the "cancel" state.
            CommDialog.newInstance(mActivity).setClickListen(new CommDialog.TwoSelDialog() {
                @Override
                public void leftClick() {

                }

                @Override
                public void rightClick() {
                    mRoomBiz.changeOrderState(mRoomId, mOrderBean.getId(), "cancel");
                }
            }).setContent("确认取消派单?").showDialog();
        }
    }

    public void orderComplete() {
        if (mActivity == null) {
            return;
        }
        // Same rule as cancelling: no order id means no dialog, and the right button sends "over".
        if (mOrderBean == null || !mOrderBean.haveId()) {
        } else {
            CommDialog.newInstance(mActivity).setClickListen(new CommDialog.TwoSelDialog() {
                @Override
                public void leftClick() {

                }

                @Override
                public void rightClick() {
                    mRoomBiz.changeOrderState(mRoomId, mOrderBean.getId(), "over");
                }
            }).setContent("确认完成派单?").showDialog();
        }
    }

    //编辑需求
    public void orderEdit() {
        if (mRoomBiz == null) {
            return;
        }
        // The skill list is requested only when an order with an id exists to edit.
        if (mOrderBean == null || !mOrderBean.haveId()) {
        } else {
            mRoomBiz.getOrderSkillList();
        }
    }

    /**
     * The boss's demand is pushed only to an order seat fragment; other seat fragments ignore it.
     */
    private synchronized void showBossOrderMessage() {
        if (mOrderBean == null || !mOrderBean.haveId()) {
        } else {
            if (mSeatFragment == null) {
                return;
            }
            if (mSeatFragment instanceof HnOrderMicSeatFragment) {
                ((HnOrderMicSeatFragment) mSeatFragment).setBossNeedInfo(mOrderBean);
            }
        }
    }

}
