/*
 * Shows three reverb choices in a list and passes the tapped position to the voice engine
 * singleton; an item tap also closes the dialog. The room id given to the factory is kept on the
 * fragment only.
 */
package com.bellenor.live.room.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.bellenor.live.room.TtZegoInit;

/**
 * 房间音效：选择混响效果，交给语音引擎
 */
public class HnRoomSoundEffectDialog extends AppCompatDialogFragment {

    private String roomId;

    public static HnRoomSoundEffectDialog newInstance(String roomId) {
        HnRoomSoundEffectDialog dialog = new HnRoomSoundEffectDialog();
        dialog.roomId = roomId;
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final String[] items = {"原声", "KTV", "大厅"};
        return new AlertDialog.Builder(requireContext())
                .setTitle("音效")
                .setItems(items, (d, which) -> {
                    // The position 0, 1 or 2 is sent as its decimal string, so the engine's levels
                    // must follow the order of items in the array above.
                    TtZegoInit.getInstance().setSoundEffectLevel(String.valueOf(which));
                })
                .create();
    }
}
