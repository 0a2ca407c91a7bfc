/*
 * Shows six mic seats in a two-column grid and keeps the seat list mMicData as the state the
 * adapter draws from. Room messages arrive through the overridden base-class methods, which change
 * that list in place, rebind the affected rows and usually end in changeCenterHeartNumber.
 * changeCenterHeartNumber reads mHeartValueMap to fill three heart labels, one per seat pair
 * (0,1), (2,3) and (4,5). Seat taps go through micAdapterItemClick, which picks an action from the
 * current user's own seat position and the room mode. initView must run before initData, and
 * initData must create the adapter before setBlindStep runs.
 */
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

import butterknife.BindView;

import com.hn.library.control.HnUserControl;
import com.hn.library.dialog.CommDialog;
import com.hn.library.recycler.HnGridLayoutManager;
import com.hn.library.recycler.HnMeaRecyclerView;
import com.hn.library.recycler.HnSpacesPattedDecoration;
import com.hn.library.utils.HnDimenUtil;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.HnUiUtils;
import com.hn.library.utils.ViewColor;
import com.hn.library.writelog.HnWriteLogSDCard;
import com.seldarel.event.HnRecomRoomViewEvent;
import com.bellenor.live.R;
import com.bellenor.live.room.TtRoomConstans;
import com.bellenor.live.room.activity.HnRoomOnlineUserActivity;
import com.bellenor.live.room.adapter.seat.HnRoomMicSeatPattedAdapter;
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
 * Mic-seat fragment for the patted room layout. Every action that leaves this screen (joining a
 * seat, locking, timers, gifts, user cards) goes through mSeatController from the base class, and
 * each call is null-checked.
 */
public class HnPattedMicSeatFragment extends HnBaseMicSeatFragment {
    @BindView(R.id.mIvBg)
    ImageView mIvBg;
    /**
     * Heart labels placed between the two seats of each row, one per pair. Only
     * changeCenterHeartNumber sets their text and visibility.
     */
    @BindView(R.id.mTvPattedHeart1)
    TextView mTvPattedHeart1;
    @BindView(R.id.mTvPattedHeart2)
    TextView mTvPattedHeart2;
    @BindView(R.id.mTvPattedHeart3)
    TextView mTvPattedHeart3;

    /**
     * Created in initData, so it is null before then; most methods check it before notifying.
     */
    protected HnRoomMicSeatPattedAdapter mMicAdapter;
    @BindView(com.hn.library.R.id.mRecycler)
    HnMeaRecyclerView mRecyclerMic;
    private HnGridLayoutManager mLayoutManager;
    /**
     * Room id from the arguments. It is passed to dialogs and used as the prefix when
     * getRoomUserMicId matches ids.
     */
    protected String mRoomId;
    /**
     * Room state from the arguments. roomChangeRoomMessage, setBlindStep, setWaitNumState and
     * setShowHeart change it later, and the click logic reads mode, wait and heart flags from it.
     */
    protected TtEnterRoomMessageModel.DBean mRoomBean;

    /**
     * Seat list where index i stands for seat number i+1 (seat "0" is dropped). The code always
     * changes this same list object (clear/addAll, set, swap) and then notifies the adapter; it
     * never assigns a new list.
     */
    protected List<HnMicSeatVacancy> mMicData = new ArrayList<>();
    /**
     * Screen position of each seat's head icon, indexed like mMicData. It is pre-filled with six
     * entries so the set(i, ...) calls in the layout listener stay inside bounds.
     */
    protected List<HnMicSeatLocationEntity> mMicLocationData = new ArrayList<>();
    private boolean isFirstJoin = true;
    /**
     * Status bar height plus a 44dp bar, in pixels. It is subtracted from on-screen y values so
     * the stored seat positions are relative to the area below that bar.
     */
    private int mStatusBarHeight = 0;//状态栏高度 用来定位的
    private int mScreenWidth = 0;
    /**
     * Intimacy values as numeric strings. changeCenterHeartNumber looks them up with keys of the
     * form "idA:idB", trying both orders. Incoming intimacy lists add entries with put, and step 0
     * or a full clear empties the map.
     */
    private HashMap<String, String> mHeartValueMap = new HashMap<>();//亲密度红心dot 存数据

