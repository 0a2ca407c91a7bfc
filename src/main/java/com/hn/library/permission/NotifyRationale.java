/*
 * Rationale for the notification permission: it always reports rationale(true) to the listener,
 * and shows a dialog only when isShowDialog is set. In that dialog the left button cancels the
 * request and the right button continues it.
 */
package com.hn.library.permission;

import android.content.Context;

import com.hn.library.R;
import com.hn.library.dialog.CommDialog;
import com.hn.library.utils.HnUiUtils;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

public class NotifyRationale implements Rationale<Void> {

    private boolean isShowDialog; // 是否显示对话框
    private HnCheckPermissionUtil.OnCheckPermissionListener mListener;

    public NotifyRationale(boolean isShowDialog, HnCheckPermissionUtil.OnCheckPermissionListener listener) {
        this.isShowDialog = isShowDialog;
        mListener = listener;
    }


    @Override
    public void showRationale(Context context, Void data, final RequestExecutor executor) {
        if (mListener != null) {
            // Reported before the dialog and even when no dialog is shown, so true here does not
            // mean the user agreed.
            mListener.rationale(true);
        }
        // When false, this method neither executes nor cancels the request.
        if (isShowDialog) {
            CommDialog.newInstance(context)
            .setClickListen(new CommDialog.TwoSelDialog(){


                @Override
                public void leftClick() {
                    executor.cancel();
                }

                @Override
                public void rightClick() {
                    executor.execute();
                }
            }).setCanceledOnOutside(false).setContent(HnUiUtils.getString(R.string.message_notification_rationale)).showDialog();
        }


    }
}
