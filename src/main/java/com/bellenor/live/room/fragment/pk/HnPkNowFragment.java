package com.bellenor.live.room.fragment.pk;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bellenor.live.R;
import com.bellenor.live.room.dialog.pk.HnRoomPkRuleDialog;
import com.bellenor.live.room.entity.HnRoomImPkEntity;
import com.bellenor.live.room.model.TtEnterRoomMessageModel;
import com.bellenor.live.room.model.pk.HnRoomPkRewardModel;
import com.hn.library.config.NetConstant;
import com.hn.library.utils.HnDateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 房间 PK 区域：双方房间、PK 值、剩余时间（显示在房间的 flPk 中）；规则打开 HnRoomPkRuleDialog
 */
public class HnPkNowFragment extends Fragment {

    private HnRoomImPkEntity.DataBean mMessage;
    private TextView mTvMyName, mTvMyValue, mTvOtherName, mTvOtherValue, mTvTime;
    private int mStep;
    private String mMyValue = "0";
    private String mOtherValue = "0";
    private String mHostId;
    private boolean mOpenOtherSound = true;
    private CountDownTimer mTimer;
    private final List<HnRoomPkRewardModel.DataBean.GiftListBean> mRewardList = new ArrayList<>();

    public static HnPkNowFragment newInstence(HnRoomImPkEntity.DataBean message, TtEnterRoomMessageModel.DBean.RoomSeatBean host,
                                              String roomId, String roomName, String roomCover) {
        HnPkNowFragment fragment = new HnPkNowFragment();
        Bundle args = new Bundle();
        args.putString("roomId", roomId);
        args.putString("roomName", roomName);
        args.putString("roomCover", roomCover);
        fragment.setArguments(args);
        fragment.mHostId = host == null ? "" : host.getUser_id();
        fragment.setMessage(message);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_room_pk_now, container, false);
        mTvMyName = view.findViewById(R.id.mTvPkMyName);
        mTvMyValue = view.findViewById(R.id.mTvPkMyValue);
        mTvOtherName = view.findViewById(R.id.mTvPkOtherName);
        mTvOtherValue = view.findViewById(R.id.mTvPkOtherValue);
        mTvTime = view.findViewById(R.id.mTvPkTime);
        view.findViewById(R.id.mTvPkRule).setOnClickListener(v ->
                HnRoomPkRuleDialog.newInstance(NetConstant.getWebHttpUrl() + "/cdn/pk_rule.html")
                        .show(getChildFragmentManager(), "pkRule"));
        mTvMyName.setText(getArguments().getString("roomName"));
        refresh();
        startTimer();
        return view;
    }

    private void refresh() {
        if (mTvMyValue == null) {
            return;
        }
        if (mMessage != null) {
            mTvOtherName.setText(mMessage.getPk_room_name());
        }
        mTvMyValue.setText(mMyValue);
        mTvOtherValue.setText(mOtherValue);
    }

    private void startTimer() {
        if (mTvTime == null || mMessage == null) {
            return;
        }
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new CountDownTimer(mMessage.getPk_duration() * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTvTime.setText(HnDateUtils.getMinute(millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                mTvTime.setText(HnDateUtils.getMinute(0));
            }
        }.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    public void setMessage(HnRoomImPkEntity.DataBean message) {
        mMessage = message;
        if (message != null) {
            mStep = message.getRoom_pk_step();
            mMyValue = message.getMy_value();
            mOtherValue = message.getPk_value();
        }
        refresh();
        startTimer();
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
    }

    public int getStep() {
        return mStep;
    }

    public void setHeartStep(int step) {
        mStep = step;
    }

    /** 一方的 PK 值变化：mine 为本房间，否则为对方房间 */
    public void pkValueChange(String pkValue, boolean mine) {
        if (mine) {
            mMyValue = pkValue;
        } else {
            mOtherValue = pkValue;
        }
        if (mMessage != null) {
            mMessage.setMy_value(mMyValue);
            mMessage.setPk_value(mOtherValue);
        }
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
