package com.bellenor.live.room.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

/**
 * 冠名：房间冠名说明与确认
 */
public class HnRoomCamptionDialog extends AppCompatDialogFragment {

    private String roomId;

    public static HnRoomCamptionDialog newInstance(String roomId) {
        HnRoomCamptionDialog dialog = new HnRoomCamptionDialog();
        dialog.roomId = roomId;
        return dialog;
    }

    private OnCamptionListener mListener;

    public HnRoomCamptionDialog setOnCamptionListener(OnCamptionListener listener) {
        mListener = listener;
        return this;
    }

    public interface OnCamptionListener {
        void onSureClick();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final String[] items = {"确认冠名"};
        return new AlertDialog.Builder(requireContext())
                .setTitle("房间冠名")
                .setItems(items, (d, which) -> {
                    if (mListener != null) {
                        mListener.onSureClick();
                    }
                })
                .create();
    }
}
