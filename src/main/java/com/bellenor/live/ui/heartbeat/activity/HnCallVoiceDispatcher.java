/*
 * Receives chat room messages for the voice companion call, reads the JSON "type" field and routes
 * five known types to matching methods on HnHeartbeatCallVoice. The activity is used only to drop
 * messages once it is finishing. setHeartbeatCallVoice must be called before any message can be
 * dispatched. After destroy clears both references, incoming messages end in the catch block and
 * are ignored.
 */
package com.bellenor.live.ui.heartbeat.activity;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.hn.library.im.TCChatRoomMgr;
import com.hn.library.writelog.HnWriteLogSDCard;
import com.seldarel.bean.HnAcceptVoiceCallBean;
import com.seldarel.model.HnAgainOrderCenterModel;
import com.tencent.imsdk.v2.V2TIMMessage;

import org.json.JSONObject;

/**
 * 接收语音陪护相关的消息，分发给语音陪护页面
 */
public class HnCallVoiceDispatcher implements TCChatRoomMgr.TCChatRoomListener {

    private Gson mGson;
    private HnHeartbeatCallVoiceActivity mCallVoiceActivity;
    private HnHeartbeatCallVoice mCallVoice;

    public HnCallVoiceDispatcher(@NonNull HnHeartbeatCallVoiceActivity activity){
        this.mCallVoiceActivity = activity;
    }

    public void setHeartbeatCallVoice(HnHeartbeatCallVoice call) {
        this.mCallVoice = call;
    }

    @Override
    public void onReceiveMsg(int code, String content, V2TIMMessage v2TIMMessage) {
        try {
            // Empty content, or an activity that is already finishing, means the message is
            // dropped before any parsing.
            if (TextUtils.isEmpty(content) || mCallVoiceActivity.isFinishing()) {
                return;
            }
            JSONObject jsonObject = new JSONObject(content);
            // A message with no "type" key throws here, which is caught, so the message is
            // dropped.
            String type = jsonObject.getString("type");
            // A single Gson instance is created on first use and then reused by each branch in
            // dispatch.
            if (mGson == null) {
                mGson = new Gson();
            }
            // The whole raw content is passed on so that each branch can parse it into its own
            // bean.
            dispatch(type, content);
        } catch (Exception e) {
        }
    }

    /**
     * Any type that matches none of the branches is only logged and then ignored.
     */
    private void dispatch(String type, String content) {
        if (mCallVoice == null) {
            return;
        }
        Log.e("HnCallVoiceDispatcher", "dispatch: "+type+"--->content:"+content);
        HnWriteLogSDCard.writeLog("heartbeat："+HnCallVoiceDispatcher.this.getClass().getName(), "dispatch: " + type);

        if ("technician_accept_voice_calls".equals(type)){
            //用户确认连接
            HnAcceptVoiceCallBean bean = mGson.fromJson(content, HnAcceptVoiceCallBean.class);
            mCallVoice.onConnectionSuccess(bean);
        } else if ("match_technician_voice_calls".equals(type)){
            //用户重新连接
            HnAgainOrderCenterModel agrinBean = mGson.fromJson(content, HnAgainOrderCenterModel.class);
            mCallVoice.onAgainConnectionSuccess(agrinBean.getData());
        } else if ("hang_up_technician_voice_calls".equals(type)){
            //用户通话中断
            mCallVoice.onCallDropped();
        } else if ("change_technician_voice_calls".equals(type)){
            //用户切换更换真人通话
            mCallVoice.onCallReplace();
        } else if ("renewal_technician_order".equals(type)){
            //用户续费成功
            mCallVoice.onRenewalSuccess();
        }
    }

    /**
     * Group join and group delete events are not relevant to the call and are left empty.
     */
    @Override
    public void onJoinGroupCallback(int i, String s) {

    }

    @Override
    public void onGroupDelete(String s) {

    }

    public void destroy() {
        mCallVoiceActivity = null;
        mCallVoice = null;
    }

}
