/*
 * Play-user apply-or-leave variant of the shared apply dialog. setOnDismissListener stores the
 * listener that gets the base's ("1", "Y") or ("0", "N") bean.
 */
package com.bellenor.live.room.dialog.order;

import com.hn.library.dialogDismissLis.HnOnDialogDismissListener;

/**
 * 点单房：陪玩申请上麦或下麦
 */
public class HnRoomOrderPlayUserApplyOrDownDialog extends HnRoomOrderApplyDialog {

    public static HnRoomOrderPlayUserApplyOrDownDialog newInstance(String roomId, boolean apply) {
        return init(new HnRoomOrderPlayUserApplyOrDownDialog(), roomId, apply);
    }

    public HnRoomOrderPlayUserApplyOrDownDialog setOnDismissListener(HnOnDialogDismissListener listener) {
        mListener = listener;
        return this;
    }
}
