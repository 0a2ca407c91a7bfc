package com.bellenor.live.room.fragment;

import android.view.View;
import butterknife.BindView;
import com.hn.library.banner.convenientbanner.ConvenientBanner;
import com.hn.library.base.BaseFragment;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.control.HnUserControl;
import com.hn.library.dialog.CommDialog;
import com.hn.library.fresco.FrescoExtKt;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.im.TCChatRoomMgr;
import com.hn.library.utils.HnPrefUtils;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.HnUiUtils;
import com.seldarel.event.HnRoomPushConst;
import com.seldarel.model.HnRoomActivityBannerModel;
import com.bellenor.live.R;
import com.bellenor.live.biz.HnRoomBiz;
import com.bellenor.live.room.TtRoomConstans;
import com.bellenor.live.room.activity.HnRoomActivity;
import com.bellenor.live.room.adapter.HnRoomPublicChatAdapter;
import com.bellenor.live.room.dialog.HnRoomCamptionDialog;
import com.bellenor.live.room.dialog.HnRoomMoreFunDialog;
import com.bellenor.live.room.dialog.HnRoomSoundEffectDialog;
import com.bellenor.live.room.dialog.HnRoomVolDialog;
import com.bellenor.live.room.dialog.mic.HnRoomHostMicOperateDialog;
import com.bellenor.live.room.dialog.mic.HnRoomMicEmojiDialog;
import com.bellenor.live.room.dialog.mic.HnRoomMicTimerDialog;
import com.bellenor.live.room.entity.HnMicSeatVacancy;
import com.bellenor.live.room.entity.HnRoomImMsgEntity;
import com.bellenor.live.room.entity.HnRoomPublicChatBean;
import com.bellenor.live.room.fragment.micseat.HnBaseMicSeatFragment;
import com.bellenor.live.room.fragment.micseat.HnMicSeatController;
import com.bellenor.live.room.fragment.pk.HnPkNowFragment;
import com.bellenor.live.room.manager.TtRoomGiftManager;
import com.bellenor.live.room.model.TtEnterRoomMessageModel;
import com.bellenor.live.room.model.TtRoomSendMessageModel;
import com.bellenor.live.room.music.util.ZegoMusicPlayCallback;
import com.bellenor.live.room.music.util.ZegoMusicPlayer;
import com.bellenor.live.room.view.RoomGiftLayout;
import com.bellenor.live.ui.gift.anim.GiftAnimationControl;
import com.bellenor.live.ui.inputdialog.HnInputTextDialog;
import com.bellenor.live.ui.music.dialog.HnMusicHomeDialog;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Room screen fragment. It handles request results, chat room callbacks, mic seat control and
 * music playback callbacks, and opens the room's dialogs from one place.
 */
public class HnRoomFragment extends BaseFragment implements BaseRequestStateListener, TCChatRoomMgr.TCChatRoomListener, HnMicSeatController, ZegoMusicPlayCallback {
    private HnInputTextDialog mInputDialog;
    private HnRoomBiz mRoomBiz;
    private HnRoomPublicChatAdapter mPublicChatAdapter;
    private List<HnRoomPublicChatBean> mPublicData;
    private TtRoomGiftManager mGiftRoomManager;
    private GiftAnimationControl mGiftAnimationControl;

    //麦序
    private HnBaseMicSeatFragment mSeatFragment;
    private HnPkNowFragment mPkFragment;

    private String mRoomId;
    /**
     * Boss seat. It is added to the mic user list only when no listed seat numbered "9" is
     * present.
     */
    private TtEnterRoomMessageModel.DBean.RoomSeatBean mBossMessage;//老板麦位
    /**
     * Host seat. It is always listed first in getMicSeatUser when occupied by someone else.
     */
    private TtEnterRoomMessageModel.DBean.RoomSeatBean mHostMessage;//主持麦位
    private TtEnterRoomMessageModel.DBean mRoomBean;

    private boolean mRoomAnimOpen;
    /**
     * Reused by getMicSeatUser. Its contents change on every call.
     */
    private ArrayList<TtEnterRoomMessageModel.DBean.RoomSeatBean> mAllMicUserData;
    private TtEnterRoomMessageModel.DBean.OrderDemandBean mOrderBean;
    /**
     * Time of the last accepted click, used by showCanClickTouch.
     */
    private long mClickTime;

