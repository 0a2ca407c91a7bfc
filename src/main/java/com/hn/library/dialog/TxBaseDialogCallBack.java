/*
 * One callback type shared by every dialog built on TxBaseDialogFragment, which keeps it in
 * mCallBack.
 */
package com.hn.library.dialog;

/**
 * TxBaseDialogFragment 回调: 各弹窗自定义三个参数的含义
 */
public interface TxBaseDialogCallBack {
    void callBack(String info1, String info2, Object info3);
}
