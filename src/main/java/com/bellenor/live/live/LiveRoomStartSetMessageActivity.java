/*
 * Reuses the parent room-settings screen with its own title and button text, and turns a
 * successful save into entering the room as its host. luncher opens it with the room id and an
 * optional flag that shows a toast on open. onSaved then launches HnRoomEnterActivity with the
 * current user's id and finishes this screen in every case.
 */
package com.bellenor.live.live;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.hn.library.control.HnUserControl;
import com.hn.library.utils.HnToastUtils;
import com.bellenor.live.R;
import com.bellenor.live.room.activity.HnRoomEnterActivity;
import com.bellenor.live.room.activity.HnRoomSetMessageActivity;

/**
 * 开播设置：设置直播间标题后开始直播（进入自己的直播间）。
 */
public class LiveRoomStartSetMessageActivity extends HnRoomSetMessageActivity {

    private static final String EXTRA_FROM_CERTIFICATION = "fromCertification";

    public static void luncher(Context context, String roomId) {
        // This is the default path, which opens the screen without the certification toast.
        luncher(context, roomId, false);
    }

    /**
     * @param fromCertification 由“主播认证通过”的系统消息打开
     */
    public static void luncher(Context context, String roomId, boolean fromCertification) {
        context.startActivity(new Intent(context, LiveRoomStartSetMessageActivity.class)
                .putExtra(EXTRA_ROOM_ID, roomId)
                .putExtra(EXTRA_FROM_CERTIFICATION, fromCertification));
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        super.onCreateNew(savedInstanceState);
        // The flag defaults to false, so intents built without it show no toast.
        if (getIntent().getBooleanExtra(EXTRA_FROM_CERTIFICATION, false)) {
            HnToastUtils.showCenterToast(getString(R.string.minea_live_cert_passed));
        }
    }

    @Override
    protected String getScreenTitle() {
        return getString(R.string.minea_live_set_title);
    }

    @Override
    protected String getSubmitText() {
        return getString(R.string.minea_room_start_live);
    }

    @Override
    protected void onSaved(String roomId) {
        // An empty id skips entering the room, but the screen still closes.
        if (!TextUtils.isEmpty(roomId)) {
            HnRoomEnterActivity.luncher(this, roomId, false, HnUserControl.getInstance().getUserId(), null);
        }
        finish();
    }
}
