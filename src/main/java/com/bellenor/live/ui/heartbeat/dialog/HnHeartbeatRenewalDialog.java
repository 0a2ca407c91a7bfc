/*
 * Builds a one-button renewal notice from the arguments set in getInstance, and show adds it under
 * the fixed tag "renewalDialog". Title and time are read back in onCreateDialog, so they survive
 * the fragment being recreated.
 */
package com.bellenor.live.ui.heartbeat.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

import com.bellenor.live.R;

/**
 * 续费成功: the renewal notice of a call, with the time it added ("30分钟").
 */
public class HnHeartbeatRenewalDialog extends AppCompatDialogFragment {

    public static HnHeartbeatRenewalDialog getInstance(boolean isSuper, String title, String time) {
        HnHeartbeatRenewalDialog dialog = new HnHeartbeatRenewalDialog();
        Bundle args = new Bundle();
        args.putBoolean("isSuper", isSuper);
        args.putString("title", title);
        args.putString("time", time);
        dialog.setArguments(args);
        return dialog;
    }

    public void show(FragmentManager manager) {
        show(manager, "renewalDialog");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        // An empty or missing title falls back to the default renewal string.
        String title = args.getString("title");
        // The time is put into heartbeat_h7_renewed_time, for example "30分钟"; with no time the
        // dialog gets no message at all.
        String time = args.getString("time");
        // The single button has no listener, so pressing it only closes the dialog.
        return new AlertDialog.Builder(requireContext())
                .setTitle(TextUtils.isEmpty(title) ? getString(R.string.chat_h7_call_renewed) : title)
                .setMessage(TextUtils.isEmpty(time) ? null : getString(R.string.heartbeat_h7_renewed_time, time))
                .setPositiveButton(R.string.heartbeat_h7_ok, null)
                .create();
    }
}
