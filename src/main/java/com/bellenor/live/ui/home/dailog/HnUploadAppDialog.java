/*
 * Shows an app update dialog that downloads a package from a given address and then hands it to
 * the system installer. newInstance stores the address, version label, force flag and description
 * in the arguments; onCreate reads them back and onCreateDialog binds and fills the views. The
 * mIsForce flag decides whether the dialog can be left: at "Y" the close icon is hidden and the
 * back key is consumed, and starting a download sets it to "Y". The confirm button checks the
 * storage permission, downloads with progress shown on that button, and installs the file on
 * success.
 */
package com.bellenor.live.ui.home.dailog;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hn.library.control.down.VideoMaterialDownloadManager;
import com.hn.library.control.down.VideoMaterialDownloadProgress;
import com.hn.library.permission.HnCheckPermissionUtil;
import com.hn.library.permission.InstallRationale;
import com.hn.library.utils.HnDimenUtil;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.HnUiUtils;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;
import com.bellenor.live.R;

import java.io.File;

public class HnUploadAppDialog extends DialogFragment implements DialogInterface.OnKeyListener {
    @BindView(R.id.mIvCancle)
    ImageView mIvCancle;
    @BindView(R.id.mTvVersion)
    TextView mTvVersion;
    @BindView(R.id.px_dialog_description)
    TextView mPxDialogDescription;
    @BindView(R.id.px_dialog_ok)
    TextView mPxDialogOk;

    private Activity mActivity;
    /**
     * "Y" blocks closing the dialog; once a download starts it is set back to "N" only when
     * installation is denied or throws.
     */
    private String mIsForce = "N";
    private String mDownUrl, content, versionName;

    private Unbinder mUnbinder;

    /**
     * The first parameter is stored as the download address under the key read back in onCreate.
     */
    public static HnUploadAppDialog newInstance(String lan, String versionName, String mIsForce, String content) {

        Bundle args = new Bundle();
        args.putString("downurl", lan);
        args.putString("versionName", versionName);
        args.putString("mIsForce", mIsForce);
        args.putString("content", content);
        HnUploadAppDialog fragment = new HnUploadAppDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
        // getArguments is used without a null check, so the dialog has to be created through
        // newInstance.
        Bundle mBundle = getArguments();
        mDownUrl = mBundle.getString("downurl");
        mIsForce = mBundle.getString("mIsForce");
        content = mBundle.getString("content");
        versionName = mBundle.getString("versionName");

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = View.inflate(mActivity, R.layout.dialog_upgrade, null);
        mUnbinder = ButterKnife.bind(this, view);
        mTvVersion.setText(versionName);
        // An empty or null description falls back to the default update text.
        mPxDialogDescription.setText(TextUtils.isEmpty(content) ? HnUiUtils.getString(R.string.str_version_new_upload) : content);
        // Only "Y" hides the close icon; INVISIBLE keeps its space in the layout.
        if ("Y".equals(mIsForce))
            mIvCancle.setVisibility(View.INVISIBLE);
        else
            mIvCancle.setVisibility(View.VISIBLE);
        final Dialog dialog = new Dialog(mActivity, R.style.PXRightDialog);
        dialog.setContentView(view);
        // Outside taps never close the dialog, and back presses are filtered by onKey.
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        // The window is centered and fixed at 296dp wide.
        params.width = HnDimenUtil.dp2px(getActivity(), 296);
        window.setAttributes(params);
        dialog.setOnKeyListener(this);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The button field is cleared before unbinding, so download callbacks that arrive after
        // the view is gone skip their button updates.
        mPxDialogOk = null;
        if (mUnbinder != null)
            mUnbinder.unbind();
    }

    @OnClick({R.id.mIvCancle, R.id.px_dialog_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mIvCancle:
                dismiss();
                break;
            case R.id.px_dialog_ok:
                // With no address there is no permission request or download, only a toast.
                if (TextUtils.isEmpty(mDownUrl)) {
                    HnToastUtils.showToastShort("安装包地址错误，请前往应用商店更新");
                } else {
                    checkPermission();
                }
                break;
        }
    }

    private void checkPermission() {
        // Needs the fragment to still be attached; otherwise the click does nothing.
        if (mActivity != null && getActivity() != null) {
            HnCheckPermissionUtil.getInstance()
                    .setOnCheckPermissionListener(new HnCheckPermissionUtil.OnCheckPermissionListener() {
                        @Override
                        public void onGranted() {
                            // The download starts only when permission is granted; denial and
                            // rationale do nothing, and the user can tap again.
                            downApk();
                        }

                        @Override
                        public void onDenied(String message) {
                        }

                        @Override
                        public void rationale(boolean isOutSetting) {
                        }
                    }).checkPermission(getActivity(), Permission.Group.STORAGE);
        }
    }


