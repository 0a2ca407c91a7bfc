package com.bellenor.live.room.fragment.micseat;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;


import com.hn.library.control.HnUserControl;
import com.hn.library.dialog.CommDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import com.hn.library.utils.HnDimenUtil;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.HnUiUtils;
import com.hn.library.utils.ViewColor;
import com.hn.library.writelog.HnWriteLogSDCard;
import com.seldarel.event.HnRecomRoomViewEvent;
import com.bellenor.live.R;
import com.bellenor.live.room.TtRoomConstans;
import com.bellenor.live.room.activity.HnRoomOnlineUserActivity;
import com.bellenor.live.room.adapter.seat.HnRoomMicSeatNormalAdapter;
import com.bellenor.live.room.dialog.mic.HnRoomMicOperateDialog;
import com.bellenor.live.room.dialog.mic.HnRoomMicRankAdminDialog;
import com.bellenor.live.room.dialog.mic.HnRoomMicRankUserDialog;
import com.bellenor.live.room.dialog.mic.HnRoomMicTimerDialog;
import com.bellenor.live.room.entity.HnMicSeatLocationEntity;
import com.bellenor.live.room.entity.HnMicSeatVacancy;
import com.bellenor.live.room.entity.HnRoomImGiftMsgEntity;
import com.bellenor.live.room.entity.HnRoomImMsgEntity;
import com.bellenor.live.room.fragment.HnRoomFragment;
import com.bellenor.live.room.model.HnRoomPattedValueBean;
import com.bellenor.live.room.model.TtEnterRoomMessageModel;
import com.bellenor.live.ui.bindphone.activity.HnBindPhoneHintActivity;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 普通房麦位：8 个麦位，4 列网格；其它类别（团战、相亲、电台、点单、圈子）的麦位在此基础上扩展
 */
public class HnNormalMicSeatFragment extends HnBaseMicSeatFragment {
    protected HnRoomMicSeatNormalAdapter mMicAdapter;
    protected RecyclerView mRecyclerMic;
    private GridLayoutManager mLayoutManager;
    protected String mRoomId;
    protected TtEnterRoomMessageModel.DBean mRoomBean;

    protected List<HnMicSeatVacancy> mMicData = new ArrayList<>();
    private List<HnMicSeatLocationEntity> mMicLocationData = new ArrayList<>();
    private boolean isFirstJoin = true;
    private int mStatusBarHeight = 0;//状态栏高度 用来定位的
    private int mScreenWidth = 0;

    public static HnNormalMicSeatFragment newInstance(String mRoomId, TtEnterRoomMessageModel.DBean roomBean, boolean isJoin) {
        Bundle args = new Bundle();
        HnNormalMicSeatFragment fragment = new HnNormalMicSeatFragment();
        args.putString("roomId", mRoomId);
        args.putParcelable("bean", roomBean);
        args.putBoolean("join", isJoin);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_normal_mic_seat;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRoomId = getArguments().getString("roomId");
        mRoomBean = getArguments().getParcelable("bean");
        // The bean's own first-join flag is used only when the "join" argument is absent.
        isFirstJoin = getArguments().getBoolean("join", mRoomBean.isFirstJoin());

        mRecyclerMic = mRootView.findViewById(R.id.mRecyclerMic);
        mLayoutManager = new GridLayoutManager(mActivity, SEATS_PER_ROW);
        mRecyclerMic.setLayoutManager(mLayoutManager);
        // Turning off change animations stops rows cross-fading on every notifyItemChanged; if the
        // animator is not a SimpleItemAnimator the cast fails and the failure is ignored.
        try {
            ((SimpleItemAnimator) mRecyclerMic.getItemAnimator()).setSupportsChangeAnimations(false);
        } catch (Exception e) {
        }

        //状态栏高度
        if (mActivity != null) {
            // Seat y positions are stored relative to the bottom of the status bar plus a 44dp
            // bar. With a 72px status bar at density 3, 72 + 132 = 204px is subtracted from each
            // screen y.
            mStatusBarHeight = ViewColor.getStatusBarHeight(mActivity) + HnDimenUtil.dp2px(mActivity, 44);
        }

    }