    private List<HnRoomActivityBannerModel.DBean.ListBean> mBannerData;

    private ZegoMusicPlayer mMusicManager;

    @BindView(R.id.mRoomGiftLayout)
    RoomGiftLayout mRoomGiftLayout;
    @BindView(R.id.mBannerActivity)
    ConvenientBanner mBannerActivity;
    @BindView(R.id.mIvGift)
    FrescoImageView mIvGift;

    public void bossNeedClick() {
        // Only acts in rooms of category "order". The current host may fetch the skill list.
        // Anyone else sees the order only if one with an id exists.
        if (mRoomBean != null && "order".equals(mRoomBean.getRoom_category())) {
            if (mHostMessage != null && HnUserControl.getInstance().isMe(mHostMessage.getUser_id())) {
                if (mOrderBean != null && mOrderBean.haveId()) {
                    showBossOrderMessage();
                } else if (mBossMessage != null && mBossMessage.haveUser()) {
                    mRoomBiz.getOrderSkillList();
                } else {
                    mRoomBiz.getOrderSkillList();
                }
            } else {
                if (mOrderBean != null && mOrderBean.haveId()
                ) showBossOrderMessage();
            }
        }
    }


    /**
     * Both the local list and the adapter's list are emptied before notifying. The system entries
     * are added after the clear so they are not wiped with it.
     */
    private void clearPublicData() {
        mPublicData.clear();
        mPublicChatAdapter.getData().clear();
        mPublicChatAdapter.notifyDataSetChanged();
        addPublicChatSysData(true);
    }


