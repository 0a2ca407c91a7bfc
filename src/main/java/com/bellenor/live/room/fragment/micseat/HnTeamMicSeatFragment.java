package com.bellenor.live.room.fragment.micseat;

import android.os.Bundle;

import com.bellenor.live.room.model.TtEnterRoomMessageModel;

/**
 * 团战房麦位
 */
public class HnTeamMicSeatFragment extends HnNormalMicSeatFragment {

    public static HnTeamMicSeatFragment newInstance(String roomId, TtEnterRoomMessageModel.DBean roomBean, boolean isJoin) {
        Bundle args = new Bundle();
        HnTeamMicSeatFragment fragment = new HnTeamMicSeatFragment();
        args.putString("roomId", roomId);
        args.putParcelable("bean", roomBean);
        args.putBoolean("join", isJoin);
        fragment.setArguments(args);
        return fragment;
    }
}
