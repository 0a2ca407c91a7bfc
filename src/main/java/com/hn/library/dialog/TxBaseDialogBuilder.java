/*
 * Holds the window settings that TxBaseDialogFragment reads once, in its onCreate, through setters
 * that return the builder so calls can be chained. The fields are package-private and read only at
 * that point, so changing the builder after onCreate has no effect on a dialog that already
 * exists.
 */
package com.hn.library.dialog;

import android.view.Gravity;

/**
 * TxBaseDialogFragment 窗口参数
 * <p>
 * Width and height: TxBaseDialogFragment.PARAMS_MatchParent / PARAMS_WrapContent, a value from 1
 * to 100 as a percentage of the screen, or any larger value as pixels.
 */
public class TxBaseDialogBuilder {

    /**
     * 0 means no theme of its own, and the fragment then applies R.style.lib_CommDialog.
     */
    int styleId = 0;
    int gravity = Gravity.CENTER;
    int width = TxBaseDialogFragment.PARAMS_WrapContent;
    int height = TxBaseDialogFragment.PARAMS_WrapContent;
    /**
     * The fragment uses this one flag for both setCancelable and setCanceledOnTouchOutside.
     */
    boolean canCancel = true;
    boolean keyIntercept = false;

    /**
     * 窗口主题
     */
    public TxBaseDialogBuilder setStyleId(int styleId) {
        this.styleId = styleId;
        return this;
    }

    public TxBaseDialogBuilder setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public TxBaseDialogBuilder setWidth(int width) {
        this.width = width;
        return this;
    }

    public TxBaseDialogBuilder setHeight(int height) {
        this.height = height;
        return this;
    }

    /**
     * 点击外部和返回键是否可以关闭
     */
    public TxBaseDialogBuilder setCanCancel(boolean canCancel) {
        this.canCancel = canCancel;
        return this;
    }

    /**
     * 拦截返回键, 为true时返回键不关闭弹窗
     */
    public TxBaseDialogBuilder setKeyIntercept(boolean keyIntercept) {
        this.keyIntercept = keyIntercept;
        return this;
    }
}
