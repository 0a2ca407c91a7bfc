/*
 * Base for the order-room apply and cancel dialogs. Subclasses configure roomId and apply through
 * init and store mListener. The one-item list then reports the choice: apply true sends
 * HnOnDialogDismissBean("1", "Y"), and false sends ("0", "N").
 */
package com.bellenor.live.room.dialog.order;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.hn.library.dialogDismissLis.HnOnDialogDismissBean;
import com.hn.library.dialogDismissLis.HnOnDialogDismissListener;

/**
 * 点单房：申请上麦/取消申请（老板麦排队、老板麦申请或下麦、陪玩申请上麦或下麦共用）
 */
public abstract class HnRoomOrderApplyDialog extends AppCompatDialogFragment {

    private String roomId;
    private boolean apply;

    protected HnOnDialogDismissListener mListener;

    /**
     * Generic so each subclass's newInstance gets its own type back without a cast.
     */
    static <T extends HnRoomOrderApplyDialog> T init(T dialog, String roomId, boolean apply) {
        HnRoomOrderApplyDialog d = dialog;
        d.roomId = roomId;
        d.apply = apply;
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The item label and the bean values below both follow the same apply flag.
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
