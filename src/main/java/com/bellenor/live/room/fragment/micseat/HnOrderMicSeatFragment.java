/*
 * Adds an order strip above the normal seat grid: a demand line and four host buttons. The demand
 * state lives in mBossNeed and mOrderSkillPort. initView sets it from the room bean, and
 * setBossNeedInfo or setOrderSkillPort change it later. Every change ends in showBossNeed, which
 * redraws the text and picks the buttons by whether the current user is on seat 0. Button taps are
 * only passed on to the parent room fragment.
 */
package com.bellenor.live.room.fragment.micseat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellenor.live.R;
import com.bellenor.live.room.fragment.HnRoomFragment;
import com.bellenor.live.room.model.TtEnterRoomMessageModel;

/**
 * 点单房麦位：麦位之上是老板的点单需求；主持可派单、编辑、取消或完成
 */
public class HnOrderMicSeatFragment extends HnNormalMicSeatFragment {

    public static HnOrderMicSeatFragment newInstance(String roomId, TtEnterRoomMessageModel.DBean roomBean, boolean isJoin) {
        Bundle args = new Bundle();
        HnOrderMicSeatFragment fragment = new HnOrderMicSeatFragment();
        args.putString("roomId", roomId);
        args.putParcelable("bean", roomBean);
        args.putBoolean("join", isJoin);
        fragment.setArguments(args);
        return fragment;
    }

    /** 是否在点单（技能）入口状态：没有需求 */
    private boolean mOrderSkillPort = true;
    /** 老板的需求 */
    private TtEnterRoomMessageModel.DBean.OrderDemandBean mBossNeed;
    private TextView mTvOrderDemand, mTvOrderSet, mTvOrderEdit, mTvOrderCancel, mTvOrderComplete;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_order_mic_seat;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.initView(inflater, container, savedInstanceState);
        mTvOrderDemand = mRootView.findViewById(R.id.mTvOrderDemand);
        mTvOrderSet = mRootView.findViewById(R.id.mTvOrderSet);
        mTvOrderEdit = mRootView.findViewById(R.id.mTvOrderEdit);
        mTvOrderCancel = mRootView.findViewById(R.id.mTvOrderCancel);
        mTvOrderComplete = mRootView.findViewById(R.id.mTvOrderComplete);
        // Each button only passes the tap to the parent HnRoomFragment; under any other parent the
        // tap does nothing.
        mTvOrderSet.setOnClickListener(v -> {
            if (getParentFragment() instanceof HnRoomFragment) {
                ((HnRoomFragment) getParentFragment()).bossNeedClick();
            }
        });
        mTvOrderEdit.setOnClickListener(v -> {
            if (getParentFragment() instanceof HnRoomFragment) {
                ((HnRoomFragment) getParentFragment()).orderEdit();
            }
        });
        mTvOrderCancel.setOnClickListener(v -> {
            if (getParentFragment() instanceof HnRoomFragment) {
                ((HnRoomFragment) getParentFragment()).orderCancel();
            }
        });
        mTvOrderComplete.setOnClickListener(v -> {
            if (getParentFragment() instanceof HnRoomFragment) {
                ((HnRoomFragment) getParentFragment()).orderComplete();
            }
        });
        // A demand without an id counts as none, so the strip stays in the no-demand state.
        if (mRoomBean != null && mRoomBean.getOrder_demand() != null && mRoomBean.getOrder_demand().haveId()) {
            mBossNeed = mRoomBean.getOrder_demand();
            mOrderSkillPort = false;
        }
        showBossNeed();
    }

    /**
     * 主持麦变化后刷新老板麦/麦位头像
     */
    public void changeOrderBossHeader() {
        // The buttons are recomputed as well, because they depend on who sits on seat 0.
        if (mMicAdapter != null) {
            mMicAdapter.notifyDataSetChanged();
        }
        showBossNeed();
    }

    public void setOrderSkillPort(boolean orderSkillPort) {
        mOrderSkillPort = orderSkillPort;
        showBossNeed();
    }

    public void setBossNeedInfo(TtEnterRoomMessageModel.DBean.OrderDemandBean bossNeed) {
        mBossNeed = bossNeed;
        // A null or id-less demand switches back to no-demand. The room bean gets the same value,
        // so a view rebuilt from it matches.
        mOrderSkillPort = bossNeed == null || !bossNeed.haveId();
        if (mRoomBean != null) {
            mRoomBean.setOrder_demand(bossNeed);
        }
        showBossNeed();
    }

    /** 需求文字；主持（0号麦）看到派单或编辑、取消、完成 */
    private void showBossNeed() {
        // Before initView the views are null; the state is kept and drawn by initView's own call.
        if (mTvOrderDemand == null) {
            return;
        }
        // A missing controller counts as not the host, so no buttons show.
        boolean host = mSeatController != null && mSeatController.getMineMicSeatPosition() == 0;
        if (mOrderSkillPort || mBossNeed == null) {
            mTvOrderDemand.setText("暂无点单需求");
        } else {
            mTvOrderDemand.setText("点单需求：" + mBossNeed.getSkill_name() + "  " + mBossNeed.getRemark());
        }
        // The host with no demand sees only the order button, and the host with a demand sees
        // edit, cancel and complete. Anyone else sees no buttons.
        mTvOrderSet.setVisibility(host && mOrderSkillPort ? View.VISIBLE : View.GONE);
        int manage = host && !mOrderSkillPort ? View.VISIBLE : View.GONE;
        mTvOrderEdit.setVisibility(manage);
        mTvOrderCancel.setVisibility(manage);
        mTvOrderComplete.setVisibility(manage);
    }
}
