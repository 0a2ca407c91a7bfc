package com.bellenor.live.room.fragment;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import com.coorchice.library.SuperTextView;
import com.hn.library.base.BaseFragment;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.control.HnUserControl;
import com.hn.library.fresco.FrescoExtKt;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.im.TCChatRoomMgr;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.HnUiUtils;
import com.hn.library.utils.HnUtils;
import com.hn.library.view.HnHeadWearContainerView;
import com.opensource.svgaplayer.SVGAImageView;
import com.seldarel.event.EventBusBean;
import com.bellenor.live.R;
import com.bellenor.live.biz.HnRoomBiz;
import com.bellenor.live.room.TtRoomConstans;
import com.bellenor.live.room.activity.HnRoomActivity;
import com.bellenor.live.room.adapter.HnRoomPublicChatAdapter;
import com.bellenor.live.room.entity.HnRoomPublicChatBean;
import com.bellenor.live.room.fragment.micseat.BidingViewBinding;
import com.bellenor.live.room.fragment.micseat.BidingViewClickListener;
import com.bellenor.live.room.fragment.micseat.HnBaseMicSeatFragment;
import com.bellenor.live.room.fragment.micseat.HnMicSeatController;
import com.bellenor.live.room.fragment.micseat.HnOrderMicSeatFragment;
import com.bellenor.live.room.model.TtEnterRoomMessageModel;
import com.bellenor.live.room.music.util.ZegoMusicPlayCallback;
import com.bellenor.live.utils.CommonUtil;

import org.greenrobot.eventbus.EventBus;
import pl.droidsonroids.gif.GifImageView;

/**
 * @description 直播间
 */
