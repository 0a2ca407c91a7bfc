package com.bellenor.live.room.fragment.micseat;

import android.os.Bundle;

import com.bellenor.live.room.model.TtEnterRoomMessageModel;

/**
 * 点单房麦位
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

    /** 是否在点单（技能）入口状态 */
    private boolean mOrderSkillPort;
    /** 老板的需求 */
    private TtEnterRoomMessageModel.DBean.OrderDemandBean mBossNeed;

    /**
     * 主持麦变化后刷新老板麦/麦位头像
     */
    public void changeOrderBossHeader() {
        if (mMicAdapter != null) {
            mMicAdapter.notifyDataSetChanged();
        }
    }

    public void setOrderSkillPort(boolean orderSkillPort) {
        mOrderSkillPort = orderSkillPort;
    }

    public void setBossNeedInfo(TtEnterRoomMessageModel.DBean.OrderDemandBean bossNeed) {
        mBossNeed = bossNeed;
        if (mRoomBean != null) {
            mRoomBean.setOrder_demand(bossNeed);
        }
    }
}
