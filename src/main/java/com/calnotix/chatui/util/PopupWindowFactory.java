/*
 * Wraps one transparent PopupWindow that is sized to its content view and used as a recording
 * overlay. showAtLocation and dismiss are both guarded, so a repeated or early call does nothing.
 */
package com.calnotix.chatui.util;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 录音时居中显示的浮层（音量、时长、上滑取消提示）。
 */
public class PopupWindowFactory {

    private final PopupWindow mPop;

    public PopupWindowFactory(Context context, View contentView) {
        mPop = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPop.setBackgroundDrawable(new ColorDrawable(0));
        mPop.setFocusable(false);
        // Because the popup is not focusable or touchable, touches go to the window below it
        // instead of the popup.
        mPop.setTouchable(false);
        mPop.setOutsideTouchable(false);
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        // A parent without a window token is not attached yet, and showing over it would fail. A
        // second call while the popup is showing is ignored.
        if (mPop.isShowing() || parent == null || parent.getWindowToken() == null) {
            return;
        }
        mPop.showAtLocation(parent, gravity, x, y);
    }

    public void dismiss() {
        if (mPop.isShowing()) {
            mPop.dismiss();
        }
    }
}
