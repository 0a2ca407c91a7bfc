/*
 * Keeps one shared OkHttp WebSocket for the app, forwards its events to a single registered
 * WebSocketCallBack, and retries failed connections. connect builds the request from a URL,
 * reConnect reuses the current socket's request, and the listener callbacks update status and two
 * counters. mRoomHeartNum counts room heartbeats still unanswered; at five, sendRoomHeart closes
 * and reconnects instead of sending. onFailure schedules a reconnect ten seconds later unless five
 * reconnects have been made, no URL is stored or the network is down. getWebSocketUrl fetches a
 * connection URL from the server for a listener.
 */
package com.hn.library.websocket;

import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.hn.library.HnBaseApplication;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.config.NetConstant;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.utils.HnUtils;
import com.hn.library.websocket.model.WebSocketArriveModel;
import com.hn.library.websocket.model.WebSocketUrlModel;
import com.hn.library.writelog.HnWriteLogSDCard;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.utils.HttpUtils;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

/**
 * WebSocket
 */
public class WebSocketHandler extends WebSocketListener {
    private static final String TAG = "WebSocketHandler";

    private static WebSocketHandler INST;

    public static WebSocketHandler getInstance() {
        if (INST == null) {
            synchronized (WebSocketHandler.class) {
                if (INST == null) {
                    INST = new WebSocketHandler();
                }
            }
        }
        return INST;
    }

    /**
     * Raised in sendRoomHeart and lowered when a room-heartbeat, not-in-room or squeezed reply
     * arrives; e.g. five sends with two replies leaves 3.
     */
    private int mRoomHeartNum = 0;//房间心跳次数，超过5次，则不允许调用，同时重连
    private int mResetNum = 0;//重连次数，超过5次，不在进行重连
    private WebSocketCallBack mSocketIOCallBack;
    private Gson mGson;
    private WebSocket webSocket;
    private OkHttpClient client;
    private String wsUrl;//，socket 连接地址
    private WebSocketConnectStatus status;//当前连接状态

    /**
     * Private, so getInstance is the only way to obtain the handler; the one OkHttpClient serves
     * every connect and reconnect.
     */
    private WebSocketHandler() {
        //new client
        client = new OkHttpClient.Builder()
                .build();
    }

    public WebSocketConnectStatus getStatus() {
        return status;
    }

    /**
     * 连接
     */
    public void connect(String wsUrl) {
        // With no network the call returns without storing the URL or changing status.
        if (!HnUtils.checkConnectionOk(HnBaseApplication.getContext())) {
            return;
        }
        this.wsUrl = wsUrl;
        //setUp
        Request request = new Request.Builder()
                .url(this.wsUrl)
                .build();
        // newWebSocket starts the handshake asynchronously with this object as listener; status
        // stays Connecting until onOpen.
        webSocket = client.newWebSocket(request, this);
        status = WebSocketConnectStatus.Connecting;
    }

    /**
     * 重新连接
     */
    public void reConnect() {
        HnWriteLogSDCard.writeLog(TAG, "reConnect: 重连");
        // Needs a socket from an earlier connect. The replaced socket's later callbacks fail the
        // identity checks in onClosing, onClosed and onFailure.
        if (webSocket != null) {
            mResetNum++;
            webSocket = client.newWebSocket(webSocket.request(), this);
            HnWriteLogSDCard.writeLog(TAG, "reConnect: 重连mResetNum：" + mResetNum);
        }
    }

    public void send(String msg) {
        // Messages sent before connect are dropped without logging.
        if (webSocket != null) {
            HnWriteLogSDCard.writeLog(TAG, "send： " + msg);
            webSocket.send(msg);
        }
    }

    /**
     * 发送房间心跳
     */
    public void sendRoomHeart(String key, String heart, boolean isNeedReset) {
        // isNeedReset clears the unanswered count before the limit check below.
        if (isNeedReset) {
            mRoomHeartNum = 0;
        }
        // After five unanswered heartbeats the current socket is closed normally and a new one
        // opened from its request; no heartbeat is sent on this call.
        if (mRoomHeartNum >= 5) {
            //trace error log
            close();
            reConnect();
            HnWriteLogSDCard.writeLog(TAG + "：" + key, "sendRoomHeart：roomId： " + heart + "，mRoomHeartNum：" + mRoomHeartNum);
        } else if (webSocket != null) {
            HnWriteLogSDCard.writeLog(TAG + "：" + key, "sendRoomHeart：roomId： " + heart);
            webSocket.send(heart);
            mRoomHeartNum++;
        }
    }

    /**
     * 取消socket
     */
    public void cancel() {
        if (webSocket != null) {
            webSocket.cancel();
        }
    }

