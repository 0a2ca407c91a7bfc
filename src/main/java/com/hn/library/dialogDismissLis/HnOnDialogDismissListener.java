/*
 * A single-method listener that receives an HnOnDialogDismissBean when a dialog closes.
 */
package com.hn.library.dialogDismissLis;

/**
 * 弹窗关闭时把结果带回给调用方
 */
public interface HnOnDialogDismissListener {
    void onDismiss(HnOnDialogDismissBean bean);
}
