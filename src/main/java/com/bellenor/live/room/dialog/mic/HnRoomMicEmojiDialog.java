package com.bellenor.live.room.dialog.mic;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.hn.library.utils.HnToastUtils;

/**
 * 麦位表情：选择后在自己的麦位上显示
 */
public class HnRoomMicEmojiDialog extends AppCompatDialogFragment {

    private String roomId;

    public static HnRoomMicEmojiDialog newInstance(String roomId) {
        HnRoomMicEmojiDialog dialog = new HnRoomMicEmojiDialog();
        dialog.roomId = roomId;
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final String[] items = {"笑脸", "鼓掌", "比心"};
        return new AlertDialog.Builder(requireContext())
                .setTitle("表情")
                .setItems(items, (d, which) -> {
                    HnToastUtils.showToastShort("上麦后才能发送麦位表情");
                })
                .create();
    }
}
