/*
 * Callbacks for local-number quick login. HnLocalPhoneUtil delivers them on the main thread, and
 * its shown code calls only prefetchMobileNumberFail and doOnePassFail.
 */
package com.bellenor.live.ui.login.activity;

/**
 * 本机号码一键登录回调
 */
public interface HnLocalPhoneListener {
    /**
     * 预取号成功
     *
     * @param number       脱敏号码
     * @param isCacheMatch true为仅缓存取号（不拉起授权页）
     */
    void prefetchMobileNumberSuccess(String number, boolean isCacheMatch);

    /**
     * 预取号失败
     */
    void prefetchMobileNumberFail(String error, boolean isCacheMatch);

    /**
     * 授权页一键登录成功
     *
     * @param phone 运营商token
     * @param token accessToken
     */
    void doOnePassSuccess(String phone, String token);

    void doOnePassFail(String error);

    void doOnePassCancel(String task);
}
