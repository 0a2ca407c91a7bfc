/*
 * Lists three guard levels and hands the chosen level, together with the seat position, to the
 * listener; the dialog itself makes no request. newInstance stores the values as plain fields, and
 * the listener is attached by chaining setOnRadioGuardBuyClickListener onto the new instance.
 */
package com.bellenor.live.room.dialog.radio;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.bellenor.live.room.model.TtEnterRoomMessageModel;

/**
 * 电台房：开通主持守护
 */
public class HnRoomRadioGuardBuyDialog extends AppCompatDialogFragment {

    private String roomId;
    /**
     * The seat position, which the listener receives as a string in micPos.
     */
    private int pos;
    private TtEnterRoomMessageModel.DBean.RoomSeatBean host;

    public static HnRoomRadioGuardBuyDialog newInstance(String roomId, int pos, TtEnterRoomMessageModel.DBean.RoomSeatBean host) {
        HnRoomRadioGuardBuyDialog dialog = new HnRoomRadioGuardBuyDialog();
        dialog.roomId = roomId;
        dialog.pos = pos;
        dialog.host = host;
        return dialog;
    }

    private OnRadioGuardBuyClickListener mListener;

    /**
     * Returns this so the call can be chained between newInstance and show.
     */
    public HnRoomRadioGuardBuyDialog setOnRadioGuardBuyClickListener(OnRadioGuardBuyClickListener listener) {
        mListener = listener;
        return this;
    }

    public interface OnRadioGuardBuyClickListener {
        void onClick(int guardLv, String micPos);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final String[] items = {"一级守护", "二级守护", "三级守护"};
        return new AlertDialog.Builder(requireContext())
                .setTitle("开通守护")
                .setItems(items, (d, which) -> {
                    if (mListener != null) {
                        // which is the 0-based row, so adding one gives the level: tapping the
                        // third row gives which 2 and guardLv 3, and with pos 0 the listener gets
                        // micPos "0". With no listener set, a tap only closes the list.
                        mListener.onClick(which + 1, String.valueOf(pos));
                    }
                })
                .create();
    }
}
