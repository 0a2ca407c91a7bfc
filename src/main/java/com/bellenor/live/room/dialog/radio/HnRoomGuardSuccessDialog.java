/*
 * Congratulates the user on becoming a guard, putting the level set through setGuardLv into the
 * message of a plain AlertDialog.
 */
package com.bellenor.live.room.dialog.radio;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

/**
 * 电台房：开通守护成功
 */
public class HnRoomGuardSuccessDialog extends AppCompatDialogFragment {

    public static HnRoomGuardSuccessDialog newInstance() {
        HnRoomGuardSuccessDialog dialog = new HnRoomGuardSuccessDialog();
        Bundle args = new Bundle();
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * This is read only when onCreateDialog builds the message, so setGuardLv must be called
     * before show; if it is never set, the message shows level 0.
     */
    private int mGuardLv;

    public void setGuardLv(int guardLv) {
        mGuardLv = guardLv;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The positive button has no listener, so tapping it only dismisses the dialog.
        return new AlertDialog.Builder(requireContext())
                .setTitle("开通成功")
                .setMessage("恭喜成为" + mGuardLv + "级守护")
                .setPositiveButton("知道了", null)
                .create();
    }
}
