/*
 * Hosts a web game page, passed in the "url" argument, inside a dialog reachable at the route
 * path, and bridges it to native code in both directions. Page scripts call jsCallNative through
 * the object exposed as HSBridge. jsCallNative then proxies API requests, records that the page
 * has loaded, joins the chat group, shows toasts, closes the dialog or answers room queries.
 * Native code answers by evaluating nativeCallJsWithGame('<json>') in the page through
 * nativeCallJs. The gameLoadComplete flag gates both incoming group messages and outgoing script
 * calls: it is cleared in onStop and restored in onStart. onDestroyView tears down the listener,
 * the group membership, tagged requests and the WebView.
 */
package com.solnetix.cheng.extra.ui.game

import com.alibaba.android.arouter.facade.annotation.Route
import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.lifecycle.lifecycleScope

import com.google.gson.Gson
import com.hn.library.config.NetConstant
import com.hn.library.control.HnUserControl
import com.hn.library.im.TCChatRoomMgr
import com.hn.library.okgocallback.JsonCallback
import com.hn.library.utils.HnToastUtils
import com.hn.library.utils.HnUtils
import com.lzy.okgo.OkGo
import com.tencent.imsdk.v2.V2TIMMessage
import com.solnetix.cheng.extra.base.ViewBindingDialog
import com.solnetix.cheng.extra.base.finish
import com.solnetix.cheng.extra.databinding.SceneGameBinding

import kotlinx.coroutines.launch

import org.json.JSONObject

@Route(path = "/extra/game")
class GameScene : ViewBindingDialog<SceneGameBinding>() {

    /**
     * Set once by joinGroup from the user info. Any non-null value, even an empty string, makes
     * later joinGroup calls return early. It is passed to quitGroup on teardown.
     */
    private var groupId: String? = null
    private var roomId: String? = null

    /**
     * True only after the page sends "gameLoadComplete" and only between onStart and onStop.
     * onReceiveMsg and nativeCallJs do nothing while it is false.
     */
    private var gameLoadComplete: Boolean = false
    /**
     * Remembers across a stop/start cycle that the page had already loaded, because onStop clears
     * gameLoadComplete.
     */
    private var gameLoadCompleteBeforeStop: Boolean = false

    private var mTCChatRoomMgr: TCChatRoomMgr? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val lp = binding.webView.layoutParams
        // The height is the screen width in pixels times 1.21, truncated. For example, 1080 gives
        // 1306.8, which becomes 1306.
        lp.height = (HnUtils.getWidthInPx(sceneContext) * 1.21).toInt()
        binding.webView.layoutParams = lp

        binding.top.setOnClickListener {
            finish()
        }

        val url = arguments?.getString("url")
        roomId = arguments?.getString("roomId")
        // Without both arguments, no client or bridge is installed and nothing is loaded.
        if (url == null || roomId == null) {
            return
        }
        with(binding.webView) {
            // Colour int 0 is fully transparent, so the dialog shows behind the page until it
            // draws.
            setBackgroundColor(0)
            settings.run {
                javaScriptEnabled = true
                //设置是否支持 Local Storage
                domStorageEnabled = true
                //设置是否允许访问 Content Provider
                allowContentAccess = true
                //设置是否允许访问文件
                allowFileAccess = true
                mediaPlaybackRequiresUserGesture = false
            }

            webViewClient = object : WebViewClient() {
                override fun onReceivedHttpError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    errorResponse: WebResourceResponse?
                ) {
                    // Only an HTTP error on the main page URL closes the dialog. Errors on
                    // sub-resources are ignored.
                    if (request?.url?.toString() == url) {
                        // Launched on the lifecycle scope so the cache clear, toast and finish run
                        // on the main thread.
                        lifecycleScope.launch {
                            binding.webView.clearCache(true)
                            HnToastUtils.showToastShort("森林茶会打开失败，请稍后重试")
                            finish()
                        }
                    }
                }
            }
            webChromeClient = object : WebChromeClient() {}