    @Override
    protected void initData() {
        if (mRoomBean.getRoom_seat() != null) {
            mMicData.clear();
            for (int i = 0; i < mRoomBean.getRoom_seat().size(); i++) {
                //去除“0”麦位信息
                if (!"0".equals(mRoomBean.getRoom_seat().get(i).getRoom_seat_number())) {
                    mMicData.add(new HnMicSeatVacancy(mRoomBean.getRoom_seat().get(i)));
                    mMicLocationData.add(new HnMicSeatLocationEntity());
                }
            }
        }
        mMicAdapter = new HnRoomMicSeatNormalAdapter(mMicData, mActivity, mRoomBean.getRoom_category());
        mMicAdapter.setShowHeart(mRoomBean.getRoom_heart_stat_open_flg());
        mRecyclerMic.setAdapter(mMicAdapter);
        mMicAdapter.setOnItemClickListener(new HnRoomMicSeatNormalAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, HnMicSeatVacancy model) {
                if (!showCanClickTouch()) {
                    return;
                }
                //分上麦点击、送礼点击区域
                micAdapterItemClick(model, position);
            }

        });

        //获取所有麦位的位置
        getRecyclerItemLocation();

    }

    /**
     * 获取麦位的位置信息
     */
    private void getRecyclerItemLocation() {
        if (mRecyclerMic != null) {
            mRecyclerMic.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (getActivity() == null) {
                        return;
                    }
                    // Locations are read only once the list is measured taller than 10px; earlier
                    // layout passes keep the placeholders and leave the listener attached.
                    if (mRecyclerMic != null && mRecyclerMic.getMeasuredHeight() > 10) {
                        for (int i = 0; i < mMicAdapter.getItemCount(); i++) {
                            // Rows not yet laid out give null here and keep their placeholder
                            // location.
                            RecyclerView.ViewHolder viewHolder = mRecyclerMic.findViewHolderForAdapterPosition(i);
                            if (viewHolder != null && viewHolder instanceof HnRoomMicSeatNormalAdapter.ViewHolder) {
                                HnRoomMicSeatNormalAdapter.ViewHolder itemViewHolder = (HnRoomMicSeatNormalAdapter.ViewHolder) viewHolder;
                                int[] location = new int[2];
                                itemViewHolder.mRlHead.getLocationOnScreen(location);
                                mMicLocationData.set(i, new HnMicSeatLocationEntity(location[0], location[1] - mStatusBarHeight));
                            }
                        }
                        getActivity().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            });
        }
    }

    private synchronized void micAdapterItemClick(HnMicSeatVacancy teRoomSeatMicModel, int position) {
        // This branch handles an empty seat, where user id "0" marks a vacancy.
        if (teRoomSeatMicModel == null || teRoomSeatMicModel.getSeat() == null || "0".equals(teRoomSeatMicModel.getSeat().getUser_id())) {
            // -1 means the current user holds no seat.
            if (-1 == getMineSeatPosition()) {//自己没有上麦
                //判断麦位开关
                if ("N".equals(teRoomSeatMicModel.getSeat().getRoom_seat_open_flg())) {
                    HnToastUtils.showToastShort(HnUiUtils.getString(R.string.this_seat_do_not_mic));
                    return;
                }
                if (mActivity != null && !HnUserControl.getInstance().isHavePhone()) {
                    HnBindPhoneHintActivity.luncher(mActivity, "请先绑定手机号哦~");
                    return;
                }
                //先判断模式
                if ("free".equals(mRoomBean.getRoom_live_model())) {
                    if (mSeatController != null) {
                        mSeatController.onGotoMicSeat("" + (position + 1));
                    }
                } else {
                    //游戏房走等待上麦
                    if (mRoomBean.getWait_flg()) {
                        //在游戏房等待队列，不能登麦
                        if (TtRoomConstans.isRoomWaitBoss(mRoomBean.getNew_wait_location())) {
                            return;
                        }
                        if (mSeatController != null) {
                            mSeatController.onChangeTvGoMicAndNumBackground(R.drawable.shape_round_room_bottom_bg);
                        }
                        HnRoomMicRankUserDialog.newInstance(mRoomId, mRoomBean.getRoom_category()).show(mActivity.getSupportFragmentManager(), "micUserAdmin");
                    } else {
                        CommDialog.newInstance(mActivity).setClickListen(new CommDialog.TwoSelDialog() {
                            @Override
                            public void leftClick() {

                            }

                            @Override
                            public void rightClick() {
                                if (mSeatController != null) {
                                    mSeatController.onGotoMicSeat("" + (position + 1));
                                }
                            }
                        }).setContent("是否确定要上麦?").showDialog();
                    }
                }
            } else if (0 == getMineSeatPosition()) {
                //你是房主
                HnRoomMicOperateDialog.newInstance(teRoomSeatMicModel.getSeat().getRoom_seat_open_flg(), mRoomBean.getRoom_heart_stat_open_flg()
                        , teRoomSeatMicModel.getSeat().getRoom_seat_count_down_duration()).setOnItemClickListener(new HnRoomMicOperateDialog.OnItemClickListener() {
                    @Override
                    public void onTimer(boolean open) {
                        if (open) {
                            HnRoomMicTimerDialog.newInstance().setOnItemTimeClickListener(new HnRoomMicTimerDialog.OnItemTimeClickListener() {
                                @Override
                                public void onClick(int time, String timeStr) {
                                    if (mSeatController != null) {
                                        mSeatController.onSetMicTimerState(teRoomSeatMicModel.getSeat().getRoom_seat_number(), timeStr, "Y");
                                    }
                                }
                            }).show(mActivity.getSupportFragmentManager(), "timer");
                        } else {
                            if (mSeatController != null) {
                                mSeatController.onSetMicTimerState(teRoomSeatMicModel.getSeat().getRoom_seat_number(), "0", "N");
                            }
                        }
                    }

                    @Override
                    public void onClearHeartbeat() {
                        CommDialog.newInstance(getActivity()).setClickListen(new CommDialog.TwoSelDialog() {
                            @Override
                            public void leftClick() {

                            }

                            @Override
                            public void rightClick() {
                                if (mSeatController != null) {
                                    mSeatController.onSetMicHeartCoin(teRoomSeatMicModel.getSeat().getRoom_seat_number(), true);
                                }
                            }
                        }).setContent(getString(R.string.sure_clear_mic_heartbeat)).showDialog();
                    }

                    @Override
                    public void onClick(final boolean open, final boolean last) {
                        if (open) {
                            if (last) {
                                // With "last" set, the "Y" lock request is sent only after
                                // confirmation; otherwise "N" is sent at once.
                                CommDialog.newInstance(mActivity).setClickListen(new CommDialog.TwoSelDialog() {
                                    @Override
                                    public void leftClick() {

                                    }

                                    @Override
                                    public void rightClick() {
                                        if (mSeatController != null) {
                                            mSeatController.onSetRoomMicLock("" + (position + 1), "Y");
                                        }
                                    }
                                }).setContent(HnUiUtils.getString(R.string.sure_open_this_mic_lock)).showDialog();
                            } else {
                                if (mSeatController != null) {
                                    mSeatController.onSetRoomMicLock("" + (position + 1), "N");
                                }
                            }
                        } else {//上麦
                            //先判断模式
                            if ("free".equals(mRoomBean.getRoom_live_model())) {
                                // In free mode the host picks an online user for seat position +
                                // 1; in other modes the queue admin dialog opens.
                                HnRoomOnlineUserActivity.luncher(mActivity, mRoomId, mRoomBean, position + 1);
                            } else {
                                if (mSeatController != null) {
                                    mSeatController.onChangeTvGoMicAndNumBackground(R.drawable.shape_round_room_bottom_bg);
                                }
                                HnRoomMicRankAdminDialog.newInstance(mRoomId, mRoomBean.getRoom_category()).show(mActivity.getSupportFragmentManager(), "micRankAdmin");
                            }
                        }
                    }
                }).show(mActivity.getSupportFragmentManager(), "micOperate");
            } else {
                //别人
                if ("free".equals(mRoomBean.getRoom_live_model())) {
                    //先判断麦位开关
                    if ("N".equals(teRoomSeatMicModel.getSeat().getRoom_seat_open_flg())) {
                        HnToastUtils.showToastShort(HnUiUtils.getString(R.string.this_seat_do_not_mic));
                    } else {
                        if (mSeatController != null) {
                            // A seated user in free mode moves from their own seat to this one; in
                            // other modes the click is ignored.
                            mSeatController.onChangeMicSeatNumber(getMineSeatPosition(), (position + 1));
                        }
                    }
                }
            }
        } else {
            // Both branches open the same user card with false for the second argument.
            if (HnUserControl.getInstance().isMe(teRoomSeatMicModel.getSeat().getUser_id())) {
                if (mSeatController != null) {
                    mSeatController.onShowUserMessageDialig(mMicData.get(position).getSeat().getUser_id(), false);
                }
            } else {
                if (mSeatController != null) {
                    mSeatController.onShowUserMessageDialig(mMicData.get(position).getSeat().getUser_id(), false);
                }
            }
        }
    }

    @Override
    public void seatMicSeatDate(List<HnMicSeatVacancy> data) {
        mMicData.clear();
        mMicData.addAll(data);
        notifyDataSeatChanged();
    }


    private void notifyDataSeatChanged() {
        if (mMicAdapter != null) {
                mMicAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void notifyChangedMicSeat(List<HnMicSeatVacancy> data, int position) {
        if (position != -1) {
            // Only the entry at the same index in data is copied; position -1 replaces the whole
            // list.
            mMicData.set(position, data.get(position));
            if (mMicAdapter != null) {
                mMicAdapter.notifyItemChanged(position);
            }
        } else {
            mMicData.clear();
            mMicData.addAll(data);
            notifyDataSeatChanged();
        }

    }

    /**
     * 玩柚房消息分配
     *
     * @param position  -1 时清空全部麦位
     */
    @Override
    public HnMicSeatVacancy roomMicSeatUpOrDown(HnRoomImMsgEntity model, int position, boolean withAdmin) {
        HnWriteLogSDCard.writeLog("玩柚房消息分配-roomMicSeatUpOrDown", withAdmin + "," + position, null);
        if (withAdmin && position >= 0) {
            // The seat is looked up from the message's 1-based seat number, not from position;
            // position only picks the row to refresh. Seat "3" updates index 2.
            HnMicSeatVacancy teRoomSeatMic = mMicData.get(Integer.parseInt(model.getData().getSeat_number()) - 1);
            if (teRoomSeatMic.getSeat() == null) {
                // A seat created here starts unmuted and open; the voice flag is then overwritten
                // from the message.
                teRoomSeatMic.setSeat(new TtEnterRoomMessageModel.DBean.RoomSeatBean());
                teRoomSeatMic.getSeat().setRoom_seat_voice_flg("Y");
                teRoomSeatMic.getSeat().setRoom_seat_open_flg("Y");
            }
            teRoomSeatMic.getSeat().setRoom_seat_voice_flg(model.getData().getRoom_seat_voice_flg());
            teRoomSeatMic.getSeat().setRoom_seat_number(model.getData().getSeat_number());
            teRoomSeatMic.getSeat().setUser_id(model.getData().getFuser().getUser_id());
            teRoomSeatMic.getSeat().setUser_avatar(model.getData().getFuser().getUser_avatar());
            teRoomSeatMic.getSeat().setUser_nickname(model.getData().getFuser().getUser_nickname());
            teRoomSeatMic.getSeat().setUser_gender(model.getData().getFuser().getUser_gender());
            teRoomSeatMic.getSeat().setUser_avatar_frame(model.getData().getFuser().getUser_avatar_frame());
            teRoomSeatMic.getSeat().setUser_frame_source(model.getData().getFuser().getUser_frame_source());
            teRoomSeatMic.getSeat().setUser_sound_wave_source(model.getData().getFuser().getUser_sound_wave_source());
            teRoomSeatMic.getSeat().setIs_last_month_super_user(model.getData().getFuser().getIs_last_month_super_user());
            teRoomSeatMic.getSeat().setUser_avatar_frame_svga(model.getData().getFuser().getUser_avatar_frame_svga());
            if (mMicAdapter != null) {
                mMicAdapter.notifyItemChanged(position);
            }
            // Only this branch returns the seat; both clearing paths return null.
            return teRoomSeatMic;
        } else if (position == -1) {
            // Position -1 empties every seat and drops all intimacy values; open flags and voice
            // flags are left as they were.
            for (int i = 0; i < mMicData.size(); i++) {
                mMicData.get(i).getSeat().setUser_avatar_frame("0");
                mMicData.get(i).getSeat().setUser_frame_source(null);
                mMicData.get(i).getSeat().setUser_avatar_frame_svga(null);
                mMicData.get(i).getSeat().setUser_sound_wave_source("");
                mMicData.get(i).getSeat().setUser_avatar("");
                mMicData.get(i).getSeat().setUser_nickname("");
                mMicData.get(i).getSeat().setUser_id("0");
                mMicData.get(i).getSeat().setUser_gender("");
                mMicData.get(i).getSeat().setRoom_seat_heart_value("0");
            }
            notifyDataSeatChanged();
        } else {
            HnMicSeatVacancy teRoomSeatMic = mMicData.get(position);
            teRoomSeatMic.getSeat().setUser_id("0");
            teRoomSeatMic.getSeat().setUser_avatar("");
            teRoomSeatMic.getSeat().setUser_nickname("");
            teRoomSeatMic.getSeat().setRoom_seat_heart_value("0");
            teRoomSeatMic.getSeat().setUser_avatar_frame("0");
            teRoomSeatMic.getSeat().setUser_frame_source(null);
            teRoomSeatMic.getSeat().setUser_sound_wave_source("");
            teRoomSeatMic.getSeat().setUser_gender("");
            teRoomSeatMic.getSeat().setUser_avatar_frame_svga(null);
            // The seat's running animation is stopped so it does not keep playing over the emptied
            // seat.
            if (teRoomSeatMic.getAnimator() != null) {
                teRoomSeatMic.getAnimator().forceStop();
            }
            if (mMicAdapter != null) {
                mMicAdapter.notifyItemChanged(position);
            }
        }
        return null;
    }

    @Override
    public void openHeadSvga(boolean isHead) {

    }

    /**
     * 交换麦位
     */
    @Override
    public void userChangeMicSeat(int positionUser, int positionToUser) {
        if (positionUser > mMicData.size() || positionToUser > mMicData.size()) {
            return;
        }
        // Both positions are 1-based seat numbers, and the guard only rejects values above the
        // list size. Each entry's seat index is set to the seat it is about to occupy.
        mMicData.get(positionUser - 1).setSeatIndex((positionToUser) + "");
        mMicData.get(positionToUser - 1).setSeatIndex((positionUser) + "");

        String room_seat_voice_flg = mMicData.get(positionUser - 1).getSeat().getRoom_seat_voice_flg();
        mMicData.get(positionUser - 1).getSeat().setRoom_seat_voice_flg(mMicData.get(positionToUser - 1).getSeat().getRoom_seat_voice_flg());
        mMicData.get(positionToUser - 1).getSeat().setRoom_seat_voice_flg(room_seat_voice_flg);

        int room_seat_count_down_duration = mMicData.get(positionUser - 1).getSeat().getRoom_seat_count_down_duration();
        mMicData.get(positionUser - 1).getSeat().setRoom_seat_count_down_duration(mMicData.get(positionToUser - 1).getSeat().getRoom_seat_count_down_duration());
        mMicData.get(positionToUser - 1).getSeat().setRoom_seat_count_down_duration(room_seat_count_down_duration);

        String room_seat_heart_value = mMicData.get(positionUser - 1).getSeat().getRoom_seat_heart_value();
        mMicData.get(positionUser - 1).getSeat().setRoom_seat_heart_value(mMicData.get(positionToUser - 1).getSeat().getRoom_seat_heart_value());
        mMicData.get(positionToUser - 1).getSeat().setRoom_seat_heart_value(room_seat_heart_value);

        // The voice flag, countdown and heart value were traded above, so after the entries swap
        // places those three values stay with the seat rather than follow the user. Swapping seats
        // 2 and 5, the user from seat 2 ends at index 4 holding the voice flag, countdown and
        // heart value that seat 5 had.
        Collections.swap(mMicData, positionToUser - 1, positionUser - 1);
        if (mMicAdapter != null) {
            mMicAdapter.notifyItemChanged(positionToUser - 1);
            mMicAdapter.notifyItemChanged(positionUser - 1);
        }
    }

    @Override
    public synchronized void roomChangeRoomMessage(TtEnterRoomMessageModel.DBean model) {
        if (getActivity() == null) {
            return;
        }
        mRoomBean.setRoom_name(model.getRoom_name());
        mRoomBean.setRoom_category(model.getRoom_category());
        mRoomBean.setRoom_name(model.getRoom_name());
        mRoomBean.setRoom_cover(model.getRoom_cover());
        mRoomBean.setRoom_background(model.getRoom_background());
        mRoomBean.setRoom_live_model(model.getRoom_live_model());
        mRoomBean.setRoom_auth_flg(model.getRoom_auth_flg());
        mRoomBean.setRoom_heart_stat_open_flg(model.getRoom_heart_stat_open_flg());
    }

    /**
     * 麦位语音监听
     *
     * @param withNum true 时修改自己的麦位语音状态，否则修改麦位语音状态
     */
    @Override
    public void roomMicSeatVoiceChange(int position, String roomSeatVoiceFlg, boolean withNum) {
        if (position < 0 || position >= mMicData.size()) {
            return;
        }
        if (withNum) {
            // withNum writes the user's own voice flag; otherwise the seat's voice flag is
            // written.
            mMicData.get(position).getSeat().setMine_seat_voice_flg(roomSeatVoiceFlg);
        } else {
            mMicData.get(position).getSeat().setRoom_seat_voice_flg(roomSeatVoiceFlg);
        }
        if (mMicAdapter != null) {
            mMicAdapter.notifyItemChanged(position);
        }
    }


    @Override
    public void roomMicSeatUserMessageChange(HnRoomImMsgEntity imMsgEntity, int position, String headWearChange, String soundWaveChange) {
        if (position < 0 || position >= mMicData.size()) {
            return;
        }
        if (!TextUtils.isEmpty(headWearChange)) {
            //头饰特殊处理 已经修改了本地了
            mMicData.get(position).getSeat().setUser_avatar_frame(HnUserControl.getInstance().getUserInfo().getUser_avatar_frame());
            mMicData.get(position).getSeat().setUser_frame_source(HnUserControl.getInstance().getUserInfo().getUser_frame_source());
        } else if (!TextUtils.isEmpty(soundWaveChange)) {
            //音浪特殊处理
            mMicData.get(position).getSeat().setUser_sound_wave_source(imMsgEntity.getData().getFuser().getUser_sound_wave_source());
        } else {
            // With no headwear or sound-wave change, the seat is updated only if it still holds
            // the message's user.
            if (mMicData.get(position).getSeat().getUser_id().equals(imMsgEntity.getData().getFuser().getUser_id())) {
                //更新头像框、音浪、头像和昵称
                mMicData.get(position).getSeat().setUser_avatar_frame(imMsgEntity.getData().getFuser().getUser_avatar_frame());
                mMicData.get(position).getSeat().setUser_frame_source(imMsgEntity.getData().getFuser().getUser_frame_source());
                mMicData.get(position).getSeat().setUser_avatar_frame_svga(imMsgEntity.getData().getFuser().getUser_avatar_frame_svga());
                mMicData.get(position).getSeat().setUser_sound_wave_source(imMsgEntity.getData().getFuser().getUser_sound_wave_source());
                mMicData.get(position).getSeat().setUser_avatar(imMsgEntity.getData().getFuser().getUser_avatar());
                mMicData.get(position).getSeat().setUser_nickname(imMsgEntity.getData().getFuser().getUser_nickname());
            }
        }
        if (mMicAdapter != null) {
            mMicAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void roomMicSeatEmoticon(HnRoomImMsgEntity imMsgEntity, int position) {
        if (position < 0 || position >= mMicData.size()) {
            return;
        }
        if (mMicData.get(position).getSeat() != null) {
            mMicData.get(position).getSeat().getEmojiEmojiIds().add(imMsgEntity.getData().getEmoticon_id());
            if (mMicAdapter != null) {
                mMicAdapter.notifyItemChanged(position);
            }
        }
    }

    @Override
    public void roomMicSeatMagical(String effectId, int position) {
        if (position < 0 || position >= mMicData.size()) {
            return;
        }
        if (mMicData.get(position).getSeat() != null) {
            mMicData.get(position).getSeat().getMagicalUrls().add(effectId);
            if (mMicAdapter != null) {
                mMicAdapter.notifyItemChanged(position);
            }
        }
    }

    @Override
    public void roomMicSeatLock(int position, String isLock) {
        if (position < 0 || position >= mMicData.size()) {
            return;
        }
        mMicData.get(position).getSeat().setRoom_seat_open_flg(isLock);
        if (mMicAdapter != null) {
            mMicAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void setShowHeart(String isShowHeart) {
        mRoomBean.setRoom_heart_stat_open_flg(isShowHeart);
        if (mMicAdapter != null) {
            mMicAdapter.setShowHeart(isShowHeart);
            notifyDataSeatChanged();
        }
    }


    @Override
    public void roomMicSeatHeartCoin(HnRoomImMsgEntity imMsgEntity, int position, String isSendHeart) {
        if (position == -1 && imMsgEntity != null) {
            // Position -1 is a bulk update. Seat numbers in the message are 1-based, numbers of 0
            // or less and numbers beyond the list are skipped, and a non-numeric number throws.
            // "4" updates index 3.
            for (TtEnterRoomMessageModel.DBean.RoomSeatBean item : imMsgEntity.getData().getRoom_seat()) {
                int i = Integer.parseInt(item.getRoom_seat_number());
                if (i > 0) {
                    i--;
                    if (i < mMicData.size()) {
                        mMicData.get(i).getSeat().setRoom_seat_heart_value(item.getRoom_seat_heart_value());
                    }
                }
            }
            // Unlike the gift variant, this does not recompute the pair hearts.
            notifyDataSeatChanged();
        } else {
            if (position < 0 || position >= mMicData.size()) {
                return;
            }
            mMicData.get(position).getSeat().setRoom_seat_heart_value(isSendHeart);
            if (mMicAdapter != null) {
                mMicAdapter.notifyItemChanged(position);
            }
        }
    }


    @Override
    public void roomMicSeatHeartCoinGift(HnRoomImGiftMsgEntity.DataBean imMsgEntity, int position, String isSendHeart) {
        if (position == -1 && imMsgEntity != null) {
            for (HnRoomImGiftMsgEntity.DataBean.RoomSeatBean item : imMsgEntity.getRoom_seat()) {
                int i = Integer.parseInt(item.getRoom_seat_number());
                if (i > 0) {
                    i--;
                    if (i < mMicData.size()) {
                        mMicData.get(i).getSeat().setRoom_seat_heart_value(item.getRoom_seat_heart_value());
                    }
                }
            }
            notifyDataSeatChanged();
        } else {
            if (position < 0 || position >= mMicData.size()) {
                return;
            }
            mMicData.get(position).getSeat().setRoom_seat_heart_value(isSendHeart);
            if (mMicAdapter != null) {
                mMicAdapter.notifyItemChanged(position);
            }
        }
    }




    @Override
    public void roomMicSearCountDown(int second, int position) {
        if (position < 0 || position >= mMicData.size()) {
            return;
        }
        mMicData.get(position).getSeat().setRoom_seat_count_down_duration(second);
        if (mMicAdapter != null) {
            mMicAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void startAnimations(int position) {
        if (position < 0 || position >= mMicData.size()) {
            return;
        }
        mMicData.get(position).startAnimation();
    }

    @Override
    public void forceStopAllAnimations() {
        if (mMicAdapter != null) {
            mMicAdapter.forceStopAllAnimations();
        }
    }


    /**
     * 强行清除所有麦位计时
     */
    @Override
    public void cancelAllTimers() {
        if (mMicAdapter != null) {
            mMicAdapter.cancelAllTimers();
        }
    }

    private int getMineSeatPosition() {
        return roomGetMineMicPosition();
    }


    @Override
    public int roomGetMineMicPosition() {
        // The controller's answer is used first, then the parent room fragment's; -1 when neither
        // is available.
        if (mSeatController != null) {
            return mSeatController.getMineMicSeatPosition();
        } else if (getParentFragment() instanceof HnRoomFragment) {
            return ((HnRoomFragment) getParentFragment()).getMineSeatPosition();
        }
        return -1;
    }

    @Override
    public List<HnMicSeatVacancy> getMicSeatUserData() {
        // The live list is returned, so callers see every later change.
        return mMicData;
    }

    @Override
    public List<HnMicSeatLocationEntity> getMicSeatUserLocationData() {
        return mMicLocationData;
    }


    @Override
    public void setWaitNumState(String waitNum, int withType, String waitLocation) {
        if (mRoomBean != null) {
            mRoomBean.getNew_room_seat_wait_count().setOrdinary(Integer.parseInt(waitNum));
            mRoomBean.setNew_wait_location(waitLocation);
            // withType 0 sets the wait flag to "Y", 1 sets it to "N", and any other value leaves
            // it; waitNum must be numeric.
            if (withType == 0) {
                mRoomBean.setWait_flg("Y");
            } else if (1 == withType) {
                mRoomBean.setWait_flg("N");
            }
        }

    }

    @Override
    public HnRecomRoomViewEvent getRoomUserMicId(String user_id) {
        if (TextUtils.isEmpty(user_id)) {
            return null;
        }
        RelativeLayout view = null;
        String userId = null;
        int position = -1;
        for (int i = 0; i < mMicData.size(); i++) {
            // A match is either the exact seat user id or an id that starts with the room id, "_"
            // and the seat user id. The first matching seat wins.
            if (user_id.startsWith(mRoomId + "_" + mMicData.get(i).getSeat().getUser_id()) || user_id.equals(mMicData.get(i).getSeat().getUser_id())) {
                position = i;
                break;
            }
        }
        if (position != -1) {
            // Only a row that is already laid out yields a view; otherwise null is returned.
            RecyclerView.ViewHolder viewHolder = mRecyclerMic.findViewHolderForAdapterPosition(position);
            if (viewHolder != null) {
                HnRoomMicSeatNormalAdapter.ViewHolder holder = (HnRoomMicSeatNormalAdapter.ViewHolder) viewHolder;
                view = holder.mRlHead;
                userId = mMicData.get(position).getSeat().getUser_id();
            }
        }
        // Empty seats, with user id "0", never produce an event.
        return view != null && -1 != position && !TextUtils.isEmpty(userId) && !"0".equals(userId) ? new HnRecomRoomViewEvent(view, userId, isLeftMicSeat(position)) : null;

    }


}
