/*
 * Tells the user the team battle ended in a draw, with a fixed message and one button that only
 * dismisses.
 */
package com.bellenor.live.room.dialog.team;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

/**
 * 团战结束：平局
 */
public class HnRoomTeamDogfallDialog extends AppCompatDialogFragment {

    public static HnRoomTeamDogfallDialog newInstance() {
        HnRoomTeamDogfallDialog dialog = new HnRoomTeamDogfallDialog();
        Bundle args = new Bundle();
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Forwards straight to DialogFragment.show; the caller can later pass the same tag to
     * findFragmentByTag to find the dialog.
     */
    public void showDialog(androidx.fragment.app.FragmentManager manager, String tag) {
        show(manager, tag);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // No arguments are read, so the empty Bundle set in newInstance carries nothing.
        return new AlertDialog.Builder(requireContext())
                .setTitle("团战结束")
                .setMessage("本场团战平局")
                .setPositiveButton("知道了", null)
                .create();
    }
}
