package com.bellenor.live.room.fragment.pk;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bellenor.live.room.entity.HnRoomImPkEntity;
import com.bellenor.live.room.model.TtEnterRoomMessageModel;
import com.bellenor.live.room.model.pk.HnRoomPkRewardModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 房间 PK 区域：双方房间、PK 值、当前阶段（显示在房间的 flPk 中）
 */
public class HnPkNowFragment extends Fragment {

    private HnRoomImPkEntity.DataBean mMessage;
    private TextView mTvPk;
    private int mStep;
    private String mPkValue = "0";
    private String mHostId;
    private boolean mOpenOtherSound = true;
    private final List<HnRoomPkRewardModel.DataBean.GiftListBean> mRewardList = new ArrayList<>();

    public static HnPkNowFragment newInstence(HnRoomImPkEntity.DataBean message, TtEnterRoomMessageModel.DBean.RoomSeatBean host,
                                              String roomId, String roomName, String roomCover) {
        HnPkNowFragment fragment = new HnPkNowFragment();
        Bundle args = new Bundle();
        args.putString("roomId", roomId);
        args.putString("roomName", roomName);
        args.putString("roomCover", roomCover);
        fragment.setArguments(args);
        fragment.mMessage = message;
        fragment.mHostId = host == null ? "" : host.getUser_id();
        if (message != null) {
            fragment.mStep = message.getRoom_pk_step();
        }
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mTvPk = new TextView(inflater.getContext());
        refresh();
        return mTvPk;
    }

    private void refresh() {
        if (mTvPk != null) {
            mTvPk.setText("PK中 第" + mStep + "阶段 PK值:" + mPkValue);
        }
    }

    public void setMessage(HnRoomImPkEntity.DataBean message) {
        mMessage = message;
        if (message != null) {
            mStep = message.getRoom_pk_step();
        }
        refresh();
    }

    public HnRoomImPkEntity.DataBean getMessage() {
        return mMessage;
    }

    public void setHostId(String hostId, boolean self) {
        mHostId = hostId;
    }

    public void setmRewardList(List<HnRoomPkRewardModel.DataBean.GiftListBean> list) {
        mRewardList.clear();
        if (list != null) {
            mRewardList.addAll(list);
        }
    }

    public void skipStep(int step) {
        mStep = step;
        refresh();
    }

    public int getStep() {
        return mStep;
    }

    public void setHeartStep(int step) {
        mStep = step;
        refresh();
    }

    public void pkValueChange(String pkValue, boolean mine) {
        mPkValue = pkValue;
        refresh();
    }

    public void updateConsumeAvatar(String mine, String other) {
    }

    public void showOpenOtherSoundState(boolean open) {
        mOpenOtherSound = open;
    }

    /**
     * 申请提前结束 PK（本方）
     */
    public void showApplyDialog() {
    }

    /**
     * 对方申请提前结束 PK
     */
    public void otherShowApplyDialog() {
    }
}
