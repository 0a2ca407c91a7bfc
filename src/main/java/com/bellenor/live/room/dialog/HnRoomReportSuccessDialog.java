/*
 * Shows a fixed-size centered dialog with the report-success layout. newInstance hands out one
 * shared static instance, created on the first call and given fresh empty arguments on each call;
 * onCancel and dialogDismiss clear it so the next call builds a new one. show removes the fragment
 * from the manager, then adds it again under a fixed tag, and only prints any exception thrown
 * there.
 */
package com.bellenor.live.room.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

import com.hn.library.base.BaseActivity;
import com.hn.library.utils.HnDimenUtil;
import com.bellenor.live.R;

public class HnRoomReportSuccessDialog extends AppCompatDialogFragment {

    private static HnRoomReportSuccessDialog sDialog;
    private BaseActivity mActivity;

    public static HnRoomReportSuccessDialog newInstance() {
        Bundle args = new Bundle();
        if (sDialog == null) {
            sDialog = new HnRoomReportSuccessDialog();
        }
        sDialog.setArguments(args);
        return sDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity must be a BaseActivity or this cast throws; onCreateDialog inflates
        // its layout and sizes it with this activity.
        mActivity = (BaseActivity) this.getActivity();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View children = View.inflate(mActivity, R.layout.dialog_room_report_success, null);

        Dialog dialog = new Dialog(mActivity, R.style.PXDialog);
        dialog.setContentView(children);
        // Outside taps do not close the dialog, but back still cancels it, which reaches onCancel.
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        // The window is 160 by 136 dp, converted to pixels for the layout params.
        lp.width = HnDimenUtil.dp2px(mActivity, 160);
        lp.height = HnDimenUtil.dp2px(mActivity, 136);
        window.setAttributes(lp);
        return dialog;
    }

    private void dialogDismiss() {
        if (sDialog != null) {
            sDialog.dismiss();
            sDialog = null;
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Clears the shared instance so that a later newInstance creates a fresh fragment.
        sDialog = null;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Removing first lets the shared instance be shown again without being added twice,
            // and the tag argument is replaced by a fixed one.
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
            super.show(manager, "reportSuccess");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