    /**
     * 显示更多功能
     */
    private void showMoreFunDialog() {
        if (mActivity != null && !mActivity.isFinishing()) {
            // mRoomBean and its owner info must already be set, since only the activity is checked
            // here.
            boolean isManage = TtRoomConstans.userIsManage(mRoomBean.getUser_role_flg());
            String room_owner_id = mRoomBean.getRoom_owner_info().getUser_id();

            // Stays 0 when there is no PK fragment.
            int step = 0;
            if (mPkFragment != null) step = mPkFragment.getStep();
            HnRoomMoreFunDialog moreFunDialog =
                    HnRoomMoreFunDialog.newInstance(mRoomId,
                            isManage,
                            mRoomBean.getRoom_welcome_word(),
                            mRoomBean.getRoom_heart_stat_open_flg(),
                            room_owner_id,
                            mRoomBean.getRoom_sign_flg(),
                            getMineMicSeatPosition(),
                            mRoomBean.getUser_role_flg(),
                            step, "Y".equals(mRoomBean.getCan_pk_flg()),
                            mRoomBean != null && "Y".equals(mRoomBean.getRoom_game_flg()),
                            mRoomBean.getRoom_background_img(),
                            mRoomBean.getRoom_background_source());

            moreFunDialog.setOnSmallOrAnimListener(new HnRoomMoreFunDialog.OnSmallOrAnimListener() {
                @Override
                public void onClickNotify(boolean isOpen) {
                    //关闭房间通知时清除通知动画
                    if (isOpen && !HnPrefUtils.getBoolean("ROOM_NOTIFY_OPEN", true)
                            && getActivity() != null && getActivity() instanceof HnRoomActivity) {
                        ((HnRoomActivity) getActivity()).clearRoomNotifyAnim();
                    }
                }

                @Override
                public void onClick(boolean isOpen) {
                    //屏幕内动画
                    if (isOpen) {//开启
                        // Reads the stored preference, defaulting to true, rather than trusting
                        // isOpen alone. The off branch also clears the gift manager and animation
                        // control, and the on branch does not restore them.
                        if (HnPrefUtils.getBoolean("ROOM_ANIM_OPEN", true)) {
                            mRoomAnimOpen = true;
                            mRoomGiftLayout.setVisibility(View.VISIBLE);
                            if (getActivity() != null) {
                                ((HnRoomActivity) getActivity()).showBigGift(true);
                            }
                            if (mSeatFragment != null)
                                mSeatFragment.openHeadSvga(true);//打开座位动画
                        } else {
                            mRoomAnimOpen = false;
                            mRoomGiftLayout.setVisibility(View.GONE);
                            if (mGiftRoomManager != null) mGiftRoomManager.clear();
                            if (getActivity() != null) {
                                ((HnRoomActivity) getActivity()).showBigGift(false);
                            }
                            if (mGiftAnimationControl != null) mGiftAnimationControl.clearData();
                            if (mSeatFragment != null) mSeatFragment.openHeadSvga(false);//关闭座位动画
                        }
                    } else {
                        // isOpen false means shrink the room rather than toggle animations.
                        if (getActivity() == null) return;
                        ((HnRoomActivity) getActivity()).smallRoom();
                    }
                }

                @Override
                public void onClickType(String action) {
                    if (getActivity() == null || mActivity == null) return;
                    switch (action) {
                        case "roomMicEmoji"://上下麦表情
                            judgeLoginReconnect();
                            HnRoomMicEmojiDialog.newInstance(mRoomId)
                                    .show(mActivity.getSupportFragmentManager(), "micEmoji");
                            break;
                        case "clearHeart":
                            CommDialog.newInstance(mActivity)
                                    .setContent("是否一键清空心动值")
                                    .setRightText("确认").setLeftText("取消")
                                    .setClickTwoListener(new CommDialog.TwoSelDialog() {
                                        @Override
                                        public void rightClick() {
                                            if (mRoomBiz != null)
                                                mRoomBiz.resetMicHeartCoin(mRoomId, "-1");
                                        }

                                        @Override
                                        public void leftClick() {

                                        }
                                    }).setTitleHint("清空心动值")
                                    .show();
                            break;
                        case "roomMute"://关闭他人语音和礼物音效
                            setRoomSoundState();
                            break;
                        case "roomVol"://音量
                            showRoomVolDialog();
                            break;
                        case "soundEff"://音效
                            if (!showCanClickTouch()) return;
                            HnRoomSoundEffectDialog.newInstance(mRoomId)
                                    .show(getFragmentManager(), "");
                            break;
                        case "pk":
                            if (mPkFragment == null) return;
                            mPkFragment.showApplyDialog();
                            break;
                        // Nothing is cleared here directly. A ROOM_CLEAR_PUBLIC event is posted
                        // with a message model built like an IM push, with type room_clear_public
                        // and this room id.
                        case "clearPublic": {//清空公屏
                            TtRoomSendMessageModel messageModel = new TtRoomSendMessageModel();
                            // D must be set before getD() is used below, otherwise
                            // setMsg_push_data would run on null.
                            messageModel.setD(new TtRoomSendMessageModel.DBean());

                            HnRoomImMsgEntity roomImMsgEntity = new HnRoomImMsgEntity();
                            roomImMsgEntity.setType("room_clear_public");
                            HnRoomImMsgEntity.DataBean dataBean = new HnRoomImMsgEntity.DataBean();
                            dataBean.setRoom_id(mRoomId);
                            roomImMsgEntity.setData(dataBean);

                            messageModel.getD().setMsg_push_data(roomImMsgEntity);

                            EventBus.getDefault().post(new HnRoomPushConst("ROOM_CLEAR_PUBLIC", messageModel));
                            break;
                        }
                    }
                }
            }).show(mActivity.getSupportFragmentManager(), "moreFun");
        }
    }

    private void showRoomVolDialog() {
        // Skips showing while the activity is finishing.
        if (mActivity == null || mActivity.isFinishing()) return;
        HnRoomVolDialog.Companion.getInstance().show(getChildFragmentManager());
    }

    private ZegoMusicPlayer getMusicPlayer() {
        // Caches the player singleton on first use.
        if (mMusicManager == null) {
            mMusicManager = ZegoMusicPlayer.getInstance();
        }
        return mMusicManager;
    }

    /**
     * 点歌
     */

    private void showMusicPlayDialog() {
        if (!showCanClickTouch()) return;
        // Throttle first, so even a rejected activity check still counts as a click.
        if (mActivity == null || mActivity.isFinishing()) return;
        HnMusicHomeDialog.Companion.getInstance().show(getChildFragmentManager());
    }

    /**
     * 字幕
     */
    private void showCamptionDialog() {
        HnRoomCamptionDialog.newInstance(mRoomId).setOnCamptionListener(new HnRoomCamptionDialog.OnCamptionListener() {
            @Override
            public void onSureClick() {

            }
        }).show(getChildFragmentManager(), "camptionDialog");
    }

    /**
     * 获取麦上人
     */