            // jsCallNative is the bridge's callback. Because it may be reached off the main
            // thread, its UI work is launched on lifecycleScope.
            addJavascriptInterface(HSBridge(::jsCallNative), "HSBridge")
            loadUrl(url)
        }
    }

    override fun onStart() {
        super.onStart()
        // Messages and script calls resume only if the page had finished loading before the last
        // stop.
        if (gameLoadCompleteBeforeStop) {
            gameLoadComplete = true
        }
    }

    override fun onResume() {
        super.onResume()
        binding.webView.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.webView.onPause()
    }

    override fun onStop() {
        super.onStop()
        // Example: the page is loaded and the dialog stops, so before becomes true and complete
        // becomes false. On the next start, complete is true again. The OR keeps the memory across
        // repeated stops.
        gameLoadCompleteBeforeStop = gameLoadComplete || gameLoadCompleteBeforeStop
        gameLoadComplete = false
    }

    override fun onDestroyView() {
        // The listener is removed before quitting the group. Requests sent by jsCallNative with
        // the same tag are cancelled before the WebView they report to is destroyed.
        mTCChatRoomMgr?.removeMsgListener()
        mTCChatRoomMgr?.quitGroup(groupId)
        OkGo.cancelTag(OkGo.getInstance().okHttpClient, "GameScene")
        binding.webView.destroy()
        super.onDestroyView()
    }

    private fun joinGroup() {
        if (groupId != null) {
            return
        }
        groupId = HnUserControl.getInstance().userInfo?.forest_game_group
        // A null or empty group joins nothing. An empty string still blocks later attempts.
        if (groupId.isNullOrEmpty()) {
            return
        }

        mTCChatRoomMgr = TCChatRoomMgr.getInstance()
        mTCChatRoomMgr?.joinGroup(groupId)
        mTCChatRoomMgr?.setMessageListener(object : TCChatRoomMgr.TCChatRoomListener {
            override fun onJoinGroupCallback(code: Int, msg: String?) {
            }

            override fun onGroupDelete(roomID: String?) {
            }

            override fun onReceiveMsg(
                type: Int,
                content: String?,
                timMessage: V2TIMMessage?
            ) {
                Log.i("1111111111", content.toString())
                // Group messages are dropped until the page is ready, and while the dialog is
                // stopped.
                if (!gameLoadComplete) {
                    return
                }
                val msgRoomId = timMessage?.groupID
                // Messages without a group ID pass through. Messages from any other group are
                // dropped.
                if (msgRoomId != null && msgRoomId != groupId) {
                    return
                }
                content?.run {
                    processMessage(this)
                }
            }
        })
    }

    private fun processMessage(msg: String) {
        try {
            val jsonObject = JSONObject(msg)
            when {
                // Only these two notification types reach the page. Their data loses "time" and
                // "user_id" before it is forwarded.
                jsonObject.optString("type") == "room_forest_rewards_notify" || jsonObject.optString("type") == "room_forest_start_notify" -> {
                    val data = jsonObject.getJSONObject("data")
                    data.remove("time")
                    data.remove("user_id")
                    // escape single quotes so the payload stays inside the JS string literal
                    nativeCallJs("nativeCallJsWithGame('${data.toString().replace("'", "\\'")}')")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Prefixes "javascript:" and evaluates the script on the main thread, ignoring the result. The
     * call is dropped silently when the page is not loaded or the dialog is hidden.
     */
    fun nativeCallJs(js: String) {
        Log.e("----jsCallNative 场次", Gson().toJson(js))
        if (!gameLoadComplete || !isVisible) {
            return
        }
        lifecycleScope.launch {
            binding.webView.evaluateJavascript("javascript:${js}", null)
        }
    }

    fun jsCallNative(json: String) {
        Log.e("----jsCallNative", Gson().toJson(json))
        try {
            val jsonObject = JSONObject(json)
            val action = jsonObject.optString("action")
            when (action) {
                "apiRequest" -> {
                    // Example: "v2/user/info.json" becomes "/user/info". Stripping the first two
                    // characters leaves the leading slash, and the five-character suffix is
                    // removed.
                    val url = jsonObject.optString("url") ?: return
                    var path = url
                    if (url.startsWith("v2/")) {
                        path = url.substring(2)
                    }
                    if (url.endsWith(".json")) {
                        path = path.substring(0, path.length - 5)
                    }
                    val post =
                        OkGo.post<String>(NetConstant.setHttpUrl(path))
                    // Every field of "data" is sent as a string form parameter of the POST.
                    jsonObject.optJSONObject("data")?.run {
                        keys().forEach {
                            post.params(it, get(it).toString())
                        }
                    }

                    // The tag lets onDestroyView cancel these requests.
                    post.tag("GameScene")
                        .execute(object : JsonCallback<String>() {
                            override fun onRequestSuccess(data: String?, response: String?) {
                                if (data.isNullOrEmpty()) {
                                    return
                                }
                                val str = try {
                                    val jo = JSONObject(data)
                                    // Any code other than 1 shows the server message, if there is
                                    // one, and sends nothing to the page.
                                    if (jo.optInt("code") != 1) {
                                        val msg = jo.optString("msg")
                                        if (!msg.isNullOrEmpty()) {
                                            HnToastUtils.showToastShort(msg)
                                        }
                                        return
                                    }
                                    // The reply keeps the server fields except status and msg. It
                                    // is labelled with the action and the original URL so the page
                                    // can match it to its request.
                                    jo.remove("status")
                                    jo.remove("msg")
                                    jo.put("action", "apiRequest")
                                    jo.put("url", url)
                                    jo.toString()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    null
                                }
                                nativeCallJs("nativeCallJsWithGame('${str?.replace("'", "\\'")}')")
                            }

                            override fun onRequestFailure(code: Int, msg: String?) {
                            }
                        })
                }
                "gameLoadComplete" -> {
                    // The flag is set before joining so that messages arriving right after the
                    // join are accepted.
                    gameLoadComplete = true
                    lifecycleScope.launch {
                        joinGroup()
                    }
                }
                "popMessage" -> {
                    lifecycleScope.launch {
                        try {
                            // The toast and the JSON read run on the main thread, and a missing
                            // field is only logged.
                            val string = jsonObject.getJSONObject("data").getString("string")
                            if (!string.isNullOrEmpty()) {
                                HnToastUtils.showToastShort(string)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                "backToNative" -> {
                    lifecycleScope.launch {
                        finish()
                    }
                }
                "getRoomId" -> {
                    // roomId is inserted as it stands into a hand-built JSON string.
                    nativeCallJs("nativeCallJsWithGame('{\"action\":\"getRoomId\",\"data\":{\"roomId\":\"${roomId}\"}}')")
                }
                "getRoomType" -> {
                    // The page is always told type "1".
                    nativeCallJs("nativeCallJsWithGame('{\"action\":\"getRoomType\",\"data\":{\"type\":\"1\"}}')")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
