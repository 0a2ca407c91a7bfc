/*
 * Creates the circle room's seat layout, which is the normal seat grid unchanged. newInstance
 * stores the room id, room bean and join flag under the keys that the normal layout's initView
 * reads.
 */
package com.bellenor.live.room.fragment.micseat;

import android.os.Bundle;

import com.bellenor.live.room.model.TtEnterRoomMessageModel;

/**
 * 圈子房麦位
 */
public class HnCircleMicSeatFragment extends HnNormalMicSeatFragment {

    public static HnCircleMicSeatFragment newInstance(String roomId, TtEnterRoomMessageModel.DBean roomBean, boolean isJoin) {
        Bundle args = new Bundle();
        HnCircleMicSeatFragment fragment = new HnCircleMicSeatFragment();
        args.putString("roomId", roomId);
        args.putParcelable("bean", roomBean);
        args.putBoolean("join", isJoin);
        fragment.setArguments(args);
        return fragment;
    }
}