    public void close() {
        if (webSocket != null) {
            // 1000 is the WebSocket normal-closure code.
            webSocket.close(1000, null);
        }
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        super.onOpen(webSocket, response);
        HnWriteLogSDCard.writeLog(TAG, "onOpen");
        // A successful open clears both counters, so a later failure gets a fresh set of five
        // reconnect attempts.
        mResetNum = 0;
        mRoomHeartNum = 0;
        status = WebSocketConnectStatus.Open;
        if (mSocketIOCallBack != null) {
            mSocketIOCallBack.onOpen();
        }
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        super.onMessage(webSocket, text);
        // Any text message also marks the connection Open and resets the reconnect count.
        status = WebSocketConnectStatus.Open;
        HnWriteLogSDCard.writeLog(TAG, "onMessageArrive: " + text);
        mResetNum = 0;
        if (!TextUtils.isEmpty(text)) {
            try {
                // Gson is created on the first message and reused afterwards.
                if (mGson == null) {
                    mGson = new Gson();
                }
                WebSocketArriveModel arriveModel = mGson.fromJson(text, WebSocketArriveModel.class);
                if (arriveModel != null) {
                    if (mSocketIOCallBack != null) {
                        mSocketIOCallBack.onMessage(arriveModel.getCode(), arriveModel, text);
                    }
                    // The callback has already been told; these three codes each count as an
                    // answer to one room heartbeat.
                    if (WebSocketCodeAndType.getInstance().CODE_Room_Heart == arriveModel.getCode() ||
                            WebSocketCodeAndType.getInstance().CODE_Room_NotIn == arriveModel.getCode() ||
                            WebSocketCodeAndType.getInstance().CODE_Room_Squeeze == arriveModel.getCode()) {
                        mRoomHeartNum--;
                    }
                } else {
                    if (mSocketIOCallBack != null) {
                        mSocketIOCallBack.onMessage(WebSocketCodeAndType.getInstance().CODE_ParamError, null, text);
                    }
                }
            } catch (Exception e) {
                //解析失败的消息直接忽略
            }
        }
    }

    @Override
    public void onMessage(WebSocket webSocket, ByteString bytes) {
        super.onMessage(webSocket, bytes);
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        super.onClosing(webSocket, code, reason);
        // Ignores events from a socket that reConnect has already replaced.
        if (webSocket != this.webSocket) {
            return;
        }
        status = WebSocketConnectStatus.Closing;
        mResetNum = 0;
        mRoomHeartNum = 0;
        HnWriteLogSDCard.writeLog(TAG, "onClosing");
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        super.onClosed(webSocket, code, reason);
        if (webSocket != this.webSocket) {
            return;
        }
        HnWriteLogSDCard.writeLog(TAG, "onClosed");
        status = WebSocketConnectStatus.Closed;
        mResetNum = 0;
        mRoomHeartNum = 0;
        if (mSocketIOCallBack != null) {
            mSocketIOCallBack.onClose();
        }
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        super.onFailure(webSocket, t, response);
        if (webSocket != this.webSocket) {
            return;
        }
        HnWriteLogSDCard.writeLog(TAG, "onFailure: " + t.toString() + "，mResetNum：" + mResetNum);
        t.printStackTrace();
        mRoomHeartNum = 0;
        // Recorded as Canceled, which haveWebSocket treats as not connected.
        status = WebSocketConnectStatus.Canceled;
        if (mSocketIOCallBack != null) {
            mSocketIOCallBack.onConnectError(t);
        }
        // E.g. with mResetNum at 4, the scheduled reConnect raises it to 5, and if that socket
        // also fails the next call stops here.
        if (TextUtils.isEmpty(wsUrl) || mResetNum >= 5 || !HnUtils.checkConnectionOk(HnBaseApplication.getContext())) {
            return;
        }
        // Handler() binds to the current thread's Looper, so it is created on the UI thread and
        // reConnect runs there 10000 ms later.
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        reConnect();
                    }
                }, 10000);
            }
        });
    }

    /**
     * Only one receiver is held; setting another replaces it.
     */
    public void setSocketIOCallBack(WebSocketCallBack socketIOCallBack) {
        mSocketIOCallBack = socketIOCallBack;
    }

    public void removeSocketIOCallBack() {
        mSocketIOCallBack = null;
    }

    /**
     * 是否需要释放
     */
    public boolean haveWebSocket() {
        // True only with a stored URL while connecting or open; Closing, Closed, Canceled or a
        // null status give false.
        return !TextUtils.isEmpty(wsUrl) && (WebSocketConnectStatus.Connecting == status || WebSocketConnectStatus.Open == status);
    }

    /* 获取 WebSocket 地址 */
    public void getWebSocketUrl(BaseRequestStateListener listener) {
        // Posts a multipart request; on success the listener gets the URL from data.getD() along
        // with that payload object, and on failure the code and message.
        PostRequest<WebSocketUrlModel> postRequest = OkGo.<WebSocketUrlModel>post(NetConstant.setHttpUrl("/user/profile/getWebSocketConnection")).isMultipart(true);
        postRequest.execute(new JsonCallback<WebSocketUrlModel>() {
            @Override
            public void onRequestSuccess(WebSocketUrlModel data, String tips) {
                if (listener != null) {
                    listener.requestSuccess("", data.getD().getUrl(), data.getD());
                }
            }

            @Override
            public void onRequestFailure(int code, String message) {
                if (listener != null) {
                    listener.requestFail("", code, message);
                }
            }
        });
    }
}
