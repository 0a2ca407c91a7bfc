package com.bellenor.live.live.dialog.pk;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

/**
 * PK 结束：显示本场胜负，关闭后回调（房间再展示 PK 奖励）
 */
public class HnLiveRoomPkResultDialog extends AppCompatDialogFragment {

    public static HnLiveRoomPkResultDialog newInstance(String winId, String roomId, String pkRoomId, String cover) {
        HnLiveRoomPkResultDialog dialog = new HnLiveRoomPkResultDialog();
        Bundle args = new Bundle();
        args.putString("winId", String.valueOf(winId));
        args.putString("roomId", String.valueOf(roomId));
        args.putString("pkRoomId", String.valueOf(pkRoomId));
        args.putString("cover", String.valueOf(cover));
        dialog.setArguments(args);
        return dialog;
    }

    private OnPkResultDismiss mOnPkResultDismiss;

    public HnLiveRoomPkResultDialog setOnPkResultDismiss(OnPkResultDismiss listener) {
        mOnPkResultDismiss = listener;
        return this;
    }

    @Override
    public void onDismiss(@NonNull android.content.DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mOnPkResultDismiss != null) {
            mOnPkResultDismiss.dismiss();
        }
    }

    public interface OnPkResultDismiss {
        void dismiss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle("PK结束")
                .setMessage(getArguments().getString("roomId").equals(getArguments().getString("winId")) ? "恭喜本房间获得胜利" : ("0".equals(getArguments().getString("winId")) ? "本场PK平局" : "很遗憾，本场PK失败"))
                .setPositiveButton("知道了", null)
                .create();
    }
}
