package com.bellenor.live.room.dialog.order;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.hn.library.dialogDismissLis.HnOnDialogDismissBean;
import com.hn.library.dialogDismissLis.HnOnDialogDismissListener;

/**
 * 点单房：陪玩申请上麦或下麦
 */
public class HnRoomOrderPlayUserApplyOrDownDialog extends AppCompatDialogFragment {

    private String roomId;
    private boolean apply;

    public static HnRoomOrderPlayUserApplyOrDownDialog newInstance(String roomId, boolean apply) {
        HnRoomOrderPlayUserApplyOrDownDialog dialog = new HnRoomOrderPlayUserApplyOrDownDialog();
        dialog.roomId = roomId;
        dialog.apply = apply;
        return dialog;
    }

    private HnOnDialogDismissListener mListener;

    public HnRoomOrderPlayUserApplyOrDownDialog setOnDismissListener(HnOnDialogDismissListener listener) {
        mListener = listener;
        return this;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final String[] items = {apply ? "申请上麦" : "取消申请"};
        return new AlertDialog.Builder(requireContext())
                .setTitle("点单")
                .setItems(items, (d, which) -> {
                    if (mListener != null) {
                        mListener.onDismiss(new HnOnDialogDismissBean(apply ? "1" : "0", apply ? "Y" : "N"));
                    }
                })
                .create();
    }
}
