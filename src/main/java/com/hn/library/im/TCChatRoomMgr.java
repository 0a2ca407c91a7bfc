/*
 * Receives IM SDK messages for a live chat room, drops repeated message IDs, and passes
 * custom-element payloads to one registered listener; it also wraps the group join and quit calls.
 * getInstance returns a new object on every call, so each caller owns its own listener and its own
 * window of recent IDs. Messages only arrive after setMessageListener registers the object with
 * the SDK message manager, and removeMsgListener undoes that. Join results reach the listener as
 * code 0 plus the room ID on success, or as the SDK code and message on failure.
 */
package com.hn.library.im;

import android.text.TextUtils;
import android.util.Log;

import com.hn.library.PushBean;
import com.hn.library.control.HnUserControl;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.writelog.HnWriteLogSDCard;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 直播聊天室控制层
 */
public class TCChatRoomMgr extends V2TIMAdvancedMsgListener {

    public static final String TAG = "TCChatRoomMgr";
    /**
     * Receiver of messages and join results; while it is null, messages are still deduplicated but
     * nothing is delivered.
     */
    private TCChatRoomListener mTCChatRoomListener;

    //最近收到的消息ID，用于去重
    private String[] lastMsgId = new String[5];
    /**
     * Static, unlike lastMsgId, so it is shared by every instance and holds the ID of the message
     * most recently posted to EventBus.
     */
    private static String lastPushId;

    /****
     * 消息事件监听
     */
    public interface TCChatRoomListener {

        /**
         * 接收新消息
         *
         * @param type
         * @param data
         * @param v2TIMMessage
         */
        void onReceiveMsg(int type, String data, V2TIMMessage v2TIMMessage);

        /**
         * 加入群组回调
         *
         * @param code
         */
        void onJoinGroupCallback(int code, String msg);

        /**
         * 群组被删除
         *
         * @param groupId
         */
        void onGroupDelete(String groupId);

    }


    private TCChatRoomMgr() {

    }

    /**
     * Not a singleton: each call builds a fresh manager with an empty dedup window.
     */
    public static TCChatRoomMgr getInstance() {
        return new TCChatRoomMgr();
    }

    @Override
    public void onRecvNewMessage(V2TIMMessage msg) {
        super.onRecvNewMessage(msg);
        String msgID = msg.getMsgID();
        // Empty slots in the window hold null, and msgID.equals(null) is false, so a fresh manager
        // accepts its first five IDs.
        for (String lastMsg : lastMsgId) {
            if (msgID.equals(lastMsg)) {
                return;
            }
        }
        // Shifts the window left by one and drops the oldest ID, so [a,b,c,d,e] receiving f
        // becomes [b,c,d,e,f]. This runs before the type check, so non-custom messages also take
        // up slots.
        System.arraycopy(lastMsgId, 1, lastMsgId, 0, lastMsgId.length - 1);
        lastMsgId[lastMsgId.length - 1] = msgID;
        // Only custom elements go any further; other element types are recorded for dedup and then
        // ignored.
        if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            V2TIMCustomElem v2TIMCustomElem = msg.getCustomElem();
            // The debug push window lists each push once, though every listener has its own TCChatRoomMgr.
            if (!msgID.equals(lastPushId)) {
                lastPushId = msgID;
                // The payload bytes are decoded with the platform default charset and stamped with
                // the local time as HH:mm:ss.
                EventBus.getDefault().post(new PushBean(new String(v2TIMCustomElem.getData()), new SimpleDateFormat("HH:mm:ss", Locale.CHINA).format(new Date())));
            }
            if (mTCChatRoomListener != null) {
                // The type argument is always 0, and the payload is decoded a second time rather
                // than reused.
                mTCChatRoomListener.onReceiveMsg(0, new String(v2TIMCustomElem.getData()), msg);
            }
        }
    }

    /**
     * Replaces any earlier listener and registers this object with the SDK, so onRecvNewMessage
     * starts firing.
     */
    public void setMessageListener(TCChatRoomListener listener) {
        this.mTCChatRoomListener = listener;
        V2TIMManager.getMessageManager().addAdvancedMsgListener(this);
    }

    public void removeMsgListener() {
        // The listener is cleared before unregistering, so a callback still in flight finds null
        // and delivers nothing.
        mTCChatRoomListener = null;
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(this);
    }

    public TCChatRoomListener getTCChatRoomListener() {
        return mTCChatRoomListener;
    }

    /**
     * The result is only written to the log and never reaches the listener.
     */
    public void quitGroup(final String roomId) {
        V2TIMManager.getInstance().quitGroup(roomId, new V2TIMCallback() {
            @Override
            public void onSuccess() {

                HnWriteLogSDCard.writeLog("退出群组Success", "roomId=" + roomId, null);
            }

            @Override
            public void onError(int code, String msg) {

                HnWriteLogSDCard.writeLog("退出群组Error", "roomId=" + roomId + ",code=" + code + ",msg=" + msg, null);
            }
        });
    }

    /**
     * 加入群聊
     */
    public void joinGroup(final String roomId) {
        // A null or empty room ID returns without any callback.
        if (TextUtils.isEmpty(roomId)) {
            return;
        }

        V2TIMManager.getInstance().joinGroup(roomId, "", new V2TIMCallback() {   //申请加入群聊
            @Override
            public void onSuccess() {
                Log.e("------onSuccess", "");
                if (mTCChatRoomListener != null) {
                    // The room ID is passed in the msg slot on success.
                    mTCChatRoomListener.onJoinGroupCallback(0, roomId);
                }

                HnWriteLogSDCard.writeLog("加入群组Success", "roomId=" + roomId, null);
            }

            @Override
            public void onError(int code, String msg) {
                Log.e("------onerror", code + " " + msg);
                // Code 6014 triggers an IM login check instead of a toast, and code 10013 gets
                // neither; every other code shows the toast. In all cases the listener and the log
                // still receive the error.
                if (6014 == code) {
                    //重新登录一下
                    HnUserControl.getInstance().checkImLoginIn();
                } else if (10013 != code) {
                    HnToastUtils.showToastShort("房间服务加入失败，将无法获取最新消息，请重新进入房间");
                }
                if (mTCChatRoomListener != null) {
                    mTCChatRoomListener.onJoinGroupCallback(code, msg);
                }

                HnWriteLogSDCard.writeLog("加入群组Error", "roomId=" + roomId + ",code=" + code + ",msg=" + msg, null);

            }
        });
    }

}
