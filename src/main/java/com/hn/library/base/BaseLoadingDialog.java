/*
 * Holds one app-wide loading dialog that any activity can show or hide, with the single instance
 * created lazily on the first getInstance call. Each showDoing discards the previous dialog and
 * builds a new one for the given activity.
 */
package com.hn.library.base;

import android.app.Activity;
import android.content.DialogInterface;
import android.util.Log;

import com.hn.library.control.HnUserControl;
import com.hn.library.dialog.HnLoadingDialog;
import com.hn.library.utils.HnUtils;

public class BaseLoadingDialog {
    private HnLoadingDialog mLoadingDialog;

    private static BaseLoadingDialog mLoading;

    public static BaseLoadingDialog getInstance() {
        if (mLoading == null) {
            // Locks on HnUserControl.class; the second null check stops two threads from each
            // creating an instance.
            synchronized (HnUserControl.class) {
                if (mLoading == null) {
                    mLoading = new BaseLoadingDialog();
                }
            }
        }
        return mLoading;
    }

    //显示对话框
    public void showDoing(Activity mActivity, String hint, final DialogInterface.OnCancelListener listener) {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        try {
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                // The old dialog's cancel listener is detached before it is dismissed.
                mLoadingDialog.setOnCancelListener(null);
                mLoadingDialog.dismiss();
            }
            if (mLoadingDialog != null) {
                mLoadingDialog = null;
            }
            mLoadingDialog = HnUtils.progressLoading(mActivity, hint, listener);
            mLoadingDialog.show();
        } catch (Exception e) {
            // Errors while building or showing the dialog are swallowed.
            Log.e("", "");
        }
    }


    //隐藏对方框
    public void done() {
        // A dialog that is not showing keeps its reference; a showing one loses its listener, is
        // dismissed and is released.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.setOnCancelListener(null);
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }

}
