/*
 * Radio-room mic seat screen that adds only its own factory; all seat behaviour comes from
 * HnNormalMicSeatFragment.
 */
package com.bellenor.live.room.fragment.micseat;

import android.os.Bundle;

import com.bellenor.live.room.model.TtEnterRoomMessageModel;

/**
 * 电台房麦位
 */
public class HnRadioMicSeatFragment extends HnNormalMicSeatFragment {

    /**
     * Packs the room id, room bean and join flag under the keys "roomId", "bean" and "join", the
     * same keys the team variant uses.
     */
    public static HnRadioMicSeatFragment newInstance(String roomId, TtEnterRoomMessageModel.DBean roomBean, boolean isJoin) {
        Bundle args = new Bundle();
        HnRadioMicSeatFragment fragment = new HnRadioMicSeatFragment();
        args.putString("roomId", roomId);
        args.putParcelable("bean", roomBean);
        args.putBoolean("join", isJoin);
        fragment.setArguments(args);
        return fragment;
    }
}
