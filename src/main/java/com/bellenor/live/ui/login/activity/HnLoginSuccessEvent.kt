/*
 * Top-level function, called from Java as HnLoginSuccessEventKt.finishLoginActivity(), that
 * finishes every tracked activity whose exact class is one of four login pages.
 */
package com.bellenor.live.ui.login.activity

import com.hn.library.manager.HnAppManager

/**
 * 登录成功进入主页后，关闭登录流程中的所有页面（登录、密码登录、多账号选择、新设备验证）。
 */
fun finishLoginActivity() {
    // Matched by exact class, so a subclass of these pages is left open.
    val loginPages = setOf<Class<*>>(
        HnLoginActivity::class.java,
        HnLoginByPwdActivity::class.java,
        HnMultiAccountActivity::class.java,
        HnChangeDeviceVerifyActivity::class.java
    )
    val manager = HnAppManager.getInstance()
    // 复制一份再遍历：finishActivity会从列表中移除
    ArrayList(HnAppManager.activitys)
        .filter { it != null && it.javaClass in loginPages }
        .forEach { manager.finishActivity(it) }
}
