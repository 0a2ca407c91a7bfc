package com.bellenor.live.room.fragment.micseat;

import android.os.Bundle;

import com.bellenor.live.room.model.TtEnterRoomMessageModel;

/**
 * 相亲房麦位
 */
public class HnBlindDateMicSeatFragment extends HnNormalMicSeatFragment {

    public static HnBlindDateMicSeatFragment newInstance(String roomId, TtEnterRoomMessageModel.DBean roomBean, boolean isJoin) {
        Bundle args = new Bundle();
        HnBlindDateMicSeatFragment fragment = new HnBlindDateMicSeatFragment();
        args.putString("roomId", roomId);
        args.putParcelable("bean", roomBean);
        args.putBoolean("join", isJoin);
        fragment.setArguments(args);
        return fragment;
    }
}
