// Stand-in for the Sand pay cashier SDK (com.sand.qzf.paytypesdk, vendor AAR, not on Maven): only
// the members this app calls. This build has no cashier, so every payment is answered "not paid"
// (status ERROR) through the caller's callback. Only a test may switch the answer to paid, with
// setPaidResultForTestsOnly.
package com.sand.qzf.paytypesdk.base;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class PayTypeSdk {
    public static final String STATUS_SUCCESS = "SUCCESS";
    public static final String STATUS_ERROR = "ERROR";

    private static final PayTypeSdk INSTANCE = new PayTypeSdk();
    private static volatile boolean sPaidForTests;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private PayTypeSdk() {
    }

    public static PayTypeSdk getInstance() {
        return INSTANCE;
    }

    /** For tests only: when true, cashierPay answers SUCCESS instead of ERROR. */
    public static void setPaidResultForTestsOnly(boolean paid) {
        sPaidForTests = paid;
    }

    /** Opens the cashier for the order data; the result arrives on the main thread. */
    public void cashierPay(Activity activity, String payData, PayResultCallback callback) {
        if (callback == null) {
            return;
        }
        final PayResp resp = sPaidForTests
                ? new PayResp(STATUS_SUCCESS, "支付成功")
                : new PayResp(STATUS_ERROR, "支付服务不可用");
        if (Looper.myLooper() == Looper.getMainLooper()) {
            callback.onPayResult(resp);
        } else {
            mMainHandler.post(() -> callback.onPayResult(resp));
        }
    }

    /** Result of one cashier payment. */
    public interface PayResultCallback {
        void onPayResult(PayResp resp);
    }

    public static final class PayResp {
        private final String status;
        private final String message;

        public PayResp(String status, String message) {
            this.status = status;
            this.message = message;
        }

        /** STATUS_SUCCESS or STATUS_ERROR. */
        public String getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }
    }
}
