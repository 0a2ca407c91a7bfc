/*
 * Builds a two-button confirm dialog from the texts passed to getInstance. The texts are kept in
 * the arguments bundle and read back in onCreateDialog, so they survive the fragment being
 * recreated. The caller's listener lives only in a field and is told which button was pressed.
 */
package com.bellenor.live.ui.heartbeat.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

/**
 * The call screen's question dialog: a description with a confirm and a cancel button.
 */
public class HnHeartbeatAlertDialog extends AppCompatDialogFragment {

    public Activity mActivity;
    /**
     * Not kept in the arguments, so a recreated dialog has no listener and its buttons only close
     * it.
     */
    private OnConfirmListener mListener;

    public static HnHeartbeatAlertDialog getInstance(String desc, String confirm, String cancel) {
        HnHeartbeatAlertDialog dialog = new HnHeartbeatAlertDialog();
        Bundle args = new Bundle();
        args.putString("desc", desc);
        args.putString("confirm", confirm);
        args.putString("cancel", cancel);
        dialog.setArguments(args);
        return dialog;
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        mListener = listener;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Stored on attach so that callers can reach the hosting activity.
        mActivity = requireActivity();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        return new AlertDialog.Builder(requireContext())
                .setMessage(args.getString("desc"))
                .setPositiveButton(args.getString("confirm"), (d, which) -> {
                    // Pressing either button also closes the dialog, as AlertDialog buttons do,
                    // whether or not a listener is set.
                    if (mListener != null) mListener.onConfirm();
                })
                .setNegativeButton(args.getString("cancel"), (d, which) -> {
                    if (mListener != null) mListener.onCancel();
                })
                .create();
    }

    public interface OnConfirmListener {
        void onConfirm();

        void onCancel();
    }
}
