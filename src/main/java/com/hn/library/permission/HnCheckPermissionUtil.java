/*
 * Wraps AndPermission requests for runtime permissions, overlay and notifications behind one
 * lazily created shared instance. A caller sets an OnCheckPermissionListener and then calls a
 * check method. Grant and deny results go to whatever listener is in mListener when they arrive,
 * so a later setOnCheckPermissionListener call redirects results from earlier requests too. The
 * overlay and notification rationales, by contrast, get the listener as it was when the check
 * began. showToSettingDialog offers to open the permission settings page after a refusal.
 */
package com.hn.library.permission;

import android.content.Context;
import android.text.TextUtils;

import com.hn.library.R;
import com.hn.library.dialog.CommDialog;
import com.hn.library.utils.HnUiUtils;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.List;

/**
 * 描述：权限检测工具类
 */

public class HnCheckPermissionUtil {

    /**
     * Shared instance behind getInstance; every caller uses the same listener field.
     */
    private static HnCheckPermissionUtil INSTANCE;

    public static HnCheckPermissionUtil getInstance(){
        if (INSTANCE == null){
            INSTANCE = new HnCheckPermissionUtil();
        }
        return INSTANCE;
    }

    /**
     * Takes single permission names. The denied tip lists the names of the refused permissions,
     * one per line.
     */
    public void checkPermission(final Context context, String...permissions){
        AndPermission.with(context)
                .runtime()
                .permission(permissions)
                .rationale(new RuntimeRationale())
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // 确认权限
                        if (mListener != null) {
                            mListener.onGranted();
                        }
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // With no context the names cannot be turned into readable text, so the
                        // listener gets no denied callback at all.
                        if (context == null) return;
                        // 获取用户拒绝的权限名字
                        List<String> deniedPermissions = Permission.transformText(context, permissions);
                        // The joined names fill the placeholder in message_permission_rationale,
                        // and the result is handed to onDenied as a ready-made tip.
                        String tip = context.getString(R.string.message_permission_rationale,
                                TextUtils.join("\n", deniedPermissions));
                        if (mListener != null) {
                            mListener.onDenied(tip);
                        }
                    }
                })
                .start();
    }

    /**
     * Takes permission groups. The tip here is built from message_permission_always_failed through
     * String.format, not through context.getString.
     */
    public void checkPermission(final Context context, String[]... permissions){
        AndPermission.with(context)
                .runtime()
                .permission(permissions)
                .rationale(new RuntimeRationale())
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // 确认权限
                        if (mListener != null) {
                            mListener.onGranted();
                        }
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // 失败回调的方法，用户拒绝了某些权限
                        if (context == null) return;
                        // 获取用户拒绝的权限名字
                        if (mListener != null) {
                            mListener.onDenied(String.format(HnUiUtils.getString(R.string.message_permission_always_failed),
                                    TextUtils.join("\n", Permission.transformText(context, permissions))));
                        }
                    }
                })
                .start();
    }

    /**
     * 检测悬浮窗
     */
    public void checkOverlayPermissions(Context context) {
        AndPermission.with(context)
        .overlay()
        .rationale(new OverlayRationale(mListener))
        .onGranted(new Action<Void>() {
            @Override
            public void onAction(Void data) {
                if (mListener != null) {
                    mListener.onGranted();
                }
            }
        })
        .onDenied(new Action<Void>() {
            @Override
            public void onAction(Void data) {
                if (mListener != null) {
                    // An overlay refusal passes an empty tip, so the caller has to supply its own
                    // text, e.g. to showToSettingDialog, which replaces empty text with a default.
                    mListener.onDenied("");
                }
            }
        })
        .start();
    }

    /**
     * 检测是否允许展示通知
     */
    public void checkNotificationPermissions(Context context, boolean isShowDialog) {
        {
            AndPermission.with(context)
            .notification()
            .permission()
            .rationale(new NotifyRationale(isShowDialog, mListener))
            .onGranted(new Action<Void>() {
                @Override
                public void onAction(Void data) {
                    if (mListener != null) {
                        mListener.onGranted();
                    }
                }
            })
            .onDenied(new Action<Void>() {
                @Override
                public void onAction(Void data) {
                    if (mListener != null) {
                        mListener.onDenied(HnUiUtils.getString(R.string.message_notification_rationale));
                    }
                }
            })
            .start();
        }
    }


    private OnCheckPermissionListener mListener;

    /**
     * Returns the shared instance so calls can be chained, as in
     * getInstance().setOnCheckPermissionListener(l).checkOverlayPermissions(ctx).
     */
    public HnCheckPermissionUtil setOnCheckPermissionListener(OnCheckPermissionListener listener){
        mListener = listener;
        return INSTANCE;
    }

    /**
     * Clears the listener so later results are dropped, for example once the screen that set it is
     * gone.
     */
    public void removeCheckPermissionListener(){
        mListener = null;
    }

    public interface OnCheckPermissionListener {
        void onGranted();

        void onDenied(String tip);

        /**
         * Called by the overlay and notification rationales: true when the user goes ahead, false
         * when the overlay dialog is declined.
         */
        void rationale(boolean isOk);
    }


    /**
     * 显示去设置权限的对话框
     *
     * @param context
     * @param message 提示文本
     */
    public void showToSettingDialog(final Context context, String message) {
        // With empty text the default "请允许<app name>开启权限" prompt is used.
        if (TextUtils.isEmpty(message)) {
            message = "请允许" + HnUiUtils.getString(R.string.app_name) + "开启权限";
        }
        if (context == null)  return;
        CommDialog.newInstance(context)
        .setClickListen(new CommDialog.TwoSelDialog(){


            @Override
            public void leftClick() {
            }

            @Override
            public void rightClick() {
                if (context == null)  return;
                // Only the right button does anything; it opens the settings through
                // HnPermissionSetting.
                HnPermissionSetting.instence(context).execute();
            }
        }).setContent(message).setCanceledOnOutside(false).showDialog();
    }
}