    /**
     * Packs the room id, room bean and join flag into the fragment arguments, where initView reads
     * them back.
     */
    public static HnPattedMicSeatFragment newInstance(String mRoomId, TtEnterRoomMessageModel.DBean roomBean, boolean isJoin) {
        Bundle args = new Bundle();
        HnPattedMicSeatFragment fragment = new HnPattedMicSeatFragment();
        args.putString("roomId", mRoomId);
        args.putParcelable("bean", roomBean);
        args.putBoolean("join", isJoin);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fills the six placeholder location entries before the layout id is returned. This runs at
     * view creation, ahead of the layout listener that overwrites them.
     */
    @Override
    public int getContentViewId() {
        for (int i = 0; i < 6; i++) {
            mMicLocationData.add(new HnMicSeatLocationEntity());
        }
        return R.layout.fragment_patted_mic_seat;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reads the arguments stored by newInstance. The join flag falls back to the bean's own
        // value when the key is missing.
        mRoomId = getArguments().getString("roomId");
        mRoomBean = getArguments().getParcelable("bean");
        isFirstJoin = getArguments().getBoolean("join", mRoomBean.isFirstJoin());

        // Two columns put seats 0/1, 2/3 and 4/5 on the same rows, which matches the pairs used
        // for the heart labels.
        mLayoutManager = new HnGridLayoutManager(mActivity, 2);
        mRecyclerMic.setLayoutManager(mLayoutManager);
        mRecyclerMic.addItemDecoration(new HnSpacesPattedDecoration());
        // Turns off change animations so the frequent notifyItemChanged calls just rebind rows.
        // The cast throws if the animator is a different type, and the empty catch then leaves the
        // default behaviour.
        try {
            ((SimpleItemAnimator) mRecyclerMic.getItemAnimator()).setSupportsChangeAnimations(false);
        } catch (Exception e) {
        }

        //状态栏高度
        if (mActivity != null) {
            // Computed only while attached to an activity; otherwise the offset stays 0 and the
            // stored y values are raw screen coordinates.
            mStatusBarHeight = ViewColor.getStatusBarHeight(mActivity) + HnDimenUtil.dp2px(mActivity, 44);
        }

    }

    /**
     * Builds the seat list from the room bean, creates and wires the adapter, loads the starting
     * intimacy values and applies the current step. It then registers the one-shot listener that
     * records seat positions. The adapter has to exist before setBlindStep, which calls into it.
     */
    @Override
    protected void initData() {
        if (mRoomBean.getRoom_seat() != null) {
            mMicData.clear();
            for (int i = 0; i < mRoomBean.getRoom_seat().size(); i++) {
                //去除“0”麦位信息
                if (!"0".equals(mRoomBean.getRoom_seat().get(i).getRoom_seat_number())) {
                    mMicData.add(new HnMicSeatVacancy(mRoomBean.getRoom_seat().get(i)));
                }
            }
        }
        mMicAdapter = new HnRoomMicSeatPattedAdapter(mMicData, mActivity, mRoomBean.getRoom_category());
        mMicAdapter.setShowHeart(mRoomBean.getRoom_heart_stat_open_flg());
        mRecyclerMic.setAdapter(mMicAdapter);
        mMicAdapter.setOnItemClickListener(new HnRoomMicSeatPattedAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, HnMicSeatVacancy model) {
                // showCanClickTouch is a base-class gate; when it returns false, a tap does
                // nothing.
                if (!showCanClickTouch()) {
                    return;
                }
                //分上麦点击、送礼点击区域
                micAdapterItemClick(model, position);
            }

            @Override
            public void onItemZhuLiClick(int position, HnMicSeatVacancy model) {
                if (!showCanClickTouch()) {
                    return;
                }
                // Gift button on an occupied seat: passes the occupant's id, nickname and avatar
                // on to the controller's gift flow.
                if (mSeatController != null) {
                    mSeatController.onSendMicGift(model.getSeat().getUser_id(), model.getSeat().getUser_nickname(), model.getSeat().getUser_avatar());
                }
            }
        });
        // Loads any intimacy values that arrived with the room bean, so the first
        // changeCenterHeartNumber call can show them.
        if (mRoomBean != null && mRoomBean.getRoom_patted_info() != null
                && mRoomBean.getRoom_patted_info().getIntimacy_info() != null && !mRoomBean.getRoom_patted_info().getIntimacy_info().isEmpty()) {
            for (HnRoomPattedValueBean.IntimacyInfoBean intimacyInfoBean : mRoomBean.getRoom_patted_info().getIntimacy_info()) {
                mHeartValueMap.put(intimacyInfoBean.getUser_id(), intimacyInfoBean.getIntimacy());
            }
        }
        // The step string must be numeric; parseInt throws on anything else.
        setBlindStep(Integer.parseInt(mRoomBean.getRoom_step()));

