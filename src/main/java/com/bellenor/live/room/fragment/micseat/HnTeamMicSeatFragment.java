/*
 * Team-battle mic seat screen that swaps in its own layout and adds a red and a blue score label
 * above the seats. initView finds both labels and resets them to zero. teamBattlesValueChange
 * parses the "red,blue" string into them, and teamBattlesFinish goes through the same parser with
 * "0,0".
 */
package com.bellenor.live.room.fragment.micseat;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellenor.live.R;
import com.bellenor.live.room.entity.HnRoomImMsgEntity;
import com.bellenor.live.room.model.TtEnterRoomMessageModel;

/**
 * 团战房麦位：1-4 号麦为红队、5-8 号麦为蓝队，麦位之上是两队的团战值（"红队值,蓝队值"）
 */
public class HnTeamMicSeatFragment extends HnNormalMicSeatFragment {

    private TextView mTvRedValue, mTvBlueValue;

    public static HnTeamMicSeatFragment newInstance(String roomId, TtEnterRoomMessageModel.DBean roomBean, boolean isJoin) {
        Bundle args = new Bundle();
        HnTeamMicSeatFragment fragment = new HnTeamMicSeatFragment();
        args.putString("roomId", roomId);
        args.putParcelable("bean", roomBean);
        args.putBoolean("join", isJoin);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_team_mic_seat;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.initView(inflater, container, savedInstanceState);
        mTvRedValue = mRootView.findViewById(R.id.mTvTeamRedValue);
        mTvBlueValue = mRootView.findViewById(R.id.mTvTeamBlueValue);
        // Both scores read 0 until the first value change arrives.
        teamBattlesValueChange("0,0");
    }

    @Override
    public void teamBattlesValueChange(String value) {
        // Calls made before initView, or with null or empty text, leave the labels untouched.
        if (mTvRedValue == null || TextUtils.isEmpty(value)) {
            return;
        }
        // Example: "12,7" shows "红队 12" and "7 蓝队". Both "12" and "12," leave the blue side at 0,
        // because split drops the trailing empty part.
        String[] values = value.split(",");
        mTvRedValue.setText("红队 " + values[0]);
        mTvBlueValue.setText((values.length > 1 ? values[1] : "0") + " 蓝队");
    }

    /** 一局结束，两队团战值清零 */
    @Override
    public void teamBattlesFinish(HnRoomImMsgEntity model) {
        teamBattlesValueChange("0,0");
    }
}
