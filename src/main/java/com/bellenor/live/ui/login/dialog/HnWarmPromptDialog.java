/*
 * Warm prompt dialog with no extra content; its layout and its two button ids are all it adds to
 * HnStartPromptDialog.
 */
package com.bellenor.live.ui.login.dialog;

import com.bellenor.live.R;

/**
 * 不同意隐私政策后的温馨提示：查看协议 -> sureClick（回到协议弹窗），退出应用 -> cancelClick。
 * 点击外部和返回键都不会关闭。
 */
public class HnWarmPromptDialog extends HnStartPromptDialog {

    public static HnWarmPromptDialog newInstance() {
        return new HnWarmPromptDialog();
    }

    /**
     * Public no-arg constructor so the system can recreate the fragment; the base class needs the
     * fixed ids passed here.
     */
    public HnWarmPromptDialog() {
        super(R.layout.dialog_warm_prompt, R.id.tvWarmPromptSure, R.id.tvWarmPromptCancel);
    }
}
