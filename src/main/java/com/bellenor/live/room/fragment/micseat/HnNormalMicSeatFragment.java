/*
 * Builds the standard seat grid, four seats to a row, on top of the patted layout's seat handling.
 * initView reads the room arguments and sets up the list. initData turns the room bean's seats
 * into adapter rows, skipping seat "0", and routes taps through the one-second throttle. It then
 * waits for a layout pass to record each seat's screen position. Full refreshes go through
 * notifyDataSetChanged, and the patted-only heart and step hooks are switched off here.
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
 * 普通房麦位：8 个麦位，4 列网格；其它类别（团战、相亲、电台、点单、圈子）的麦位在此基础上扩展。
 * 麦位点击、IM 麦位更新（语音、锁麦、心动值、表情、倒计时等）与拍拍房麦位相同，沿用
 * HnPattedMicSeatFragment；这里只换布局、网格和麦位列表的整体刷新。
 */
public class HnNormalMicSeatFragment extends HnPattedMicSeatFragment {
    private GridLayoutManager mLayoutManager;
    /**
     * Filled from the "join" argument in initView; it stays true until then.
     */
    private boolean isFirstJoin = true;
    private int mStatusBarHeight = 0;//状态栏高度 用来定位的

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
        // getArguments() must be set, as newInstance does; a fragment created without it fails
        // here.
        mRoomId = getArguments().getString("roomId");
        // mRoomBean must not be null: the default for isFirstJoin calls mRoomBean.isFirstJoin()
        // before getBoolean runs, even when "join" is present.
        mRoomBean = getArguments().getParcelable("bean");
        // The bean's own first-join flag is used only when the "join" argument is absent.
        isFirstJoin = getArguments().getBoolean("join", mRoomBean.isFirstJoin());

        // The grid width matches SEATS_PER_ROW, which isLeftMicSeat also relies on.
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
        // With no room_seat list the grid starts empty, but the adapter is still created and
        // attached.
        if (mRoomBean.getRoom_seat() != null) {
            mMicData.clear();
            for (int i = 0; i < mRoomBean.getRoom_seat().size(); i++) {
                //去除“0”麦位信息
                if (!"0".equals(mRoomBean.getRoom_seat().get(i).getRoom_seat_number())) {
                    // Skipping seat "0" shifts the positions: seats numbered 0 to 8 give 8 rows,
                    // and adapter position 0 holds seat "1".
                    mMicData.add(new HnMicSeatVacancy(mRoomBean.getRoom_seat().get(i)));
                    // One placeholder location per kept seat keeps mMicLocationData in step with
                    // mMicData, so the layout listener can set(i) for each row.
                    mMicLocationData.add(new HnMicSeatLocationEntity());
                }
            }
        }
        HnRoomMicSeatNormalAdapter adapter = new HnRoomMicSeatNormalAdapter(mMicData, mActivity, mRoomBean.getRoom_category());
        mMicAdapter = adapter;
        // The heart flag is given to the adapter before it is attached, so the first bind already
        // uses it.
        mMicAdapter.setShowHeart(mRoomBean.getRoom_heart_stat_open_flg());
        mRecyclerMic.setAdapter(mMicAdapter);
        adapter.setOnItemClickListener(new HnRoomMicSeatNormalAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, HnMicSeatVacancy model) {
                // A tap within a second of the last accepted tap is dropped before any seat action
                // runs.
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
        // Without a list there is nothing to measure, and every location stays a placeholder.
        if (mRecyclerMic != null) {
            mRecyclerMic.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener can fire after the fragment leaves its activity; in that case
                    // it does nothing.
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
                            // Only the patted adapter's ViewHolder gives access to mRlHead; any
                            // other holder type is passed over.
                            if (viewHolder != null && viewHolder instanceof HnRoomMicSeatPattedAdapter.ViewHolder) {
                                HnRoomMicSeatPattedAdapter.ViewHolder itemViewHolder = (HnRoomMicSeatPattedAdapter.ViewHolder) viewHolder;
                                int[] location = new int[2];
                                itemViewHolder.mRlHead.getLocationOnScreen(location);
                                // Stores the screen x, and the y with mStatusBarHeight taken off,
                                // at the same index as the adapter row.
                                mMicLocationData.set(i, new HnMicSeatLocationEntity(location[0], location[1] - mStatusBarHeight));
                            }
                        }
                        getActivity().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            });
        }
    }

    @Override
    protected void notifyDataSeatChanged() {
        if (mMicAdapter != null) {
            // Rebinds every row; it does nothing before initData has created the adapter.
            mMicAdapter.notifyDataSetChanged();
        }
    }

    /** 普通房没有两两配对的亲密度红心 */
    @Override
    protected void changeCenterHeartNumber() {
    }

    /** 拍拍房的环节（隐藏麦位心动值、配对红心）不用于普通房 */
    @Override
    public void setBlindStep(int step) {
    }

    /**
     * Patted-room seat and heart pushes are ignored in this layout.
     */
    @Override
    public void pattedChangeMicSeat(List<TtEnterRoomMessageModel.DBean.RoomSeatBean> seats, HnRoomPattedValueBean pattedInfo) {
    }
}
