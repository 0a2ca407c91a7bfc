package com.hn.library.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches an activity's window for the soft keyboard: when the visible part of the window shrinks
 * by more than a quarter of the screen the keyboard counts as shown, with that difference as its
 * height.
 */
public class HnKeyboardUtil {

    public interface KeyboardChangeListener {
        void onKeyboardShow(int keyboardHeight);

        void onKeyboardHide();
    }

    private final View mRootView;
    private KeyboardChangeListener mListener;
    private boolean mShowing;
    private int mLastHeight;
    private ViewTreeObserver.OnGlobalLayoutListener mLayoutListener;

    public HnKeyboardUtil(Activity activity) {
        mRootView = activity == null ? null : activity.getWindow().getDecorView();
    }

    /** Starts watching with this listener; null stops watching. */
    public void setOnKeyboardChangeListener(KeyboardChangeListener listener) {
        mListener = listener;
        if (mRootView == null) {
            return;
        }
        if (listener == null) {
            if (mLayoutListener != null) {
                mRootView.getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutListener);
                mLayoutListener = null;
            }
            return;
        }
        if (mLayoutListener == null) {
            mLayoutListener = this::onLayout;
            mRootView.getViewTreeObserver().addOnGlobalLayoutListener(mLayoutListener);
        }
    }

    private void onLayout() {
        if (mListener == null) {
            return;
        }
        Rect visible = new Rect();
        mRootView.getWindowVisibleDisplayFrame(visible);
        int screenHeight = mRootView.getRootView().getHeight();
        int keyboardHeight = screenHeight - visible.bottom;
        boolean showing = screenHeight > 0 && keyboardHeight > screenHeight / 4;
        if (showing) {
            if (!mShowing || keyboardHeight != mLastHeight) {
                mShowing = true;
                mLastHeight = keyboardHeight;
                mListener.onKeyboardShow(keyboardHeight);
            }
        } else if (mShowing) {
            mShowing = false;
            mListener.onKeyboardHide();
        }
    }
}
