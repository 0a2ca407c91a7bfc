/*
 * Offers a single choice to enter another room from the heat ranking. When it is tapped, the room
 * id given to getInstance goes to the listener, which does the actual entering.
 */
package com.bellenor.live.room.dialog.roomhotrank;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

/**
 * 热度榜：点击其他房间进入
 */
public class HnRoomFreeGiftRankDialog extends AppCompatDialogFragment {

    /**
     * This is handed to the listener unchanged and never checked, so a null id reaches onEnter as
     * null.
     */
    private String roomId;

    public static HnRoomFreeGiftRankDialog getInstance(String roomId) {
        HnRoomFreeGiftRankDialog dialog = new HnRoomFreeGiftRankDialog();
        dialog.roomId = roomId;
        return dialog;
    }

    private OnEnterOtherRoomListener mListener;

    public HnRoomFreeGiftRankDialog setOnEnterOtherRoomListener(OnEnterOtherRoomListener listener) {
        mListener = listener;
        return this;
    }

    public interface OnEnterOtherRoomListener {
        void onEnter(String roomId);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final String[] items = {"进入榜首房间"};
        return new AlertDialog.Builder(requireContext())
                .setTitle("热度榜")
                .setItems(items, (d, which) -> {
                    if (mListener != null) {
                        // There is only one row, so every tap reports the same roomId whatever the
                        // value of which.
                        mListener.onEnter(roomId);
                    }
                })
                .create();
    }
}
