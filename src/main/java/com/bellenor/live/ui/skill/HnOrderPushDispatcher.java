/*
 * Bridges IM messages to EventBus. start registers one shared instance as the chat-room message
 * listener, and the type field of each incoming JSON message decides what is posted. Two types
 * pass the raw content string through unchanged; order_demand is first parsed with Gson into
 * HnImMessageBean; every other type is dropped.
 */
package com.bellenor.live.ui.skill;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.hn.library.im.TCChatRoomMgr;
import com.seldarel.bean.HnImMessageBean;
import com.seldarel.event.EventBusBean;
import com.tencent.imsdk.v2.V2TIMMessage;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 接收派单相关的 IM 推送，转成 EventBus 消息交给派单中心（HnOrderMessageNewActivity）：
 * 用户发布订单、心动约会订单带整条推送内容，服务订单带解析后的 HnImMessageBean。
 */
public class HnOrderPushDispatcher implements TCChatRoomMgr.TCChatRoomListener {

    private static HnOrderPushDispatcher sInstance;
    private final Gson mGson = new Gson();

    /** Registers the app's one dispatcher with IM (once; later calls keep it). */
    public static synchronized void start() {
        // The method holds the class lock, so concurrent start calls still create and register
        // only one listener.
        if (sInstance == null) {
            sInstance = new HnOrderPushDispatcher();
            TCChatRoomMgr.getInstance().setMessageListener(sInstance);
        }
    }

    @Override
    public void onReceiveMsg(int code, String content, V2TIMMessage v2TIMMessage) {
        try {
            if (TextUtils.isEmpty(content)) {
                return;
            }
            // A message with no type field matches no branch. Content that is not a JSON object
            // throws and ends in the empty catch, so nothing is posted.
            String type = new JSONObject(content).optString("type");
            if ("user_release_order".equals(type) || "match_technician_voice_calls".equals(type)) {
                EventBus.getDefault().post(new EventBusBean(0, type, content));
            } else if ("order_demand".equals(type)) {
                EventBus.getDefault().post(new EventBusBean(0, type, mGson.fromJson(content, HnImMessageBean.class)));
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onJoinGroupCallback(int code, String msg) {
    }

    @Override
    public void onGroupDelete(String groupId) {
    }
}
