/*
 * Forwards the room's guard list to HnRoomRankActivity.luncher with the room id and GUARD_PAGE, so
 * the guard list opens as page 3 of the room rank screen.
 */
package com.bellenor.live.room.activity;

import android.app.Activity;

import com.bellenor.live.room.model.TtEnterRoomMessageModel;
import com.bellenor.live.ui.userrank.activity.HnRoomRankActivity;

/**
 * 守护榜入口：房间的守护榜就是房间榜单 HnRoomRankActivity 的守护页，房间的调用交给它。
 */
public final class HnRoomGuardRankActivity {
    /** The guard page among the room rank's four pages. */
    private static final int GUARD_PAGE = 3;

    /**
     * Holds only a static entry point, so it is never instantiated.
     */
    private HnRoomGuardRankActivity() {
    }

    public static void luncher(Activity activity, String roomId, TtEnterRoomMessageModel.DBean.RoomSeatBean host, int guardTotal) {
        HnRoomRankActivity.luncher(activity, roomId, GUARD_PAGE);
    }
}
