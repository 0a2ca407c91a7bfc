/*
 * Shows an alert with a title, a message and a single button. The button has no click action, so
 * tapping it only closes the dialog.
 */
package com.bellenor.live.room.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

/**
 * 相亲房：本轮牵手失败
 */
public class HnRoomBlindFailDialog extends AppCompatDialogFragment {

    public static HnRoomBlindFailDialog newInstance() {
        HnRoomBlindFailDialog dialog = new HnRoomBlindFailDialog();
        // The bundle is empty; it only gives the fragment a non-null getArguments().
        Bundle args = new Bundle();
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle("牵手失败")
                .setMessage("很遗憾，本轮没有牵手成功")
                .setPositiveButton("知道了", null)
                .create();
    }
}