        //获取所有麦位的位置
        getRecyclerItemLocation();

    }

    /**
     * 获取麦位的位置信息
     */
    private void getRecyclerItemLocation() {
        // Waits for a real layout, then stores the head icon's screen position for each seat row
        // that currently has a view holder. Rows without a holder keep their placeholder entry.
        if (mRecyclerMic != null) {
            mRecyclerMic.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (getActivity() == null) {
                        return;
                    }
                    // A height of 10px or less counts as not yet laid out, so the listener keeps
                    // waiting for later layout passes.
                    if (mRecyclerMic != null && mRecyclerMic.getMeasuredHeight() > 10) {
                        for (int i = 0; i < mMicAdapter.getItemCount(); i++) {
                            RecyclerView.ViewHolder viewHolder = mRecyclerMic.findViewHolderForAdapterPosition(i);
                            if (viewHolder != null && viewHolder instanceof HnRoomMicSeatPattedAdapter.ViewHolder) {
                                HnRoomMicSeatPattedAdapter.ViewHolder itemViewHolder = (HnRoomMicSeatPattedAdapter.ViewHolder) viewHolder;
                                int[] location = new int[2];
                                itemViewHolder.mIvHead.getLocationOnScreen(location);
                                // Example: the icon is at screen y 300 and mStatusBarHeight is
                                // 200, so the stored y is 100.
                                mMicLocationData.set(i, new HnMicSeatLocationEntity(location[0], location[1] - mStatusBarHeight));
                            }
                        }
                        // After one successful measurement the listener asks to be removed, so
                        // later layouts do not overwrite the positions.
                        getActivity().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            });
        }
    }

    /**
     * Handles a seat tap. An empty seat (null model, null seat or user id "0") leads to a join,
     * manage or move action, chosen by the current user's own seat: -1 (not on a seat), 0, or any
     * other seat. An occupied seat opens the occupant's user dialog. Seat numbers sent out are
     * position + 1.
     */
    protected synchronized void micAdapterItemClick(HnMicSeatVacancy teRoomSeatMicModel, int position) {
        if (teRoomSeatMicModel == null || teRoomSeatMicModel.getSeat() == null || "0".equals(teRoomSeatMicModel.getSeat().getUser_id())) {
            // -1 is the value roomGetMineMicPosition returns when no seat is found.
            if (-1 == getMineSeatPosition()) {//自己没有上麦
                //判断麦位开关
                if (teRoomSeatMicModel != null && teRoomSeatMicModel.getSeat() != null
                        && "N".equals(teRoomSeatMicModel.getSeat().getRoom_seat_open_flg())) {
                    HnToastUtils.showToastShort(HnUiUtils.getString(R.string.this_seat_do_not_mic));
                    return;
                }
                // Users without a bound phone are sent to the bind-phone screen, and the tap goes
                // no further.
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
                        // Opens the user-side rank dialog and first changes the bottom button's
                        // background through the controller.
                        HnRoomMicRankUserDialog.newInstance(mRoomId, mRoomBean.getRoom_category()).show(mActivity.getSupportFragmentManager(), "micUserAdmin");
                    } else {
                        // Confirmation dialog: only the right button sends the join request for
                        // seat position + 1.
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
                if (teRoomSeatMicModel == null || teRoomSeatMicModel.getSeat() == null) {
                    // Seat 0 can only manage a seat it has data for; a null model or seat stops
                    // here.
                    return;
                }
                // Management dialog for the tapped seat, given its open flag, the room heart flag
                // and its current countdown. The callbacks below map its choices to controller
                // calls.
                HnRoomMicOperateDialog.newInstance(teRoomSeatMicModel.getSeat().getRoom_seat_open_flg(), mRoomBean.getRoom_heart_stat_open_flg()
                        , teRoomSeatMicModel.getSeat().getRoom_seat_count_down_duration()).setOnItemClickListener(new HnRoomMicOperateDialog.OnItemClickListener() {
                    @Override
                    public void onTimer(boolean open) {
                        // Turning the timer on asks for a duration first and sends it with "Y".
                        // Turning it off sends "0" with "N" right away.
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
                        // Clearing the seat's heart value needs confirmation. It then passes the
                        // seat number with true to onSetMicHeartCoin.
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
                        // With open true the dialog is toggling the lock: last true confirms and
                        // then sends "Y"; last false sends "N" without asking. With open false the
                        // dialog is placing a user on the seat.
                        if (open) {
                            if (last) {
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
                                // Free mode opens the online-user list, given the target seat
                                // number. Other modes open the admin rank dialog instead.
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
                    if (teRoomSeatMicModel != null && teRoomSeatMicModel.getSeat() != null
                            && "N".equals(teRoomSeatMicModel.getSeat().getRoom_seat_open_flg())) {
                        // Any other seat holder tapping a closed empty seat gets a toast. An open
                        // seat asks the controller to move them from their seat to position + 1.
                        // Outside free mode nothing happens.
                        HnToastUtils.showToastShort(HnUiUtils.getString(R.string.this_seat_do_not_mic));
                    } else {
                        if (mSeatController != null) {
                            mSeatController.onChangeMicSeatNumber(getMineSeatPosition(), (position + 1));
                        }
                    }
                }
            }
        } else {
            // Both branches open the same user dialog, reading the occupant id from mMicData at
            // the tapped position.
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

    /**
     * Full replacement of the seat list. It then merges the room bean's intimacy values again
     * before the hearts are recalculated.
     */
    @Override
    public void seatMicSeatDate(List<HnMicSeatVacancy> data) {
        mMicData.clear();
        mMicData.addAll(data);
        notifyDataSeatChanged();
        if (mRoomBean != null && mRoomBean.getRoom_patted_info() != null && mRoomBean.getRoom_patted_info().getIntimacy_info() != null && !mRoomBean.getRoom_patted_info().getIntimacy_info().isEmpty()) {
            for (HnRoomPattedValueBean.IntimacyInfoBean intimacyInfoBean : mRoomBean.getRoom_patted_info().getIntimacy_info()) {
                mHeartValueMap.put(intimacyInfoBean.getUser_id(), intimacyInfoBean.getIntimacy());
            }
        }
        changeCenterHeartNumber();
    }


    /**
     * Rebinds rows 0–5, the six seats this layout holds, whatever the current list size is.
     */
    protected void notifyDataSeatChanged() {
        if (mMicAdapter != null) {
            mMicAdapter.notifyItemRangeChanged(0, 6);
        }
    }

    /**
     * A non-negative position copies only that element from data, so data must have an entry at
     * that index. -1 replaces the whole list.
     */
    @Override
    public void notifyChangedMicSeat(List<HnMicSeatVacancy> data, int position) {
        if (position != -1) {
            mMicData.set(position, data.get(position));
            if (mMicAdapter != null) {
                mMicAdapter.notifyItemChanged(position);
            }
        } else {
            mMicData.clear();
            mMicData.addAll(data);
            notifyDataSeatChanged();
        }
        changeCenterHeartNumber();

    }

    /**
     * 玩柚房消息分配
     *
     * @param position  -1 时清空全部麦位
     */
    @Override
    public HnMicSeatVacancy roomMicSeatUpOrDown(HnRoomImMsgEntity model, int position, boolean withAdmin) {
        // Logs the admin flag and position of every seat message before it is applied.
        HnWriteLogSDCard.writeLog("玩柚房消息分配-roomMicSeatUpOrDown", withAdmin + "," + position, null);
        // A user joining a seat. The element updated comes from the message's seat number (e.g.
        // "3" → index 2); position is used only for the adapter refresh. A missing seat bean is
        // created with voice and open flags "Y" before the message's values are copied in. The
        // method returns the updated element.
        if (withAdmin && position >= 0) {
            HnMicSeatVacancy teRoomSeatMic = mMicData.get(Integer.parseInt(model.getData().getSeat_number()) - 1);
            if (teRoomSeatMic.getSeat() == null) {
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
            changeCenterHeartNumber();
            return teRoomSeatMic;
        } else if (position == -1) {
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
            mHeartValueMap.clear();
        } else {
            // Empties the seat at position and stops its running animation, if it has one.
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
            if (teRoomSeatMic.getAnimator() != null) {
                teRoomSeatMic.getAnimator().forceStop();
            }
            if (mMicAdapter != null) {
                mMicAdapter.notifyItemChanged(position);
            }
        }
        changeCenterHeartNumber();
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

        Collections.swap(mMicData, positionToUser - 1, positionUser - 1);
        if (mMicAdapter != null) {
            mMicAdapter.notifyItemChanged(positionToUser - 1);
            mMicAdapter.notifyItemChanged(positionUser - 1);
        }
        changeCenterHeartNumber();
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
            for (TtEnterRoomMessageModel.DBean.RoomSeatBean item : imMsgEntity.getData().getRoom_seat()) {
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
    public void roomMicSeatHeartCoinGift(HnRoomImGiftMsgEntity.DataBean imMsgEntity, int position, String isSendHeart) {
        if (position == -1 && imMsgEntity != null) {
            for (HnRoomImGiftMsgEntity.DataBean.RoomSeatBean item : imMsgEntity.getRoom_seat()) {
                int i = Integer.parseInt(item.getRoom_seat_number());
                if (i > 0) {
                    i--;
                    if (i < mMicData.size()) {
                        mMicData.get(i).getSeat().setRoom_seat_heart_value(item.getRoom_seat_heart_value());
                        if (imMsgEntity.getRoom_patted_info() != null && imMsgEntity.getRoom_patted_info().getIntimacy_info() != null && !imMsgEntity.getRoom_patted_info().getIntimacy_info().isEmpty()) {
                            for (HnRoomPattedValueBean.IntimacyInfoBean intimacyInfoBean : imMsgEntity.getRoom_patted_info().getIntimacy_info()) {
                                mHeartValueMap.put(intimacyInfoBean.getUser_id(), intimacyInfoBean.getIntimacy());
                            }
                        }
                    }
                }
            }
            notifyDataSeatChanged();
            changeCenterHeartNumber();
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

    /**
     * 更改中间值
     */
    protected void changeCenterHeartNumber() {
        long number1 = 0;
        long number2 = 0;
        long number3 = 0;

        if ("0".equals(mRoomBean.getRoom_step())) {
            mTvPattedHeart1.setVisibility(View.GONE);
            mTvPattedHeart2.setVisibility(View.GONE);
            mTvPattedHeart3.setVisibility(View.GONE);
            mHeartValueMap.clear();
        } else {
            if (mMicData.size() > 1) {
                if (mHeartValueMap.containsKey(mMicData.get(0).getUserId() + ":" + mMicData.get(1).getUserId())) {
                    number1 = Long.parseLong(mHeartValueMap.get(mMicData.get(0).getUserId() + ":" + mMicData.get(1).getUserId()));
                    mTvPattedHeart1.setText(setTwoPoints(number1));
                } else if (mHeartValueMap.containsKey(mMicData.get(1).getUserId() + ":" + mMicData.get(0).getUserId())) {
                    number1 = Long.parseLong(mHeartValueMap.get(mMicData.get(1).getUserId() + ":" + mMicData.get(0).getUserId()));
                    mTvPattedHeart1.setText(setTwoPoints(number1));
                }
            }
            if (mMicData.size() > 3) {
                if (mHeartValueMap.containsKey(mMicData.get(2).getUserId() + ":" + mMicData.get(3).getUserId())) {
                    number2 = Long.parseLong(mHeartValueMap.get(mMicData.get(2).getUserId() + ":" + mMicData.get(3).getUserId()));
                    mTvPattedHeart2.setText(setTwoPoints(number2));
                } else if (mHeartValueMap.containsKey(mMicData.get(3).getUserId() + ":" + mMicData.get(2).getUserId())) {
                    number2 = Long.parseLong(mHeartValueMap.get(mMicData.get(3).getUserId() + ":" + mMicData.get(2).getUserId()));
                    mTvPattedHeart2.setText(setTwoPoints(number2));
                }
            }
            if (mMicData.size() > 5) {
                if (mHeartValueMap.containsKey(mMicData.get(4).getUserId() + ":" + mMicData.get(5).getUserId())) {
                    number3 = Long.parseLong(mHeartValueMap.get(mMicData.get(4).getUserId() + ":" + mMicData.get(5).getUserId()));
                    mTvPattedHeart3.setText(setTwoPoints(number3));
                } else if (mHeartValueMap.containsKey(mMicData.get(5).getUserId() + ":" + mMicData.get(4).getUserId())) {
                    number3 = Long.parseLong(mHeartValueMap.get(mMicData.get(5).getUserId() + ":" + mMicData.get(4).getUserId()));
                    mTvPattedHeart3.setText(setTwoPoints(number3));
                }
            }


            //两个人都在就显示，否则不显示
            if (mMicData.get(0).getSeat().haveUser() && mMicData.get(1).getSeat().haveUser() && 0 != number1) {
                mTvPattedHeart1.setVisibility(View.VISIBLE);
            } else {
                mTvPattedHeart1.setVisibility(View.GONE);
            }
            if (mMicData.get(2).getSeat().haveUser() && mMicData.get(3).getSeat().haveUser() && 0 != number2) {
                mTvPattedHeart2.setVisibility(View.VISIBLE);
            } else {
                mTvPattedHeart2.setVisibility(View.GONE);
            }
            if (mMicData.get(4).getSeat().haveUser() && mMicData.get(5).getSeat().haveUser() && 0 != number3) {
                mTvPattedHeart3.setVisibility(View.VISIBLE);
            } else {
                mTvPattedHeart3.setVisibility(View.GONE);
            }
        }

        if (mMicAdapter != null) {
            // Tells the adapter which pairs have a visible heart label, then rebinds the rows.
            mMicAdapter.setShowZhuLi(mTvPattedHeart1.getVisibility() == View.VISIBLE, mTvPattedHeart2.getVisibility() == View.VISIBLE, mTvPattedHeart3.getVisibility() == View.VISIBLE);
        }
        notifyDataSeatChanged();

    }

    /**
     * 保留数据至小数点后一位
     *
     * @param number 需要转换成字符串的数值
     */
    public String setTwoPoints(long number) {
        try {
            if (number > 10000) {
                DecimalFormat decimalFormat = new DecimalFormat("0.0");
                decimalFormat.setRoundingMode(RoundingMode.FLOOR);
                String p = decimalFormat.format((((double) number) / (double) 10000) * (double) 1);
                return p + "w";
            } else {
                return String.valueOf(number);
            }

        } catch (Exception e) {
        }

        return "0";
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
        if (mSeatController != null) {
            return mSeatController.getMineMicSeatPosition();
        } else if (getParentFragment() instanceof HnRoomFragment) {
            return ((HnRoomFragment) getParentFragment()).getMineSeatPosition();
        }
        return -1;
    }

    @Override
    public List<HnMicSeatVacancy> getMicSeatUserData() {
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
            if (user_id.startsWith(mRoomId + "_" + mMicData.get(i).getSeat().getUser_id()) || user_id.equals(mMicData.get(i).getSeat().getUser_id())) {
                position = i;
                break;
            }
        }
        if (position != -1) {
            RecyclerView.ViewHolder viewHolder = mRecyclerMic.findViewHolderForAdapterPosition(position);
            if (viewHolder != null) {
                HnRoomMicSeatPattedAdapter.ViewHolder holder = (HnRoomMicSeatPattedAdapter.ViewHolder) viewHolder;
                view = holder.mRlHead;
                userId = mMicData.get(position).getSeat().getUser_id();
            }
        }
        return view != null && -1 != position && !TextUtils.isEmpty(userId) && !"0".equals(userId) ? new HnRecomRoomViewEvent(view, userId, isLeftMicSeat(position)) : null;

    }

    @Override
    public void setBlindStep(int step) {
        super.setBlindStep(step);
        mRoomBean.setRoom_step("" + step);
        if (step == 0) {
            mHeartValueMap.clear();
        }
        if (getActivity() != null && mTvPattedHeart1 != null) {
            if (step == 0) {
                mMicAdapter.setShowHeart(mRoomBean.getRoom_heart_stat_open_flg());
            } else {
                mMicAdapter.setShowHeart("N");
            }
            mMicAdapter.setStep("" + step);
            changeCenterHeartNumber();
        }
    }

    @Override
    public void pattedChangeMicSeat(List<TtEnterRoomMessageModel.DBean.RoomSeatBean> playList, HnRoomPattedValueBean pattedInfo) {
        super.pattedChangeMicSeat(playList, pattedInfo);
        if (pattedInfo != null && pattedInfo.getIntimacy_info() != null && !pattedInfo.getIntimacy_info().isEmpty()) {
            for (HnRoomPattedValueBean.IntimacyInfoBean intimacyInfoBean : pattedInfo.getIntimacy_info()) {
                mHeartValueMap.put(intimacyInfoBean.getUser_id(), intimacyInfoBean.getIntimacy());
            }
        }
        Map<String, TtEnterRoomMessageModel.DBean.RoomSeatBean> vacancyHashMap = new HashMap<>();
        //这里麦位号用新的
        for (TtEnterRoomMessageModel.DBean.RoomSeatBean seatBean : playList) {
            for (HnMicSeatVacancy teRoomSeatMicModel : mMicData) {
                if (seatBean.getUser_id().equals(teRoomSeatMicModel.getSeat().getUser_id())) {
                    teRoomSeatMicModel.getSeat().setRoom_seat_number(seatBean.getRoom_seat_number());
                    vacancyHashMap.put(seatBean.getRoom_seat_number(), teRoomSeatMicModel.getSeat());
                }
            }
        }
        List<HnMicSeatVacancy> vacancies = new ArrayList<>();
        for (int i = 0; i < mMicData.size(); i++) {
            if (vacancyHashMap.containsKey(String.valueOf(i + 1))) {
                vacancies.add(new HnMicSeatVacancy(vacancyHashMap.get(String.valueOf(i + 1))));
            } else {
                //如果原本有人且被抱下麦，置空
                if (mMicData.get(i).getSeat().haveUser()) {
                    HnMicSeatVacancy vacancy = new HnMicSeatVacancy();
                    vacancy.getSeat().setRoom_seat_number(String.valueOf(i + 1));
                    vacancies.add(vacancy);
                } else {
                    vacancies.add(mMicData.get(i));
                }
            }
        }
        for (HnMicSeatVacancy seatVacancy : mMicData) {
            for (HnMicSeatVacancy vacancy : vacancies) {
                if (seatVacancy.getUserId().equals(vacancy.getUserId()) && seatVacancy.getSeat().haveUser() && vacancy.getSeat().haveUser()) {
                    vacancy.getSeat().setRoom_seat_voice_flg(seatVacancy.getSeat().getRoom_seat_voice_flg());
                    vacancy.getSeat().setRoom_seat_count_down_duration(seatVacancy.getSeat().getRoom_seat_count_down_duration());
                    vacancy.getSeat().setRoom_seat_heart_value(seatVacancy.getSeat().getRoom_seat_heart_value());
                }
            }
        }
        // Swaps in the rebuilt list inside the same list object before rows are refreshed and
        // hearts recalculated.
        mMicData.clear();
        mMicData.addAll(vacancies);
        notifyDataSeatChanged();
        vacancies.clear();
        changeCenterHeartNumber();
    }
}