    public synchronized ArrayList<TtEnterRoomMessageModel.DBean.RoomSeatBean> getMicSeatUser() {
        // Fills one shared list, which is cleared on every call. Callers all get the same
        // instance, and the next call rewrites it. Order is host first, then the listed seats,
        // then the boss. The current user is never included, and each entry is copied into a new
        // RoomSeatBean.
        mAllMicUserData.clear();
        if (mHostMessage != null && mHostMessage.haveUser()
                && !HnUserControl.getInstance().isMe(mHostMessage.getUser_id())) {
            mAllMicUserData.add(new TtEnterRoomMessageModel.DBean.RoomSeatBean(
                    mHostMessage.getUser_id(),
                    mHostMessage.getUser_avatar(),
                    mHostMessage.getUser_nickname(),
                    mHostMessage.getRoom_seat_number()
            ));
        }


        List<HnMicSeatVacancy> data = getMicSeatUserData();


        // Set when a listed seat has number "9". In that case mBossMessage is not appended
        // afterwards.
        boolean isHostMic = false;//接口里的老板麦

        for (int i = 0; i < data.size(); i++) {
            // Vacancies without a seat object are skipped.
            if (data.get(i).getSeat() == null) continue;

            if (data.get(i).getSeat().haveUser()
                    && !HnUserControl.getInstance().isMe(data.get(i).getSeat().getUser_id())) {
                if ("9".equals(data.get(i).getSeat().getRoom_seat_number())) {
                    isHostMic = true;
                }
                mAllMicUserData.add(new TtEnterRoomMessageModel.DBean.RoomSeatBean(
                        data.get(i).getSeat().getUser_id(),
                        data.get(i).getSeat().getUser_avatar(),
                        data.get(i).getSeat().getUser_nickname(),
                        data.get(i).getSeat().getRoom_seat_number()
                ));
            }
        }

        if (!isHostMic && mBossMessage != null && mBossMessage.haveUser()
                && !HnUserControl.getInstance().isMe(mBossMessage.getUser_id())) {
            mAllMicUserData.add(new TtEnterRoomMessageModel.DBean.RoomSeatBean(
                    mBossMessage.getUser_id(),
                    mBossMessage.getUser_avatar(),
                    mBossMessage.getUser_nickname(),
                    mBossMessage.getRoom_seat_number()
            ));
        }
        return mAllMicUserData;
    }


    /**
     * 点击主持座位
     */
    private void clickHostSeat() {
        if (mRoomBean == null) return;
        // A user id of "0" counts as an empty host seat. Only empty seats are throttled and
        // restricted to managers.
        if (mHostMessage != null && !"0".equals(mHostMessage.getUser_id())) {
            if (HnUserControl.getInstance().isMe(mHostMessage.getUser_id())) {
                showUserDialog(mHostMessage.getUser_id());
            } else {
                if (TtRoomConstans.userIsOwner(mRoomBean.getUser_role_flg())) {
                    showUserDialog(mHostMessage.getUser_id());
                } else {
                    showUserDialog(mHostMessage.getUser_id());
                }
            }
        } else {
            if (!showCanClickTouch()) return;
            if (TtRoomConstans.userIsManage(mRoomBean.getUser_role_flg())) {
                CommDialog.newInstance(mActivity).setClickListen(new CommDialog.TwoSelDialog() {
                    @Override
                    public void rightClick() {
                        // Position is read again at confirm time, so the call matches the seat
                        // held when the user confirms. The dialog text was chosen when it was
                        // shown. -1 means no seat, which leads straight to the host seat.
                        // Otherwise setLeaveMicSeat is called with true, matching the "leave to
                        // host seat" text.
                        if (getMineSeatPosition() == -1) {
                            mRoomBiz.setGoToHostSeat(mRoomId);
                        } else {
                            mRoomBiz.setLeaveMicSeat(mRoomId, getMineSeatPosition(), true);
                        }
                    }

                    @Override
                    public void leftClick() {

                    }
                }).setContent(HnUiUtils.getString(getMineSeatPosition() == -1
                        ? R.string.if_you_sure_goto_host_seat : R.string.if_you_sure_leave_to_host_seat))
                        .showDialog();
            } else {
                HnToastUtils.showCenterToast(HnUiUtils.getString(R.string.you_is_user_not_have_host_permission));
            }
        }
    }

