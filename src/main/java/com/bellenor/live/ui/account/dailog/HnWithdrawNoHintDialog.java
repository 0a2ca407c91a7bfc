/*
 * Reuses the fee confirmation with no notice, so only the fee line shows and confirm still calls
 * withDraw.
 */
package com.bellenor.live.ui.account.dailog;

/**
 * 提现手续费确认：显示本次手续费，确认后回调 {@link OnWithDrawListener#withDraw()}。
 */
public class HnWithdrawNoHintDialog extends HnWithdrawHintDialog {

    public static HnWithdrawNoHintDialog newInstance(String serviceCharge) {
        return withArgs(new HnWithdrawNoHintDialog(), null, serviceCharge);
    }
}
