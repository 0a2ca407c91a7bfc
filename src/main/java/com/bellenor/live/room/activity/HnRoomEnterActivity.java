/*
 * Shows no layout of its own. It reads the room id, asks for a password first if needPwd is set,
 * and posts the id and password to the detail API. On success it starts HnRoomActivity with its
 * own extras plus the parsed bean and finishes. Codes 10045 and 10046 lead back to the password
 * dialog, and any other failure shows the message and finishes. The static methods only build the
 * entry intent.
 */
package com.bellenor.live.room.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import android.text.InputType;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.bellenor.live.room.model.TtEnterRoomMessageModel;
import com.hn.library.config.NetConstant;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.utils.HnToastUtils;
import com.lzy.okgo.OkGo;

/**
 * 进房入口：所有"进入房间"都经过这里。向服务器取进房数据（/live/room/detail），密码房先输入密码，
 * 服务器校验通过后再打开房间页 HnRoomActivity；密码错误时提示并重新输入。
 */
public class HnRoomEnterActivity extends AppCompatActivity {

    /**
     * @param roomId       房间id
     * @param needPwd      是否需要输入房间密码
     * @param roomUserId   房主id
     * @param inviteUserId 邀请人id
     */
    public static void luncher(Context context, String roomId, boolean needPwd, String roomUserId, String inviteUserId) {
        luncher(context, roomId, needPwd, roomUserId, inviteUserId, false);
    }

    /**
     * Same as {@link #luncher(Context, String, boolean, String, String)}; switchRoom marks an entry
     * made from inside another room (the exit-recommend list), which the room page reads as
     * "leave the current room first".
     */
    public static void luncher(Context context, String roomId, boolean needPwd, String roomUserId, String inviteUserId, boolean switchRoom) {
        // A null context or an empty room id does nothing.
        if (context == null || TextUtils.isEmpty(roomId)) {
            return;
        }
        Intent intent = new Intent(context, HnRoomEnterActivity.class)
                .putExtra("roomId", roomId)
                .putExtra("needPwd", needPwd)
                .putExtra("roomUserId", roomUserId)
                .putExtra("inviteUserId", inviteUserId)
                .putExtra("switchRoom", switchRoom);
        // A context that is not an activity, such as an application context, needs the new-task
        // flag to start an activity.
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
        // Takes an activity, so no new-task flag is added. Unlike luncher, it puts no switchRoom
        // extra.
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

    /** 需要输入房间密码 */
    public static final int CODE_NEED_PASSWORD = 10045;
    /** 房间密码错误 */
    public static final int CODE_PASSWORD_WRONG = 10046;

    private String mRoomId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRoomId = getIntent().getStringExtra("roomId");
        // needPwd only decides whether the dialog comes first. The server still checks the
        // password, and its codes can bring up the dialog even when needPwd was false.
        if (getIntent().getBooleanExtra("needPwd", false)) {
            showPasswordDialog();
        } else {
            enterRoom(null);
        }
    }

    /**
     * 密码房：输入密码后进房，取消则不进入
     */
    private void showPasswordDialog() {
        final EditText input = new EditText(this);
        // Numeric input with password masking, so only digits are typed and they stay hidden.
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        input.setHint("请输入房间密码");
        // Not cancelable, so the page can only move on through one of the two buttons.
        new AlertDialog.Builder(this)
                .setTitle("该房间已上锁")
                .setView(input)
                .setCancelable(false)
                .setNegativeButton("取消", (dialog, which) -> finish())
                .setPositiveButton("进入", (dialog, which) -> {
                    String pwd = input.getText().toString().trim();
                    // An empty entry opens a fresh dialog; the clicked one closes as usual after
                    // its button.
                    if (TextUtils.isEmpty(pwd)) {
                        HnToastUtils.showToastShort("请输入房间密码");
                        showPasswordDialog();
                        return;
                    }
                    enterRoom(pwd);
                })
                .show();
    }

    private void enterRoom(String password) {
        // With no password, an empty string is sent rather than leaving the field out.
        OkGo.<TtEnterRoomMessageModel>post(NetConstant.setHttpUrl("/live/room/detail"))
                .params("room_id", mRoomId)
                .params("room_password", password == null ? "" : password)
                .isMultipart(true)
                .execute(new JsonCallback<TtEnterRoomMessageModel>() {
                    @Override
                    public void onRequestSuccess(TtEnterRoomMessageModel model, String msg) {
                        // Replies that arrive after this page finished are ignored.
                        if (isFinishing()) {
                            return;
                        }
                        // A missing model or d ends the entry with a "房间不存在" toast and no room
                        // page.
                        if (model == null || model.getD() == null) {
                            HnToastUtils.showToastShort("房间不存在");
                            finish();
                            return;
                        }
                        TtEnterRoomMessageModel.DBean bean = model.getD();
                        // The invite user id and the first-join mark are set on the bean before it
                        // is parcelled into the room page intent.
                        bean.setInviteUserId(getIntent().getStringExtra("inviteUserId"));
                        bean.setFirstJoin(true);
                        // putExtras copies every entry extra, such as roomId, trackTag and
                        // switchRoom, onto the room page intent; "bean" and "join" are then added
                        // on top.
                        startActivity(new Intent(HnRoomEnterActivity.this, HnRoomActivity.class)
                                .putExtras(getIntent())
                                .putExtra("bean", bean)
                                .putExtra("join", true));
                        // This page closes once the room page is started, so it never stays
                        // underneath it.
                        finish();
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (isFinishing()) {
                            return;
                        }
                        // 10045 reopens the dialog without a message; 10046 first shows the server
                        // message and then reopens it, and each retry sends a new request.
                        if (code == CODE_NEED_PASSWORD || code == CODE_PASSWORD_WRONG) {
                            if (code == CODE_PASSWORD_WRONG) {
                                HnToastUtils.showToastShort(msg);
                            }
                            showPasswordDialog();
                            return;
                        }
                        HnToastUtils.showToastShort(msg);
                        finish();
                    }
                });
    }
}
