/*
 * Lists three guard mic seats and reports the picked seat number, together with a "Y" or "N" type
 * taken from isGuard, to the listener set through setOnRadioGuardMicClickListener. What follows,
 * going up directly or opening a guard first, is left to that listener.
 */
package com.bellenor.live.room.dialog.radio;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

/**
 * 电台房：上守护麦（已开通守护直接上麦，否则去开通）
 */
public class HnRoomRadioGuardMicDialog extends AppCompatDialogFragment {

    private String roomId;
    private String hostId;
    private String seat;
    /**
     * The listener receives this as the type string: "Y" when it is true, "N" when it is false.
     */
    private boolean isGuard;

    public static HnRoomRadioGuardMicDialog newInstance(String roomId, String hostId, String seat, boolean isGuard) {
        HnRoomRadioGuardMicDialog dialog = new HnRoomRadioGuardMicDialog();
        dialog.roomId = roomId;
        dialog.hostId = hostId;
        dialog.seat = seat;
        dialog.isGuard = isGuard;
        return dialog;
    }

    private OnRadioGuardMicClickListener mListener;

    public HnRoomRadioGuardMicDialog setOnRadioGuardMicClickListener(OnRadioGuardMicClickListener listener) {
        mListener = listener;
        return this;
    }

    public interface OnRadioGuardMicClickListener {
        void onClick(int pos, String type);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final String[] items = {"1号守护麦", "2号守护麦", "3号守护麦"};
        return new AlertDialog.Builder(requireContext())
                .setTitle("守护麦")
                .setItems(items, (d, which) -> {
                    if (mListener != null) {
                        // The 0-based row plus one is the mic number: tapping the second row gives
                        // pos 2, and with isGuard false the type is "N". Without a listener, a tap
                        // only closes the list.
                        mListener.onClick(which + 1, isGuard ? "Y" : "N");
                    }
                })
                .create();
    }
}
