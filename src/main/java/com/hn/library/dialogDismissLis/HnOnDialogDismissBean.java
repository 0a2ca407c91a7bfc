/*
 * Carries two string values back to whoever listens for a dialog closing through
 * HnOnDialogDismissListener. Both are kept as text, not parsed, and stay null when the object is
 * built with the no-argument constructor.
 */
package com.hn.library.dialogDismissLis;

/**
 * 弹窗关闭时带回的数据: 麦序排队人数和自己的排队状态
 */
public class HnOnDialogDismissBean {

    //排队人数
    private String waitCount;
    //自己是否在排队
    private String myWaitFlg;

    public HnOnDialogDismissBean() {
    }

    public HnOnDialogDismissBean(String waitCount, String myWaitFlg) {
        this.waitCount = waitCount;
        this.myWaitFlg = myWaitFlg;
    }

    public String getWaitCount() {
        return waitCount;
    }

    public void setWaitCount(String waitCount) {
        this.waitCount = waitCount;
    }

    public String getMyWaitFlg() {
        return myWaitFlg;
    }

    public void setMyWaitFlg(String myWaitFlg) {
        this.myWaitFlg = myWaitFlg;
    }
}
