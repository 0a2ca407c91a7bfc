/*
 * Asks which team to join and reports the first seat number of that team to the listener set
 * through setOnItemClickListener; no seat is taken here.
 */
package com.bellenor.live.room.dialog.team;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

/**
 * 团战房：选择加入的队伍（红队 1-4 号麦，蓝队 5-8 号麦）
 */
public class HnRoomTeamApplyMicDialog extends AppCompatDialogFragment {


    public static HnRoomTeamApplyMicDialog newInstance() {
        HnRoomTeamApplyMicDialog dialog = new HnRoomTeamApplyMicDialog();
        return dialog;
    }

    private OnItemClickListener mListener;

    public HnRoomTeamApplyMicDialog setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
        return this;
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final String[] items = {"加入红队", "加入蓝队"};
        return new AlertDialog.Builder(requireContext())
                .setTitle("选择队伍")
                .setItems(items, (d, which) -> {
                    if (mListener != null) {
                        // Row 0 (red) maps to seat 1 and row 1 (blue) to seat 5, the first seat of
                        // each team, so the listener receives a seat number rather than a row
                        // index. Without a listener, a tap just closes the list.
                        mListener.onClick(which == 0 ? 1 : 5);
                    }
                })
                .create();
    }
}