    private void clickMineHost() {
        // Requires mRoomBean and mHostMessage to be non-null. Every call from this dialog passes
        // seat 0 or "0".
        HnRoomHostMicOperateDialog.newInstance(mRoomBean.getRoom_heart_stat_open_flg(), mHostMessage.getRoom_seat_count_down_duration())
                .setOnItemClickListener(new HnRoomHostMicOperateDialog.OnItemClickListener() {
                    @Override
                    public void onDownHostMic() {
                        CommDialog.newInstance(mActivity).setClickListen(new CommDialog.TwoSelDialog() {
                            @Override
                            public void rightClick() {
                                mRoomBiz.setLeaveMicSeat(mRoomId, 0);
                            }

                            @Override
                            public void leftClick() {

                            }
                        })
                                .setContent(HnUiUtils.getString(R.string.if_you_sure_leave_host_seat))
                                .showDialog();
                    }

                    @Override
                    public void onClearHeartbeat() {
                        CommDialog.newInstance(getActivity()).setClickListen(new CommDialog.TwoSelDialog() {
                            @Override
                            public void rightClick() {
                                mRoomBiz.resetMicHeartCoin(mRoomId, "0");
                            }

                            @Override
                            public void leftClick() {

                            }
                        }).setContent(getString(R.string.sure_clear_mic_heartbeat)).showDialog();
                    }

                    @Override
                    public void onTimer(boolean isTimer) {
                        if (isTimer) {
                            HnRoomMicTimerDialog.newInstance()
                                    .setOnItemTimeClickListener(new HnRoomMicTimerDialog.OnItemTimeClickListener() {
                                        @Override
                                        public void onClick(int id, String time) {
                                            // Turning the timer on sends the chosen time with "Y".
                                            // Turning it off sends "0" with "N".
                                            mRoomBiz.setMicTimerState(mRoomId, "0", time, "Y");
                                        }
                                    }).show(mActivity.getSupportFragmentManager(), "timer");
                        } else {
                            mRoomBiz.setMicTimerState(mRoomId, "0", "0", "N");
                        }
                    }
                })
                .show(mActivity.getSupportFragmentManager(), "hostMicOperate");
    }

    private void showInputMsgDialog(boolean isInput) {
        // Typed input (isInput true) bypasses the one-second throttle. Other entry points do not.
        if (!isInput)
            if (!showCanClickTouch()) return;
        // The dialog is created once and reused. The current chat data and room id are pushed to
        // it on each show.
        if (mInputDialog == null) {
            initInputDiaolog();
        }
        // Passes the adapter's live list, not a copy, when one exists.
        if (mPublicChatAdapter != null && mPublicChatAdapter.getData() != null)
            mInputDialog.setMsgChatData(mPublicChatAdapter.getData());
        mInputDialog.setRoomId(mRoomId);
        mInputDialog.show(getActivity().getSupportFragmentManager(), "roomInput");
    }

    /**
     * 一秒内不响应重复点击
     */
    private boolean showCanClickTouch() {
        // Accepts a click only if 1000 ms have passed since the last accepted one. A rejected
        // click does not move mClickTime, so accepts at 0 ms, rejects at 400 and 900 ms, and
        // accepts again at 1000 ms. The timestamp is shared by every caller, so a sound-effect tap
        // also blocks the music dialog for one second.
        if (System.currentTimeMillis() - mClickTime < 1000) {
            return false;
        } else {
            mClickTime = System.currentTimeMillis();
            return true;
        }
    }

    /**
     * 关闭房间所有声音
     */
    private void setRoomSoundState() {
        // The stored state, defaulting to open, decides the direction. When sound is stored as
        // open, others are muted, otherwise they are unmuted.
        boolean setOpen = HnPrefUtils.getBoolean("ROOM_SOUND_OPEN", true);
        if (setOpen) {
            setOtherMuteState(true);
        } else {
            setOtherMuteState(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        FrescoExtKt.setControllerDefRes(mIvGift, R.drawable.gif_room_gift_nomarl_s);
        startEggAnimation();
        setSoundLevelUpdate(true);
        // A single banner is not auto-turned. Turning started here is stopped in onPause.
        if (mBannerActivity != null && mBannerData != null && mBannerData.size() > 1)
            mBannerActivity.startTurning();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops banner turning whether or not it was started.
        if (mBannerActivity != null) mBannerActivity.stopTurning();
        dismissRecommendRoomTip();
        finishAddPublicChatData();
    }
}
