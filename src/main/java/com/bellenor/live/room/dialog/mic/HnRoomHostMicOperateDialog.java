/*
 * Lists the host-seat actions and passes the tapped one to the listener by position. The timer
 * item's label and the value sent to onTimer both depend on countDown, and the heart-value item
 * appears only when heartFlg is "Y".
 */
package com.bellenor.live.room.dialog.mic;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

/**
 * 主持麦操作：下主持麦、清空心动值、麦位计时
 */
public class HnRoomHostMicOperateDialog extends AppCompatDialogFragment {

    private String heartFlg;
    private int countDown;

    public static HnRoomHostMicOperateDialog newInstance(String heartFlg, int countDown) {
        HnRoomHostMicOperateDialog dialog = new HnRoomHostMicOperateDialog();
        dialog.heartFlg = heartFlg;
        dialog.countDown = countDown;
        return dialog;
    }

    private OnItemClickListener mListener;

    public HnRoomHostMicOperateDialog setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
        return this;
    }

    public interface OnItemClickListener {
        void onDownHostMic();
        void onClearHeartbeat();
        void onTimer(boolean open);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Order is fixed, so position alone picks the action: 0 leaves the host seat, 1 is the
        // timer, and 2 exists only with heart values.
        final String[] items = "Y".equals(heartFlg)
                ? new String[]{"下主持麦", countDown > 0 ? "关闭计时" : "麦位计时", "清空心动值"}
                : new String[]{"下主持麦", countDown > 0 ? "关闭计时" : "麦位计时"};
        return new AlertDialog.Builder(requireContext())
                .setTitle("主持麦")
                .setItems(items, (d, which) -> {
                    // Without a listener a tap only closes the dialog.
                    if (mListener == null) {
                        return;
                    }
                    if (which == 0) {
                        mListener.onDownHostMic();
                    } else if (which == 1) {
                        // true asks to start the timer. For example, countDown 30 shows 关闭计时 and
                        // sends false, while countDown 0 shows 麦位计时 and sends true.
                        mListener.onTimer(countDown <= 0);
                    } else {
                        // Reached only for position 2, which exists only when heartFlg is "Y".
                        mListener.onClearHeartbeat();
                    }
                })
                .create();
    }
}
