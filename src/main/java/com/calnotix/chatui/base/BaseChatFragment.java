/*
 * Gives chat fragments a cached host Activity and shared helpers for short toasts and one tracked
 * progress dialog. The Activity is captured while the view is being created, and the toast and
 * dialog helpers use it as their Context, so they are meant to be called only after that point.
 */
package com.calnotix.chatui.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

public class BaseChatFragment extends Fragment {
    /**
     * Cached host Activity used as the Context for toasts and dialogs; it stays null until
     * onCreateView or onViewCreated runs.
     */
    public Activity mActivity;
    public ProgressDialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Captured again in onViewCreated, so the reference is still set when a subclass overrides
        // onCreateView without calling super but still calls super.onViewCreated.
        mActivity = getActivity();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mActivity = getActivity();
    }

    public void toastShow(int text) {
        Toast.makeText(mActivity, text, Toast.LENGTH_SHORT).show();
    }

    public void toastShow(String text) {
        Toast.makeText(mActivity, text, Toast.LENGTH_SHORT).show();
    }

    public ProgressDialog showProgressDialog() {
        // Each call builds a fresh dialog and overwrites progressDialog, so dismissProgressDialog
        // only reaches the one shown last.
        progressDialog = new ProgressDialog(mActivity);
        progressDialog.setMessage("加载中");
        progressDialog.show();
        return progressDialog;
    }

    public ProgressDialog showProgressDialog(CharSequence msg) {
        progressDialog = new ProgressDialog(mActivity);
        progressDialog.setMessage(msg);
        progressDialog.show();
        return progressDialog;
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
