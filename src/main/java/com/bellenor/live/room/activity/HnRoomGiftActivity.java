package com.bellenor.live.room.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bellenor.live.R;

import com.hn.library.base.BaseActivity;

/**
 * 房间的送礼记录（房间号 extra "roomId"）
 */
public class HnRoomGiftActivity extends BaseActivity {

    public static void luncher(Activity activity, String roomId) {
        activity.startActivity(new Intent(activity, HnRoomGiftActivity.class).putExtra("roomId", roomId));
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_room_simple_list;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setTitle("礼物记录");
    }

    @Override
    public void getInitData() {
    }
}
