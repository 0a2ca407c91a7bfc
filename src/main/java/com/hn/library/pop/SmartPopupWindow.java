/*
 * PopupWindow that sets the host Activity window's alpha to a configured value each time it is
 * shown through the two overridden show methods, and back to 1 on dismiss through the listener set
 * in the constructor. Instances come only from Builder, which applies size, alpha, outside-touch
 * behaviour and animation.
 */
package com.hn.library.pop;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * PopupWindow：显示时把所在 Activity 的窗口调暗到 alpha，关闭时恢复。用 {@link Builder} 创建。
 */
public class SmartPopupWindow extends PopupWindow {

    private final Activity mActivity;
    private float mAlpha = 1f;

    private SmartPopupWindow(Activity activity, View contentView, int width, int height) {
        // Created focusable; Builder then sets focusability from its outside-dismiss flag.
        super(contentView, width, height, true);
        mActivity = activity;
        // A later setOnDismissListener call replaces this listener, and then the window alpha is
        // no longer reset on dismiss.
        setOnDismissListener(() -> setWindowAlpha(1f));
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Alpha is applied after the popup is shown; with the default of 1 the window is left as
        // it is.
        setWindowAlpha(mAlpha);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        setWindowAlpha(mAlpha);
    }

    /**
     * Does nothing once the Activity is null or finishing. Below 1, the alpha is set and
     * FLAG_DIM_BEHIND is added; at 1, the flag is cleared. Example: setAlpha(0.5f) sets lp.alpha
     * to 0.5 with the flag on, and dismiss passes 1 to clear it.
     */
    private void setWindowAlpha(float alpha) {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        Window window = mActivity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = alpha;
        if (alpha < 1f) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        window.setAttributes(lp);
    }

    public static class Builder {
        private final Activity mActivity;
        private final View mContentView;
        private float mAlpha = 1f;
        private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        private boolean mOutsideTouchDismiss = true;
        /**
         * -1 means no animation was set, so the PopupWindow keeps its default animation.
         */
        private int mAnimationStyle = -1;

        private Builder(Activity activity, View contentView) {
            mActivity = activity;
            mContentView = contentView;
        }

        public static Builder build(Activity activity, View contentView) {
            return new Builder(activity, contentView);
        }

        /**
         * 显示时背景窗口的透明度（0~1）
         */
        public Builder setAlpha(float alpha) {
            // Not clamped; the value is written to the window unchanged.
            mAlpha = alpha;
            return this;
        }

        public Builder setSize(int width, int height) {
            mWidth = width;
            mHeight = height;
            return this;
        }

        public Builder setOutsideTouchDismiss(boolean dismiss) {
            mOutsideTouchDismiss = dismiss;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            mAnimationStyle = animationStyle;
            return this;
        }

        public SmartPopupWindow createPopupWindow() {
            SmartPopupWindow window = new SmartPopupWindow(mActivity, mContentView, mWidth, mHeight);
            window.mAlpha = mAlpha;
            window.setOutsideTouchable(mOutsideTouchDismiss);
            // Focusable follows the outside-dismiss flag, overriding the true passed to the
            // constructor.
            window.setFocusable(mOutsideTouchDismiss);
            // 需要背景，点击外部才会关闭
            window.setBackgroundDrawable(new ColorDrawable(0x00000000));
            if (mAnimationStyle != -1) {
                window.setAnimationStyle(mAnimationStyle);
            }
            return window;
        }
    }
}
