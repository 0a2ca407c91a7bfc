/*
 * Shows an H5 game page as a routed dialog scene. It reads url, roomId, gameId, name and
 * heightRatio from the arguments, sizes and configures the WebView, and loads the page only when
 * both url and roomId are present. An H5GameWebBridge is exposed to the page's JavaScript as
 * "android". It tracks the current page URL and passes back commands that close the scene or open
 * recharge. Lifecycle callbacks forward resume and pause to the WebView and, when a gameId exists,
 * refresh the page's amount on resume and post leaveGame when the view is destroyed.
 */
package com.solnetix.cheng.extra.ui.game

import com.alibaba.android.arouter.facade.annotation.Route
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout

import androidx.lifecycle.lifecycleScope

import com.alibaba.android.arouter.launcher.ARouter
import com.hn.library.config.NetConstant
import com.hn.library.okgocallback.JsonCallback
import com.hn.library.utils.HnToastUtils
import com.hn.library.utils.HnUtils
import com.lzy.okgo.OkGo
import com.seldarel.model.BaseResponseModel
import com.solnetix.cheng.extra.base.ViewBindingDialog
import com.solnetix.cheng.extra.base.finish
import com.solnetix.cheng.extra.databinding.SceneH5GameBinding

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 打开H5游戏页SCENE
 */
@Route(path = "/extra/h5Game")
class H5GameScene : ViewBindingDialog<SceneH5GameBinding>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The 1.6 fallback applies only when there are no arguments at all. A bundle without the
        // key yields Bundle.getFloat's default 0, which takes the full-height branch.
        val hsr = arguments?.getFloat("heightRatio") ?: 1.6f
        //设置WebView
        val lp = binding.webView.layoutParams
        // A ratio of zero or less fills the parent and wires the close icon. Otherwise the height
        // is the HnUtils.getWidthInPx value times the ratio, e.g. 1080 × 1.6 = 1728 px.
        if (hsr <= 0) {
            lp.height = LinearLayout.LayoutParams.MATCH_PARENT
            binding.closeIv.setOnClickListener { finish() }
        } else {
            lp.height = (HnUtils.getWidthInPx(sceneContext) * hsr).toInt()
        }
        binding.webView.layoutParams = lp
        binding.top.setOnClickListener { finish() }


        val url = arguments?.getString("url")
        roomId = arguments?.getString("roomId")
        // If either url or roomId is missing, the WebView is left unconfigured and nothing is
        // loaded.
        if (url != null && roomId != null) {
            gameId = arguments?.getString("gameId")
            val name = arguments?.getString("name") ?: "游戏"

            binding.webView.apply {
                // The extra user-agent suffix and file-URL access are granted only to pages opened
                // with a gameId.
                if (gameId != null) {
                    settings.userAgentString += "Browser_Type/Android_APP"
                    settings.allowFileAccessFromFileURLs = true
                    settings.allowUniversalAccessFromFileURLs = true
                }

                //设置WebView
                setBackgroundColor(0)
                with(settings) {
                    javaScriptEnabled = true
                    domStorageEnabled = true
                    allowContentAccess = true
                    allowFileAccess = true
                    mediaPlaybackRequiresUserGesture = false
                }
                //==========
                webViewClient = object : WebViewClient() {

                    override fun onPageStarted(view: WebView?, pageUrl: String?, favicon: Bitmap?) {
                        // The bridge is assigned before loadUrl runs, so it is already set when
                        // the first page starts.
                        bridge?.pageUrl = pageUrl
                    }

                    override fun onReceivedHttpError(
                        view: WebView?,
                        request: WebResourceRequest?,
                        errorResponse: WebResourceResponse?
                    ) {
                        // Only an HTTP error on the initial url closes the scene. Errors on
                        // subresources or later navigations are ignored.
                        if (request?.url?.toString() == url) lifecycleScope.launch {
                            binding.webView.clearCache(true)
                            HnToastUtils.showToastShort("${name}打开失败，请稍后重试")
                            finish()
                        }
                    }
                }
                webChromeClient = object : WebChromeClient() {
                    // The flag makes the 100% progress branch run once per scene, even if the page
                    // reloads or navigates.
                    var flag = true
                    override fun onProgressChanged(view: WebView?, newProgress: Int) {
                        super.onProgressChanged(view, newProgress)
                        if (flag && newProgress == 100) {
                            flag = false
                            if (hsr <= 0) lifecycleScope.launch {
                                delay(3000)
                            }
                        }
                    }

                    // A page-initiated window close finishes the scene.
                    override fun onCloseWindow(window: WebView?) {
                        super.onCloseWindow(window)
                        lifecycleScope.launch {
                            finish()
                        }
                    }
                }
                //==========
                val activity = requireActivity()
                // roomId is a mutable property and cannot be smart-cast, so the check above is
                // restated with a fallback.
                val rId = roomId ?: "0"
                addJavascriptInterface(H5GameWebBridge(activity, rId, url) {
                    lifecycleScope.launch {
                        // Any command string other than these two is ignored.
                        when (it) {
                            "web_back" -> finish()
                            "recharge" -> {
                                ARouter.getInstance().build("/main/HnRechargeCoinActivity", "app").navigation()
                                finish()
                            }
                        }
                    }
                }.also { bridge = it }, "android")
                this.loadUrl(url)
            }
        }
    }

    /**
     * gameId is set only when url and roomId were present. It gates the user agent, the amount
     * refresh and the leaveGame call.
     */
    private var gameId: String? = null
    private var roomId: String? = null
    private var bridge: H5GameWebBridge? = null

    override fun onResume() {
        super.onResume()
        binding.webView.onResume()
        if (gameId != null)
            // The page's htmlUpdateAmountFun is called on every resume, including the first one
            // after creation.
            binding.webView.evaluateJavascript("javascript:htmlUpdateAmountFun();", null)
    }

    override fun onPause() {
        super.onPause()
        binding.webView.onPause()
    }

    override fun onDestroyView() {
        // The WebView is destroyed before the base view teardown. The leaveGame request that
        // follows has empty callbacks, so its outcome is discarded.
        binding.webView.destroy()
        super.onDestroyView()
        if (gameId != null)
            OkGo.post<BaseResponseModel>(NetConstant.setHttpUrl("/games/common/leaveGame"))
                .params("gameId", gameId)
                .execute(object : JsonCallback<BaseResponseModel?>() {
                    override fun onRequestSuccess(model: BaseResponseModel?, response: String?) {
                    }

                    override fun onRequestFailure(code: Int, msg: String?) {}
                })
    }
}
