package com.bellenor.live.room.dialog.allroom;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

/**
 * 全服喊话：向所有房间发送一条广播
 */
public class HnSendAllRoomDialog extends AppCompatDialogFragment {

    public static HnSendAllRoomDialog newInstance(String roomId) {
        HnSendAllRoomDialog dialog = new HnSendAllRoomDialog();
        Bundle args = new Bundle();
        args.putString("roomId", String.valueOf(roomId));
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle("全服喊话")
                .setMessage("全服喊话需要消耗金币，暂未开放")
                .setPositiveButton("知道了", null)
                .create();
    }
}
