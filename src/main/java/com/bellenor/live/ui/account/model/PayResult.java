/*
 * Copies the three entries of a payment result map into string fields exposed through getters.
 */
package com.bellenor.live.ui.account.model;

import java.util.Map;

/**
 * 支付宝 PayTask.payV2 返回的结果表：resultStatus（9000 成功、8000 处理中、4000 失败、
 * 5000 重复请求、6001 取消、6002 网络错误）、result、memo。
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves every field null, and a key absent from the map also comes back from
        // its getter as null.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
