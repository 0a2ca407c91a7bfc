/*
 * Boss-mic queue variant of the shared apply dialog. newInstance configures the base, and
 * setOnItemClickListener stores the listener that receives the apply or cancel bean.
 */
package com.bellenor.live.room.dialog.order;

import com.hn.library.dialogDismissLis.HnOnDialogDismissListener;

/**
 * 点单房：申请/取消老板麦排队
 */
public class HnRoomOrderBossApplyMicDialog extends HnRoomOrderApplyDialog {

    public static HnRoomOrderBossApplyMicDialog newInstance(String roomId, boolean apply) {
        return init(new HnRoomOrderBossApplyMicDialog(), roomId, apply);
    }

    public HnRoomOrderBossApplyMicDialog setOnItemClickListener(HnOnDialogDismissListener listener) {
        mListener = listener;
        return this;
    }
}
