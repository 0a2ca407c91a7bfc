/*
 * Explains the install-packages permission in a two-button dialog and lets the user decide whether
 * AndPermission goes on with the request.
 */
package com.hn.library.permission;

import android.content.Context;

import com.hn.library.R;
import com.hn.library.dialog.CommDialog;
import com.hn.library.utils.HnUiUtils;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import java.io.File;

/**
 * <p>解释类</p>
 * <p/>
 */
public class InstallRationale implements Rationale<File> {

    @Override
    public void showRationale(Context context, File data, final RequestExecutor executor) {

        CommDialog.newInstance(context)
        .setClickListen(new CommDialog.TwoSelDialog(){


            @Override
            public void leftClick() {
                // Cancel ends the request without going to the install permission screen.
                executor.cancel();
            }

            @Override
            public void rightClick() {
                executor.execute();
            }
        }).setContent(HnUiUtils.getString(R.string.install_apk_permission)).showDialog();
    }
}
