/*
 * Shared base for the first-launch prompt dialogs. A subclass passes its layout and two button ids
 * and may fill extra content in initContent; the base inflates the layout, wires both buttons and
 * sizes the window. Each button dismisses the dialog first and then calls the listener, if one is
 * set. setCancelable(false) and setCanceledOnTouchOutside(false) together keep Back and outside
 * taps from closing it.
 */
package com.bellenor.live.ui.login.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * 首次启动的提示弹窗（协议与隐私政策、温馨提示共用）：确认 -> sureClick，另一个按钮 -> cancelClick，
 * 点了都先关闭弹窗。点击外部和返回键都不会关闭。
 */
public abstract class HnStartPromptDialog extends DialogFragment {

    private final int mLayoutId;
    private final int mSureId;
    private final int mCancelId;
    /**
     * A plain field that is not saved with the fragment, so a dialog rebuilt by the system has no
     * listener until setOnClickDialogListener is called again.
     */
    private OnClickDialogListener mListener;

    protected HnStartPromptDialog(int layoutId, int sureId, int cancelId) {
        mLayoutId = layoutId;
        mSureId = sureId;
        mCancelId = cancelId;
    }

    /**
     * Returns this so the call can be chained after newInstance.
     */
    public HnStartPromptDialog setOnClickDialogListener(OnClickDialogListener listener) {
        mListener = listener;
        return this;
    }

    /** 弹窗自己的内容（默认无） */
    protected void initContent(View view) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(mLayoutId, container, false);
        // Runs on the freshly inflated view, before the buttons are wired.
        initContent(view);
        view.findViewById(mSureId).setOnClickListener(v -> {
            // dismissAllowingStateLoss does not throw when the host state is already saved. The
            // dialog is also gone before the callback runs, so a callback that shows another
            // dialog does not stack it on top of this one.
            dismissAllowingStateLoss();
            if (mListener != null) {
                mListener.sureClick();
            }
        });
        view.findViewById(mCancelId).setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (mListener != null) {
                mListener.cancelClick();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            // Transparent window background so only the layout's own background shows.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // 80% of the screen width: on a 1080-pixel-wide display the window is 864 pixels wide,
            // and its height follows the content.
            int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8f);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public interface OnClickDialogListener {
        void sureClick();

        void cancelClick();
    }
}
