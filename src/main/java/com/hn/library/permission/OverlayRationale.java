/*
 * Asks before the overlay (draw over other apps) request goes on. The user's choice goes to the
 * listener through rationale() and also drives the request's executor.
 */
package com.hn.library.permission;

import android.content.Context;

import com.hn.library.dialog.CommDialog;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

public class OverlayRationale implements Rationale<Void> {

    private HnCheckPermissionUtil.OnCheckPermissionListener mListener;

    public OverlayRationale(HnCheckPermissionUtil.OnCheckPermissionListener listener) {
        mListener = listener;
    }


    @Override
    public void showRationale(Context context, Void data, final RequestExecutor executor) {
        CommDialog.newInstance(context)
        .setClickListen(new CommDialog.TwoSelDialog(){


            @Override
            public void leftClick() {
                if(mListener != null){
                    // The listener hears about the refusal before the request is cancelled.
                    mListener.rationale(false);
                }
                executor.cancel();
            }

            @Override
            public void rightClick() {
                if(mListener != null){
                    // Reported before execute(), which carries on with the overlay request.
                    mListener.rationale(true);
                }
                executor.execute();
            }
        }).setCanceledOnOutside(false).setContent("开启显示悬浮窗权限").showDialog();
    }
}
