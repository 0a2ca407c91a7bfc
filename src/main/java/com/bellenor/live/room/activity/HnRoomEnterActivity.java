package com.bellenor.live.room.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 进房入口：所有"进入房间"都经过这里，再打开房间页 HnRoomActivity。
 */
public class HnRoomEnterActivity extends AppCompatActivity {

    /**
     * @param roomId       房间id
     * @param needPwd      是否需要输入房间密码
     * @param roomUserId   房主id
     * @param inviteUserId 邀请人id
     */
    public static void luncher(Context context, String roomId, boolean needPwd, String roomUserId, String inviteUserId) {
        if (context == null || TextUtils.isEmpty(roomId)) {
            return;
        }
        Intent intent = new Intent(context, HnRoomEnterActivity.class)
                .putExtra("roomId", roomId)
                .putExtra("needPwd", needPwd)
                .putExtra("roomUserId", roomUserId)
                .putExtra("inviteUserId", inviteUserId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Same as {@link #luncher(Context, String, boolean, String, String)}; switchRoom marks an entry
     * made from inside another room (the exit-recommend list), which the room page reads as
     * "leave the current room first".
     */
    public static void luncher(Context context, String roomId, boolean needPwd, String roomUserId, String inviteUserId, boolean switchRoom) {
        if (context == null || TextUtils.isEmpty(roomId)) {
            return;
        }
        Intent intent = new Intent(context, HnRoomEnterActivity.class)
                .putExtra("roomId", roomId)
                .putExtra("needPwd", needPwd)
                .putExtra("roomUserId", roomUserId)
                .putExtra("inviteUserId", inviteUserId)
                .putExtra("switchRoom", switchRoom);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Entry from a tracked place (home list, banner, recommend): trackTag names where the user came
     * from and goes to the room page as the extra "trackTag"; the other arguments are those of
     * {@link #luncher(Context, String, boolean, String, String)}.
     */
    public static void actionStart(Activity activity, String trackTag, String roomId, boolean needPwd, String roomUserId, String inviteUserId) {
        if (activity == null || TextUtils.isEmpty(roomId)) {
            return;
        }
        Intent intent = new Intent(activity, HnRoomEnterActivity.class)
                .putExtra("roomId", roomId)
                .putExtra("needPwd", needPwd)
                .putExtra("roomUserId", roomUserId)
                .putExtra("inviteUserId", inviteUserId)
                .putExtra("trackTag", trackTag);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 带着同样的参数进入房间页，自身关闭
        startActivity(new Intent(this, HnRoomActivity.class).putExtras(getIntent()));
        finish();
    }
}
