package com.bellenor.live.room.dialog.pk;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.hn.library.utils.HnToastUtils;

/**
 * 房间PK：邀请其他房间进行PK
 */
public class HnRoomPkDialog extends AppCompatDialogFragment {

    private boolean invite;
    private String roomId;

    public static HnRoomPkDialog newInstance(boolean invite, String roomId) {
        HnRoomPkDialog dialog = new HnRoomPkDialog();
        dialog.invite = invite;
        dialog.roomId = roomId;
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final String[] items = {"随机匹配"};
        return new AlertDialog.Builder(requireContext())
                .setTitle("发起PK")
                .setItems(items, (d, which) -> {
                    HnToastUtils.showToastShort("暂无可PK的房间");
                })
                .create();
    }
}
