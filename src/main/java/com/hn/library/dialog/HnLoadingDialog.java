/*
 * Shows a loading dialog with one optional hint line that can be changed at any time through
 * setTag. The hint is stored first and applied by showHint once onCreate has found the view, so
 * setting it before the first show also works.
 */
package com.hn.library.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.hn.library.R;

/**
 * 加载中对话框: 转圈 + 一行提示
 * <p>
 * setTag changes the hint, also while the dialog is showing. An empty hint hides the text line.
 * Touches outside do not close it; the back key cancels it when it is cancelable, which runs the
 * cancel listener.
 */
public class HnLoadingDialog extends Dialog {

    private TextView mTvHint;
    private String mHint;

    public HnLoadingDialog(Context context) {
        super(context, R.style.lib_LoadingDialog);
        // Only outside touches are blocked; whether the back key cancels still depends on
        // setCancelable.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lib_dialog_loading);
        mTvHint = findViewById(R.id.lib_tv_loading);
        showHint();
    }

    /**
     * 设置提示文字
     */
    public void setTag(String hint) {
        this.mHint = hint;
        showHint();
    }

    /**
     * Returns the stored hint, even when it has not been shown yet.
     */
    public String getTag() {
        return mHint;
    }

    private void showHint() {
        // Before onCreate the view is null, so the hint is only stored and is applied later from
        // onCreate.
        if (mTvHint == null) {
            return;
        }
        if (TextUtils.isEmpty(mHint)) {
            mTvHint.setVisibility(View.GONE);
        } else {
            mTvHint.setVisibility(View.VISIBLE);
            mTvHint.setText(mHint);
        }
    }
}
