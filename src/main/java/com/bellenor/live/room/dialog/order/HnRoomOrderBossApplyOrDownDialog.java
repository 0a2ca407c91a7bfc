/*
 * Boss-mic apply-or-leave variant of the shared dialog. The listener set here receives the base's
 * ("1", "Y") or ("0", "N") bean.
 */
package com.bellenor.live.room.dialog.order;

import com.hn.library.dialogDismissLis.HnOnDialogDismissListener;

/**
 * 点单房：老板麦申请或下麦
 */
public class HnRoomOrderBossApplyOrDownDialog extends HnRoomOrderApplyDialog {

    public static HnRoomOrderBossApplyOrDownDialog newInstance(String roomId, boolean apply) {
        return init(new HnRoomOrderBossApplyOrDownDialog(), roomId, apply);
    }

    public HnRoomOrderBossApplyOrDownDialog setOnDismissListener(HnOnDialogDismissListener listener) {
        mListener = listener;
        return this;
    }
}
