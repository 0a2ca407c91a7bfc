/*
 * The result sits in a public field, which receivers read directly.
 */
package com.seldarel.event;

/**
 * 微信支付结果（EventBus）：result 为 true 表示支付成功
 */
public class HnWeiXinPayEvent {
    public boolean result;

    public HnWeiXinPayEvent(boolean result) {
        this.result = result;
    }
}
