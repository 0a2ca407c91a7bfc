/*
 * Exposes native methods to a WebView page's JavaScript through @JavascriptInterface, holding the
 * room id, the game URL and a callback that receives navigation signals. The host keeps pageUrl
 * set to the page now shown. originOf and onGamePage compare that page's scheme, host and port
 * with gameUrl, so the token, device id and unique id are returned only while that origin is
 * loaded, and an empty string otherwise. The recharge and authentication calls either open a
 * CommDialog on the activity or route through ARouter to the recharge or real-name screens.
 */
package com.solnetix.cheng.extra.ui.game

import android.app.Activity
import android.net.Uri
import android.webkit.JavascriptInterface
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.hn.library.HnBaseApplication
import com.hn.library.control.HnUserControl
import com.hn.library.dialog.CommDialog
import com.hn.library.utils.HnPrefUtils
import com.solnetix.cheng.extra.base.JumpRechargeModel

/**
 * Android 与 JS 的原生交互桥
 *
 */

class H5GameWebBridge(
    private val activity: Activity,
    private val roomId: String,
    private val gameUrl: String,
    private val jsCallNative: (type: String) -> Unit
) {

    /** The page now shown; the token and device ids go only to the game's own origin. */
    @Volatile
    var pageUrl: String? = gameUrl

    /** scheme://host:port of a URL, with the scheme's default port when it names none. */
    private fun originOf(url: String?): String? {
        // A null url returns null at once through the elvis return, so no origin exists and the
        // pages cannot match.
        val uri = Uri.parse(url ?: return null)
        // Uri reports -1 when the URL has no port. An https URL without a port therefore becomes
        // host:443, and any other scheme without a port falls back to 80.
        val port = if (uri.port != -1) uri.port else if ("https".equals(uri.scheme, true)) 443 else 80
        // The origin is lowercased, so hosts that differ only in case still match. A URL with no
        // host gives a null origin.
        return uri.host?.let { "${uri.scheme}://$it:$port".lowercase() }
    }

    /**
     * When pageUrl has no origin, the safe call yields null, which is not true, so the method
     * answers false.
     */
    private fun onGamePage() = originOf(pageUrl)?.equals(originOf(gameUrl)) == true

    @JavascriptInterface
    fun getRoomId(): String {
        return roomId
    }

    @JavascriptInterface
    fun getUserId(): String = HnUserControl.getInstance().userId

    /**
     * The token is read from the "TOKEN" preference, with an empty default.
     */
    @JavascriptInterface
    fun getUserToken(): String = if (onGamePage()) HnPrefUtils.getString("TOKEN", "") else ""

    /**
     * Only type is passed on to the callback.
     */
    @JavascriptInterface
    fun back(type: String, id: String, refresh: String) {
        jsCallNative(type)
    }

    @JavascriptInterface
    fun appHiddenFun() {
        // The page asks to be hidden by sending the fixed "web_back" signal through the same
        // callback that back uses.
        jsCallNative("web_back")
    }

    @JavascriptInterface
    fun getDeviceId(): String {
        return if (onGamePage()) HnBaseApplication.getDeviceId_2() else ""
    }

    @JavascriptInterface
    fun getUniqueId(): String {
        return if (onGamePage()) HnBaseApplication.getUniqueid() else ""
    }

    @JavascriptInterface
    fun appJumpRechargeFun() {
        ARouter.getInstance()
            .build("/main/HnRechargeCoinActivity", "app")
            .navigation()
    }

    /**
     * An empty string goes straight to the recharge screen. Otherwise the string is parsed as
     * JSON, and its content, leftText and rightText fill a confirmation dialog.
     */
    @JavascriptInterface
    fun appJumpRechargeFun(content: String) {
        if (content.isEmpty()) {
            ARouter.getInstance()
                .build("/main/HnRechargeCoinActivity", "app")
                .navigation()
        } else {
            val jumpRechargeModel = Gson().fromJson(content, JumpRechargeModel::class.java)
            val tips = jumpRechargeModel.content
            val leftText = jumpRechargeModel.leftText
            val rightText = jumpRechargeModel.rightText
            toRecharge(tips, leftText, rightText)
        }
    }

    /**
     * The right button routes to recharge and the left one only closes the dialog. Taps outside do
     * not cancel it.
     */
    private fun toRecharge(tips: String, leftText: String, rightText: String) {
        CommDialog.newInstance(activity)
            .setClickListen(object : CommDialog.TwoSelDialog {
                override fun rightClick() {
                    ARouter.getInstance()
                        .build("/main/HnRechargeCoinActivity", "app")
                        .navigation()
                }

                override fun leftClick() {
                    // Do nothing
                }
            }).setCanceledOnOutside(false).setContent(tips).setLeftText(leftText)
            .setRightText(rightText)
            .showDialog()
    }

    @JavascriptInterface
    fun appShowAuthenticationFun(message: String) {
        // Unlike toRecharge, this dialog leaves cancel-on-outside at the CommDialog default and
        // sets only the right button text.
        CommDialog.newInstance(activity)
            .setClickListen(object : CommDialog.TwoSelDialog {
                override fun rightClick() {
                    // Any certification flag other than "R" or "C" opens the real-name entry
                    // screen. "R" or "C" opens the real-name state screen.
                    if ("R" != HnUserControl.getInstance().userInfo.user_certification_flg &&
                        "C" != HnUserControl.getInstance().userInfo.user_certification_flg) {
                        ARouter.getInstance()
                            .build("/main/HnRealNameActivity", "app")
                            .navigation()
                    } else {
                        ARouter.getInstance()
                            .build("/main/HnRealNameStateActivity", "app")
                            .navigation()
                    }
                }

                override fun leftClick() {
                    // Do nothing
                }
            }).setContent(message).setRightText("去认证").showDialog()
    }
}
