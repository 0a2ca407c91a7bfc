/*
 * Shows a dialog explaining a runtime permission request that is being made again, then resumes or
 * cancels the pending request through the RequestExecutor, depending on which dialog button is
 * pressed. The permissions are turned into readable names by the permission library and inserted
 * one per line into a string resource.
 */
package com.hn.library.permission;

import android.content.Context;
import android.text.TextUtils;

import com.hn.library.R;
import com.hn.library.dialog.CommDialog;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.List;

/**
 * 描述：运行时权限被拒绝过一次后再次申请时的说明对话框。
 * 列出需要的权限名字，左键取消申请，右键继续申请。
 */
public class RuntimeRationale implements Rationale<List<String>> {

    @Override
    public void showRationale(Context context, List<String> permissions, final RequestExecutor executor) {
        List<String> permissionNames = Permission.transformText(context, permissions);
        String message = context.getString(R.string.message_permission_rationale,
                TextUtils.join("\n", permissionNames));
        // Outside taps are turned off, so the dialog cannot be closed by tapping outside it
        // without choosing cancel or continue.
        CommDialog.newInstance(context)
                .setClickListen(new CommDialog.TwoSelDialog() {
                    @Override
                    public void leftClick() {
                        // Ends the pending request without asking the system again.
                        executor.cancel();
                    }

                    @Override
                    public void rightClick() {
                        // Continues the request, so the system permission prompt is shown.
                        executor.execute();
                    }
                }).setCanceledOnOutside(false).setContent(message).showDialog();
    }
}
