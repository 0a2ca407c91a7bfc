/*
 * Shows the PK result with the parent dialog's screen and arguments, and adds one hook. The
 * listener set through setOnPkResultDismiss runs after the parent's own dismiss handling.
 */
package com.bellenor.live.live.dialog.pk;

import android.content.DialogInterface;

import androidx.annotation.NonNull;

import com.bellenor.live.room.dialog.pk.HnRoomPkResultDialog;

/**
 * PK 结束：显示本场胜负（房间PK结果的界面），关闭后回调（房间再展示 PK 奖励）
 */
public class HnLiveRoomPkResultDialog extends HnRoomPkResultDialog {

    public static HnLiveRoomPkResultDialog newInstance(String winId, String roomId, String pkRoomId, String cover) {
        HnLiveRoomPkResultDialog dialog = new HnLiveRoomPkResultDialog();
        // args comes from the parent, so this dialog takes the same four values and differs only
        // in the dismiss hook.
        dialog.setArguments(args(winId, roomId, pkRoomId, cover));
        return dialog;
    }

    private OnPkResultDismiss mOnPkResultDismiss;

    public HnLiveRoomPkResultDialog setOnPkResultDismiss(OnPkResultDismiss listener) {
        mOnPkResultDismiss = listener;
        return this;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs on every dismiss, whether by the user or by code, and is skipped when no listener
        // was set.
        if (mOnPkResultDismiss != null) {
            mOnPkResultDismiss.dismiss();
        }
    }

    public interface OnPkResultDismiss {
        void dismiss();
    }
}
