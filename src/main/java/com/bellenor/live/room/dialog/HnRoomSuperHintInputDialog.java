/*
 * Shows the content of a super admin's reminder in an alert whose single button only closes it.
 * The factory packs all four values into the fragment arguments, so they survive recreation, but
 * the alert reads back only content.
 */
package com.bellenor.live.room.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

/**
 * 超管提醒：超管向房间发出的违规提醒（房间号与内容）
 */
public class HnRoomSuperHintInputDialog extends AppCompatDialogFragment {

    public static HnRoomSuperHintInputDialog newInstance(boolean input, String content, String roomId, String roomNumber) {
        HnRoomSuperHintInputDialog dialog = new HnRoomSuperHintInputDialog();
        Bundle args = new Bundle();
        // String.valueOf stores every value as text, so the flag is kept as "true" or "false" and
        // must be read with getString and compared, not read with getBoolean.
        args.putString("input", String.valueOf(input));
        args.putString("content", String.valueOf(content));
        args.putString("roomId", String.valueOf(roomId));
        args.putString("roomNumber", String.valueOf(roomNumber));
        dialog.setArguments(args);
        return dialog;
    }

    public void show(androidx.fragment.app.FragmentManager manager) {
        // Shows the dialog under the fixed tag "superHint", so a caller needs only a fragment
        // manager and can find the dialog again by that tag.
        show(manager, "superHint");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle("超管提醒")
                .setMessage(getArguments().getString("content"))
                .setPositiveButton("知道了", null)
                .create();
    }
}
