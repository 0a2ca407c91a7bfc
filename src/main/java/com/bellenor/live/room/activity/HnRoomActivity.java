package com.bellenor.live.room.activity;

import android.os.Bundle;

import com.hn.library.base.BaseActivity;
import com.bellenor.live.R;

/**
 * 语音房间页（由 HnRoomEnterActivity 打开，extra "roomId"）。打开期间 HnAppManager 中能找到它，
 * ForegroundCallbacks 据此不在其他页面显示房间浮窗。
 */
public class HnRoomActivity extends BaseActivity {

    @Override
    public int getContentViewId() {
        return R.layout.appmore_activity_room_host;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowTitleBar(false);
        setSwipeBackEnable(false);
    }

    @Override
    public void getInitData() {

    }
}