    private void downApk() {
        // Starts only while the views are bound. It disables the button, hides the close icon and
        // forces the flag so the dialog can't be left in the middle of a download.
        if (mPxDialogOk != null && mIvCancle != null) {
            mPxDialogOk.setEnabled(false);
            mIsForce = "Y";
            mIvCancle.setVisibility(View.INVISIBLE);
            VideoMaterialDownloadManager.getInstance()
                    .get("YuYinShiPinJiaoYou" + System.currentTimeMillis(), mDownUrl)
                    .start(new VideoMaterialDownloadProgress.Downloadlistener() {
                        @Override
                        public void onDownloadFail(final String errorMsg) {
                            if (mActivity != null && mPxDialogOk != null) {
                                // Callbacks may arrive off the main thread, so view changes are
                                // posted to it. The views are checked again inside because they
                                // can be cleared before the post runs.
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The close icon comes back and the button is re-enabled
                                        // for another try, but mIsForce stays "Y", so the back key
                                        // is still blocked.
                                        HnToastUtils.showToastShort(errorMsg);
                                        if (mIvCancle != null) {
                                            mIvCancle.setVisibility(View.VISIBLE);
                                        }
                                        if (mPxDialogOk != null) {
                                            mPxDialogOk.setEnabled(true);
                                        }
                                        if (mPxDialogOk != null) {
                                            mPxDialogOk.setText(HnUiUtils.getString(R.string.now_start_updata));
                                        }
                                    }
                                });
                            }
                        }

                        @Override
                        public void onDownloadProgress(final int progress) {
                            if (mActivity != null && mPxDialogOk != null) {
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mPxDialogOk != null)
                                            mPxDialogOk.setText(progress + "%");
                                    }
                                });
                            }
                        }

                        @Override
                        public void onDownloadSuccess(final String filePath) {
                            if (mActivity != null && mPxDialogOk != null) {
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mIvCancle != null) {
                                            mIvCancle.setVisibility(View.VISIBLE);
                                        }
                                        if (mPxDialogOk != null) {
                                            mPxDialogOk.setEnabled(true);
                                        }
                                        if (mPxDialogOk != null) {
                                            mPxDialogOk.setText(HnUiUtils.getString(R.string.now_start_updata));
                                        }
                                        // Installing starts only after the button and close icon
                                        // are restored.
                                        installNormal(filePath);
                                    }
                                });
                            } else if (mActivity != null) {
                                // If the views are already gone but the activity is still held,
                                // the file is still installed without touching any views.
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        installNormal(filePath);
                                    }
                                });
                            }
                        }
                    });
        }
    }

    private void installNormal(String filePath) {
        try {
            // A detached fragment or an empty path shows the failure toast instead of installing.
            if (getActivity() == null || TextUtils.isEmpty(filePath)) {
                HnToastUtils.showToastShort(HnUiUtils.getString(R.string.upload_fail_to_weixin_upload));
                return;
            }
            // The install request goes through AndPermission with InstallRationale. Granting needs
            // no further step; denial or any exception sets the flag back to "N" so the dialog can
            // be left, and shows a toast.
            AndPermission.with(getActivity())
                    .install()
                    .file(new File(filePath))
                    .rationale(new InstallRationale())
                    .onGranted(new Action<File>() {
                        @Override
                        public void onAction(File data) {
                        }
                    })
                    .onDenied(new Action<File>() {
                        @Override
                        public void onAction(File data) {
                            mIsForce = "N";
                            HnToastUtils.showToastShort(HnUiUtils.getString(R.string.install_apk_permission_to_set));
                        }
                    })
                    .start();

        } catch (Exception e) {
            mIsForce = "N";
            HnToastUtils.showToastShort(HnUiUtils.getString(R.string.upload_fail_to_weixin_upload));
        }
    }

    public static boolean externalAvailable() {
        // True only when the external storage state equals MEDIA_MOUNTED.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Shows the dialog only if it isn't already showing, and always under the fixed tag
            // "HnUploadAppDialog" whatever tag is passed; exceptions are printed and swallowed.
            if (getDialog() == null || !getDialog().isShowing()) {
                manager.beginTransaction().remove(this).commitAllowingStateLoss();
                super.show(manager, "HnUploadAppDialog");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Consumes back presses while the update is forced; returning false lets the default back
        // handling close the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK && "Y".equals(mIsForce)) {
            return true;
        }
        return false;
    }
}
