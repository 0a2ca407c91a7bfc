/*
 * Holds the settings that BaseDialogFragment reads. It reads bundle in its constructor, the layout
 * and window fields in onCreate, onCreateDialog, onCreateView and onStart, and the dismiss
 * callback in onDismiss. Replacing bundle after the fragment is built therefore does not change
 * that fragment's arguments.
 */
package com.bellenor.live.base.dialog;

import android.os.Bundle;

/**
 * 弹窗配置: 布局、大小、位置、遮罩、外部点击关闭
 * <p>
 * Used by BaseDialog and BaseDialogFragment. Sizes are in dp: a width of 0 or less means the
 * screen width minus mMargin dp on each side, a height of 0 or less wraps the content. The
 * setters return this, so calls can be chained; Kotlin callers may also assign the fields
 * directly.
 */
public class DialogBuilder {

    /**
     * 弹窗关闭回调
     */
    public interface OnBaseDialogDismiss {
        void onDismiss();
    }

    /**
     * 宽度(dp), 小于等于0时为屏幕宽度减去两侧边距
     */
    public int mWidth = 0;

    /**
     * 高度(dp), 小于等于0时包裹内容
     */
    public int mHeight = 0;

    /**
     * 宽度未指定时两侧的边距(dp). 0 lets bottom sheets span the full screen width.
     */
    public int mMargin = 0;

    /**
     * 是否显示在底部, 否则居中
     */
    public boolean mShowBottomEnable = false;

    /**
     * 背景遮罩透明度 0..1
     */
    public float mDimAbout = 0.5f;

    /**
     * 点击外部是否关闭; false also blocks the back key
     */
    public boolean mOutCancel = true;

    /**
     * 布局id
     */
    public int resId;

    /**
     * BaseDialogFragment 的参数 (becomes its arguments)
     */
    public Bundle bundle;

    /**
     * 关闭时回调, 只在 BaseDialogFragment 中使用
     */
    public OnBaseDialogDismiss mOnBaseDialogDismiss;

    /**
     * The value is not checked: 0 and negatives both select the margin-based width in
     * BaseDialogFragment.onStart. mMargin has no setter of its own, so set that field directly
     * before building the fragment.
     */
    public DialogBuilder setWidth(int width) {
        this.mWidth = width;
        return this;
    }

    public DialogBuilder setHeight(int height) {
        this.mHeight = height;
        return this;
    }

    public DialogBuilder setShowBottomEnable(boolean showBottomEnable) {
        this.mShowBottomEnable = showBottomEnable;
        return this;
    }

    /**
     * Not clamped; the value goes straight to the window's dimAmount.
     */
    public DialogBuilder setDimAbout(float dimAbout) {
        this.mDimAbout = dimAbout;
        return this;
    }

    public DialogBuilder setOutCancel(boolean outCancel) {
        this.mOutCancel = outCancel;
        return this;
    }

    /**
     * 0, the default, makes BaseDialogFragment show no layout and call initView with null.
     */
    public DialogBuilder setResId(int resId) {
        this.resId = resId;
        return this;
    }

    public DialogBuilder setBundle(Bundle bundle) {
        this.bundle = bundle;
        return this;
    }

    public DialogBuilder setOnBaseDialogDismiss(OnBaseDialogDismiss onBaseDialogDismiss) {
        this.mOnBaseDialogDismiss = onBaseDialogDismiss;
        return this;
    }
}
