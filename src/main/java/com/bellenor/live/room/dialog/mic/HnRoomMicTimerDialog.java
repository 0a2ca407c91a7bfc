/*
 * Offers four countdown lengths and hands the chosen one to an OnItemTimeClickListener as its list
 * position plus the matching duration in seconds. The dialog starts no timer itself, and a tap
 * with no listener set does nothing.
 */
package com.bellenor.live.room.dialog.mic;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

/**
 * 麦位计时：选择倒计时时长
 */
public class HnRoomMicTimerDialog extends AppCompatDialogFragment {


    public static HnRoomMicTimerDialog newInstance() {
        HnRoomMicTimerDialog dialog = new HnRoomMicTimerDialog();
        return dialog;
    }

    private OnItemTimeClickListener mListener;

    public HnRoomMicTimerDialog setOnItemTimeClickListener(OnItemTimeClickListener listener) {
        mListener = listener;
        return this;
    }

    public interface OnItemTimeClickListener {
        void onClick(int position, String time);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final String[] items = {"1分钟", "3分钟", "5分钟", "10分钟"};
        // Matched to items by index: tapping position 2 sends "300". Both arrays must therefore
        // keep the same length and order.
        final String[] seconds = {"60", "180", "300", "600"};
        return new AlertDialog.Builder(requireContext())
                .setTitle("麦位计时")
                .setItems(items, (d, which) -> {
                    if (mListener != null) {
                        mListener.onClick(which, seconds[which]);
                    }
                })
                .create();
    }
}