public class HnRoomFragment extends BaseFragment implements BaseRequestStateListener, TCChatRoomMgr.TCChatRoomListener,
        HnMicSeatController, ZegoMusicPlayCallback {


    @BindView(R.id.mRlGoMic)
    LinearLayout mRlGoMic;
    @BindView(R.id.mRlBossOrder)
    LinearLayout mRlBossOrder;
    @BindView(R.id.mTvGoMicUserNum)
    TextView mTvGoMicUserNum;
    @BindView(R.id.mTvGoMic)
    TextView mTvGoMic;

    @BindView(R.id.mTvHostType)
    SuperTextView mTvHostType;
    @BindView(R.id.mIvMicHostEmoji)
    GifImageView mIvMicHostEmoji;
    @BindView(R.id.mIvHost)
    FrescoImageView mIvHost;

    @BindView(R.id.mSVGASpeak)
    SVGAImageView mSVGASpeak;

    @BindView(R.id.mTvName)
    TextView mTvName;
    @BindView(R.id.mTvHostTimeCount)
    TextView mTvHostTimeCount;
    @BindView(R.id.mIvShareMusic)
    TextView mIvShareMusic;
    @BindView(R.id.bidingRoomSpace)
    View bidingRoomSpace;
    @BindView(R.id.mRlBidingStep)
    View mRlBidingStep;
    @BindView(R.id.mRlPattedStep)
    RelativeLayout mRlPattedStep;
    @BindView(R.id.mLlHostHeart)
    LinearLayout mLlHostHeart;
    @BindView(R.id.mTvHostHeart)
    TextView mTvHostHeart;
    @BindView(R.id.mTvRoomPattedRule)
    TextView mTvRoomPattedRule;

    @BindView(R.id.mLlCamption)
    LinearLayout mLlCamption;
    @BindView(R.id.mIvHeadWear)
    HnHeadWearContainerView mIvHeadWear;
    private BidingViewBinding bidingViewBinding;
    private Handler mHandler;

    private String mRoomId;//房间id
    private HnRoomBiz mRoomBiz;
    private TtEnterRoomMessageModel.DBean mRoomBean;
    private TtEnterRoomMessageModel.DBean.RoomSeatBean mHostMessage;//房主信息
    private CountDownTimer mHostCountDownTimer;
    private int mMineSeatPosition;//我自己的麦上的位置
    private boolean isFirstJoin = false;//是否第一次进房间
    private boolean MINE_MIC_SERVER_OPEN;
    private boolean MINE_MIC_OPEN;

    private boolean isMeOnSeat;
    private HnBaseMicSeatFragment mSeatFragment;
    private HnRoomPublicChatAdapter mPublicChatAdapter;


    private void setHostMessage(TtEnterRoomMessageModel.DBean.RoomSeatBean bean, boolean isInitMic) {
        // The bean is stored before the view check, so the timer, heart and wait-count logic see
        // the newest host even when views are unbound.
        mHostMessage = bean;
        if (mActivity == null || mIvHost == null) {
            return;
        }

        if (mHostMessage != null && mHostMessage.haveUser()) {
            FrescoExtKt.setControllerRoomHead(mIvHost, mHostMessage.getUser_avatar());
            if ("Y".equals(mHostMessage.getIs_last_month_super_user())) {
                mTvName.setTextColor(ContextCompat.getColor(mActivity, R.color.super_rich_in_room));
            } else {
                mTvName.setTextColor(ContextCompat.getColor(mActivity, R.color.comm_text_color_white));
            }
            mTvName.setText(mHostMessage.getUser_nickname());
            mSVGASpeak.setVisibility(View.VISIBLE);
            mTvHostType.setVisibility(View.GONE);
            setSvgaSpeakHalo(mSVGASpeak, mHostMessage.getUser_sound_wave_source(), true);
            if (TextUtils.isEmpty(mHostMessage.getUser_frame_source()) && TextUtils.isEmpty(mHostMessage.getUser_avatar_frame_svga())) {
                mIvHeadWear.setVisibility(View.GONE);
                mIvHeadWear.clearFrescoCacheUrl();
            } else {
                mIvHeadWear.setVisibility(View.VISIBLE);
                mIvHeadWear.loadUrl(mHostMessage.getUser_frame_source()
                        , CommonUtil.getCompleteUserAvatarFrameSvga(mHostMessage.getUser_avatar_frame_svga()));
            }
            if (HnUserControl.getInstance().isMe(mHostMessage.getUser_id()) && isInitMic) {
                MINE_MIC_SERVER_OPEN = true;
                if (isFirstJoin) {
                    setMineMicOpen(true);
                    setUpMicSeat(0, true, false);
                } else {
                    setMineMicOpen(MINE_MIC_OPEN);
                    setUpMicSeat(0, MINE_MIC_OPEN, false);
                }
            }
        } else {//房主没在麦上
            mIvHost.setImageResource(R.drawable.icon_room_mic_anchor);
            mTvName.setTextColor(ContextCompat.getColor(mActivity, R.color.comm_text_color_white));
            mTvName.setText(HnUiUtils.getString(R.string.now_no_host));
            mIvMicHostEmoji.setVisibility(View.GONE);
            // A bean without a user is still kept. Its emoji and magic lists are emptied so
            // nothing stale is shown when a user takes the seat.
            if (mHostMessage != null) {
                mHostMessage.getEmojiEmojiIds().clear();
                mHostMessage.getMagicalUrls().clear();
            }
            mSVGASpeak.setVisibility(View.GONE);
            mTvHostType.setVisibility(View.VISIBLE);
            mSVGASpeak.stopAnimation(true);
            mSVGASpeak.clearAnimation();
            mIvHeadWear.setVisibility(View.GONE);
            mSVGASpeak.clear();
            FrescoExtKt.clearCacheUrl(mIvHost);
            mIvHeadWear.clearFrescoCacheUrl();
        }
        // These run in both branches after mHostMessage is set, because each one reads it.
        setWaitMicNum();
        setWaitBossMicNum();
        startHostTimer();
        setHostHeart();
        setBossOrderShow();
        mTvRoomPattedRule.setVisibility(isPattedRoom() || isBiding() ? View.VISIBLE : View.GONE);
        if (isPattedRoom()) {
            mRlPattedStep.setVisibility(View.VISIBLE);
            // Outside bidding mode the binding is dropped, so setMineSeatPostion stops pushing
            // seat data into the hidden panel.
            bidingViewBinding = null;
            bidingRoomSpace.setVisibility(View.GONE);
            mRlBidingStep.setVisibility(View.GONE);
            if (mLlCamption.getVisibility() != View.GONE) {
                mLlCamption.setVisibility(View.GONE);
            }
            // room_step must hold a decimal integer here, because parseInt throws on null or
            // non-numeric text.
            changePattedStepState(Integer.parseInt(mRoomBean.getRoom_step()));
        } else if (isOrderOrCircle()) {
            // Same as the patted branch: with no binding, seat changes leave the bidding panel
            // alone.
            bidingViewBinding = null;
            bidingRoomSpace.setVisibility(View.GONE);
            mRlBidingStep.setVisibility(View.GONE);
            mRlPattedStep.setVisibility(View.GONE);
            if (mLlCamption.getVisibility() != View.VISIBLE) {
                mLlCamption.setVisibility(View.VISIBLE);
            }
        } else if (isBiding()) {
            mRlPattedStep.setVisibility(View.GONE);
            if (mLlCamption.getVisibility() != View.GONE) {
                mLlCamption.setVisibility(View.GONE);
            }
            // Once the bidding panel is showing, later host updates stop here. The existing
            // binding and its listener are kept and not rebuilt.
            if (mRlBidingStep.getVisibility() == View.VISIBLE) return;
            mRlBidingStep.setVisibility(View.VISIBLE);
            bidingRoomSpace.setVisibility(View.VISIBLE);
            bidingViewBinding = new BidingViewBinding(mRlBidingStep);
            bidingViewBinding.setData(mMineSeatPosition, mRoomBean.getRoom_step(), mRoomBean.getBiding_count_down_duration());
            bidingViewBinding.setListener(new BidingViewClickListener() {
                @Override
                public void onClickEnd() {
                    mRoomBiz.bidingRoomEnd(mRoomId);
                }

                @Override
                public void onClickTime() {
                    mRoomBiz.bidingRoomAddTime(mRoomId);
                }

                @Override
                public void onClickRelation() {
                    mRoomBiz.getBidingRoomConfig(mRoomId);
                }
            });
        }

    }

    /**
     * 设置红心显示
     */
    private synchronized void setHostHeart() {
        if (mRoomBean == null || mTvHostHeart == null) {
            return;
        }
        // The heart is shown when the heart-stat flag is "Y", or the category is "friend" or
        // "team_battles". Any other room hides both views.
        if (!"Y".equals(mRoomBean.getRoom_heart_stat_open_flg())
                && !"friend".equals(mRoomBean.getRoom_category())
                && !"team_battles".equals(mRoomBean.getRoom_category())) {
            mLlHostHeart.setVisibility(View.GONE);
            mTvHostHeart.setVisibility(View.GONE);
            return;
        } else {
            mTvHostHeart.setVisibility(View.VISIBLE);
            mLlHostHeart.setVisibility(View.VISIBLE);
        }
        if (mHostMessage == null) {
            // With no host, a blank bean supplies the default heart value to format.
            mHostMessage = new TtEnterRoomMessageModel.DBean.RoomSeatBean();
        }
        mTvHostHeart.setText(HnUtils.setRoomMicHeart(mHostMessage.getRoom_seat_heart_value() + ""));
    }

    private synchronized void startHostTimer() {
        // Any running timer is cancelled first, so only one timer writes to the host countdown
        // view.
        if (mHostCountDownTimer != null) {
            mHostCountDownTimer.cancel();
        }
        if (mHostMessage != null && mHostMessage.getRoom_seat_count_down_duration() > 0) {
            // The duration is in seconds and ticks every second. For example, 30 gives a 30000 ms
            // timer. The seconds times 1000 product is computed as an int before widening to long.
            mHostCountDownTimer = new CountDownTimer(mHostMessage.getRoom_seat_count_down_duration() * 1000, 1000) {
                @Override
                public void onTick(long l) {
                    if (mActivity != null && !mActivity.isFinishing() && mTvHostTimeCount != null) {
                        // Ticks can outlive a host change. A blank bean stands in so the duration
                        // check reads a default value.
                        if (mHostMessage == null) {
                            mHostMessage = new TtEnterRoomMessageModel.DBean.RoomSeatBean();
                        }
                        if (mHostMessage.getRoom_seat_count_down_duration() > 0) {
                            if (mTvHostTimeCount.getVisibility() != View.VISIBLE) {
                                mTvHostTimeCount.setVisibility(View.VISIBLE);
                            }
                            // The remaining seconds are written back into the bean, so a later
                            // startHostTimer resumes from what is left rather than the first
                            // value. For example, l = 12400 stores 12 and shows "12s".
                            mHostMessage.setRoom_seat_count_down_duration((int) (l / 1000));
                            mTvHostTimeCount.setText(l / 1000 + "s");
                        } else {
                            if (mHandler != null) {
                                mHandler.sendEmptyMessage(65569);
                            }
                            mHostMessage.setRoom_seat_count_down_duration(0);
                            if (mTvHostTimeCount != null) {
                                mTvHostTimeCount.setVisibility(View.GONE);
                            }
                        }
                    }
                }

                @Override
                public void onFinish() {
                    // Zeroing the duration keeps a later startHostTimer call from starting again.
                    if (mHostMessage != null) {
                        mHostMessage.setRoom_seat_count_down_duration(0);
                    }
                    if (mTvHostTimeCount != null) {
                        mTvHostTimeCount.setVisibility(View.GONE);
                    }
                }
            }.start();
        } else {
            if (mHostMessage != null) {
                mHostMessage.setRoom_seat_count_down_duration(0);
            }
            mTvHostTimeCount.setVisibility(View.GONE);
        }
    }


    /**
     * 设置等待面板显示
     */
    private synchronized void setWaitMicNum() {
        // Free mode only toggles between going on and off mic. The wait panel and boss-order logic
        // are skipped.
        if ("free".equals(mRoomBean.getRoom_live_model())) {//自由发言
            if (getMineMicSeatPosition() >= 0) {
                if (mTvGoMic != null)
                    mTvGoMic.setText("下麦");
            } else {
                if (mTvGoMic != null)
                    mTvGoMic.setText("上麦");
            }
        } else {
            if (isBiding()) {
                int position = getMineSeatPosition();
                // In bidding mode, seat 0 counts as on seat but still falls through to the normal
                // panel logic. Only positions above 0 show "下麦" and stop here.
                isMeOnSeat = position >= 0;
                if (position > 0) {
                    mTvGoMicUserNum.setVisibility(View.GONE);
                    if (mTvGoMic != null)
                        mTvGoMic.setText("下麦");
                    return;
                }
            }
            if (mRlGoMic != null) {
                if (9 == getMineSeatPosition()) {
                    mRlGoMic.setVisibility(View.GONE);
                } else {
                    mRlGoMic.setVisibility(View.VISIBLE);
                }
            }
            if (mRlBossOrder != null) {
                // The boss-order entry shows only for seats 0 and 9, and only in the "order"
                // category.
                if (getMineSeatPosition() == 0 || 9 == getMineSeatPosition()) {
                    if ("order".equals(mRoomBean.getRoom_category()))
                        mRlBossOrder.setVisibility(View.VISIBLE);
                    else {
                        mRlBossOrder.setVisibility(View.GONE);
                    }
                } else {
                    mRlBossOrder.setVisibility(View.GONE);
                }
            }
            // A negative ordinary wait count is clamped before display. For example, -1 becomes 0.
            if (mRoomBean.getNew_room_seat_wait_count().getOrdinary() < 0) {
                mRoomBean.getNew_room_seat_wait_count().setOrdinary(0);
            }
            if ("order".equals(mRoomBean.getRoom_category())) {//点歌
                if (mTvGoMic != null)
                    mTvGoMic.setText("试音");
            } else {
                if (mTvGoMic != null)
                    mTvGoMic.setText("上麦");
            }
            if (mSeatFragment != null)
                mSeatFragment.setWaitNumState(mRoomBean.getNew_room_seat_wait_count().getOrdinary() + "", -1, mRoomBean.getNew_wait_location());
            if (mTvGoMicUserNum == null) {
                return;
            }
            //自己是老板位置或者房间展示普通用户角标的时候再展示
            if (getMineSeatPosition() == 0) {// 1.老板位置用户，角标展示普通等待数量
                mTvGoMicUserNum.setText(mRoomBean.getNew_room_seat_wait_count().getNormalWaitNum());
                mTvGoMicUserNum.setVisibility(View.VISIBLE);

            } else if (TtRoomConstans.isRoomWaitNormal(mRoomBean.getNew_wait_location())) {// 2.显示普通等待数量
                mTvGoMicUserNum.setVisibility(View.VISIBLE);
                mTvGoMicUserNum.setText(mRoomBean.getNew_room_seat_wait_count().getNormalWaitNum());
            } else {
                // 3.是否是已麦上的
                if (getMineSeatPosition() > 0 && 9 != getMineSeatPosition()) {
                    mTvGoMicUserNum.setVisibility(View.GONE);
                    if (mTvGoMic != null)
                        mTvGoMic.setText("下麦");
                    return;
                }
                mTvGoMicUserNum.setVisibility(View.GONE);
            }
        }
    }

    /**
     * @description 设置自己的麦上位置
     */
    private void setMineSeatPostion(int mineSeatPostion) {
        // The position is saved before the activity check, so getMineSeatPosition stays current
        // even when detached.
        this.mMineSeatPosition = mineSeatPostion;
        if (getActivity() == null) {
            return;
        }
        ((HnRoomActivity) getActivity()).setMineSeatPosition(mMineSeatPosition);
        // The order-room boss header is refreshed only when moving into seat 0 of an
        // order-category room.
        if (mSeatFragment != null && mineSeatPostion == 0) {
            if (mRoomBean != null && mSeatFragment instanceof HnOrderMicSeatFragment && "order".equals(mRoomBean.getRoom_category())) {
                ((HnOrderMicSeatFragment) mSeatFragment).changeOrderBossHeader();
            }
        }
        // Seat-mic change permission is recomputed from category, position and step on every seat
        // change.
        HnUserControl.getInstance().setCanChangeSeatMic(mRoomBean.getRoom_category(), mMineSeatPosition, mRoomBean.getRoom_step());
        if (bidingViewBinding != null) {
            // null is passed for the countdown duration on seat changes; the initial duration is
            // set only when the binding is created.
            bidingViewBinding.setData(mMineSeatPosition, mRoomBean.getRoom_step(), null);
        }
    }

    public int getMineSeatPosition() {
        return this.mMineSeatPosition;
    }

    private void setShareMusicVisibility(boolean shareMusicVisibility) {
        if (mIvShareMusic != null) {
            mIvShareMusic.setVisibility(shareMusicVisibility ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 设置收藏
     */
    private void setCollect() {
        if (mRoomBean == null) {
            return;
        }
        if (getActivity() == null) {
            return;
        }

        // The flag reaches the title bar only when hosted by HnRoomActivity.
        if (getActivity() != null && getActivity() instanceof HnRoomActivity) {
            ((HnRoomActivity) getActivity()).setRoomCollect(mRoomBean.getCollect_flg());
        }

    }


    /**
     * @description 房间收藏
     */
    public void setCollect(String bookTagName) {
        HnUserControl.getInstance().setCollectRoom(bookTagName, mRoomId,
                new HnUserControl.OnUserFollowListener() {
                    @Override
                    public void onSuccess(String isFollowSuccess, String isFollow, Object o) {
                        if (getActivity() == null) {
                            return;
                        }
                        // isFollow is treated as the state before the request, so the stored flag
                        // is its opposite. "Y" becomes "N" and "N" becomes "Y".
                        if ("Y".equals(isFollow)) {
                            mRoomBean.setCollect_flg("N");
                        } else {
                            mRoomBean.setCollect_flg("Y");
                        }
                        if (mHandler != null) {
                            // Any queued 65570 message is dropped before the collect state is
                            // redrawn.
                            mHandler.removeMessages(65570);
                        }
                        setCollect();
                        // Only non-owners post the change. The event value is 1 when the room
                        // became collected and 0 otherwise.
                        if (!TtRoomConstans.userIsOwner(mRoomBean.getUser_role_flg())) {
                            EventBus.getDefault().post(new EventBusBean("N".equals(isFollow) ?
                                    1 : 0, "Collect_Room_State", mRoomBean));
                        }
                        for (int i = 0; i < mPublicChatAdapter.getData().size(); i++) {
                            if (10 == ((HnRoomPublicChatBean) mPublicChatAdapter.getItem(i)).getItemType()) {
                                ((HnRoomPublicChatBean) mPublicChatAdapter.getItem(i)).setCollectFlg(true);
                            }
                        }
                        if (mPublicChatAdapter != null) {
                            mPublicChatAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(int error, String msg) {
                        if (getActivity() == null) {
                            return;
                        }
                        // Error 10031 ends silently with no toast. Other errors show the server
                        // message.
                        if (10031 == error) {
                            return;
                        }
                        HnToastUtils.showCenterToast(msg);
                    }
                });
    }


}
