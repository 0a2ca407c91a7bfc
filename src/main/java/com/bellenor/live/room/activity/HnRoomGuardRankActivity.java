package com.bellenor.live.room.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bellenor.live.R;
import com.bellenor.live.room.model.TtEnterRoomMessageModel;
import com.hn.library.base.BaseActivity;

/**
 * 主持的守护榜（房间号 extra "roomId"）
 */
public class HnRoomGuardRankActivity extends BaseActivity {

    public static void luncher(Activity activity, String roomId, TtEnterRoomMessageModel.DBean.RoomSeatBean host, int guardTotal) {
        activity.startActivity(new Intent(activity, HnRoomGuardRankActivity.class).putExtra("roomId", roomId).putExtra("guardTotal", guardTotal));
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_room_simple_list;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setTitle("守护榜");
    }

    @Override
    public void getInitData() {
    }
}
