/*
 * Lists the seat actions for a seat and passes the tapped one to the listener by position. Labels
 * depend on the seat's open flag, on countDown and on heartFlg; the last decides whether a fourth
 * item exists.
 */
package com.bellenor.live.room.dialog.mic;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

/**
 * 麦位操作（房主/管理员点空麦位或自己的麦位）：锁麦/解锁、抱人上麦、麦位计时、清空心动值
 */
public class HnRoomMicOperateDialog extends AppCompatDialogFragment {

    private String openFlg;
    private String heartFlg;
    private int countDown;

    public static HnRoomMicOperateDialog newInstance(String openFlg, String heartFlg, int countDown) {
        HnRoomMicOperateDialog dialog = new HnRoomMicOperateDialog();
        dialog.openFlg = openFlg;
        dialog.heartFlg = heartFlg;
        dialog.countDown = countDown;
        return dialog;
    }

    private OnItemClickListener mListener;

    public HnRoomMicOperateDialog setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
        return this;
    }

    public interface OnItemClickListener {
        void onTimer(boolean open);
        void onClearHeartbeat();
        void onClick(boolean open, boolean last);
    }

    /**
     * Same as the three-value factory; boss plays no part in the dialog.
     */
    public static HnRoomMicOperateDialog newInstance(String openFlg, String heartFlg, int countDown, boolean boss) {
        return newInstance(openFlg, heartFlg, countDown);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Only "N" counts as locked; null or any other value is treated as open and offers 锁麦.
        final boolean open = !"N".equals(openFlg);
        // Position 0 is lock or unlock, 1 pulls a user onto the seat, 2 is the timer, and 3 exists
        // only when heartFlg is "Y".
        final String[] items = "Y".equals(heartFlg)
                ? new String[]{open ? "锁麦" : "解锁", "抱人上麦", countDown > 0 ? "关闭计时" : "麦位计时", "清空心动值"}
                : new String[]{open ? "锁麦" : "解锁", "抱人上麦", countDown > 0 ? "关闭计时" : "麦位计时"};
        return new AlertDialog.Builder(requireContext())
                .setTitle("麦位操作")
                .setItems(items, (d, which) -> {
                    if (mListener == null) {
                        return;
                    }
                    if (which == 0) {
                        // 第一个参数 true 为锁麦类操作；last 为 true 时麦位已关，确认后打开
                        mListener.onClick(true, !open);
                    } else if (which == 1) {
                        // false marks the pull-onto-seat action, and last is then always false.
                        mListener.onClick(false, false);
                    } else if (which == 2) {
                        // true asks to start the timer: countDown 0 or less shows 麦位计时 and sends
                        // true, a positive value shows 关闭计时 and sends false.
                        mListener.onTimer(countDown <= 0);
                    } else {
                        // Reached only for position 3, present only with heart values.
                        mListener.onClearHeartbeat();
                    }
                })
                .create();
    }
}
