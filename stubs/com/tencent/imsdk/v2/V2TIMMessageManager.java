// Stand-in for the Tencent IM SDK V2TIMMessageManager (imsdk-plus, not served by Maven here): only the members this app calls.
package com.tencent.imsdk.v2;

import android.text.TextUtils;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/** Creates and sends messages through the in-process service of V2TIMManager, and holds the message listeners. */
public class V2TIMMessageManager {

    private final CopyOnWriteArrayList<V2TIMAdvancedMsgListener> listeners = new CopyOnWriteArrayList<>();

    V2TIMMessageManager() {
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (listener != null) listeners.addIfAbsent(listener);
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        listeners.remove(listener);
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        return V2TIMMessage.newCustom(data);
    }

    /**
     * Sends msg to user receiver or, when groupID is set, to that group. The sender must be logged
     * in and, for a group, be a member. On success the callback gets msg, then the message is
     * delivered to the group's clients (this one included) or to the receiver when that is the
     * logged-in user. Returns the message ID.
     */
    public String sendMessage(final V2TIMMessage msg, String receiver, String groupID, int priority,
                              boolean onlineUserOnly, V2TIMOfflinePushInfo offlinePushInfo,
                              final V2TIMSendCallback<V2TIMMessage> callback) {
        // priority, onlineUserOnly and offlinePushInfo are ignored here, unlike the SDK, which
        // uses them for delivery priority, offline storage and offline push.
        if (msg == null || (TextUtils.isEmpty(receiver) && TextUtils.isEmpty(groupID))) {
            sendError(callback, V2TIMManager.ERR_INVALID_PARAMETERS, "invalid message or receiver");
            return msg == null ? null : msg.getMsgID();
        }
        boolean deliverHere;
        V2TIMManager.Server server = V2TIMManager.SERVER;
        synchronized (server) {
            if (server.loginUser == null) {
                sendError(callback, V2TIMManager.ERR_SDK_NOT_LOGGED_IN, V2TIMManager.DESC_NOT_LOGGED_IN);
                return msg.getMsgID();
            }
            if (!TextUtils.isEmpty(groupID)) {
                Set<String> members = server.groupMembers.get(groupID);
                if (members == null) {
                    sendError(callback, V2TIMManager.ERR_SVR_GROUP_NOT_FOUND, "group " + groupID + " does not exist");
                    return msg.getMsgID();
                }
                if (!members.contains(server.loginUser)) {
                    sendError(callback, V2TIMManager.ERR_SVR_GROUP_PERMISSION_DENY, "user is not a member of group " + groupID);
                    return msg.getMsgID();
                }
                msg.groupID = groupID;
                deliverHere = true;
            } else {
                msg.userID = receiver;
                deliverHere = receiver.equals(server.loginUser);
            }
            msg.sender = server.loginUser;
        }
        V2TIMManager.ServerCallback backend = V2TIMManager.serverCallback();
        if (TextUtils.isEmpty(groupID) && backend != null && msg.getCustomElem() != null) {
            V2TIMManager.ServerAnswer answer = backend.beforeSendC2C(msg.sender, receiver, msg.getCustomElem().getData());
            if (answer.code != 0) {
                sendError(callback, answer.code, answer.desc);
                return msg.getMsgID();
            }
            msg.getCustomElem().setData(answer.data);
        }
        if (callback != null) {
            V2TIMManager.runOnMain(() -> {
                callback.onProgress(100);
                callback.onSuccess(msg);
            });
        }
        if (deliverHere) {
            deliver(msg);
        }
        return msg.getMsgID();
    }

    private static void sendError(final V2TIMSendCallback<V2TIMMessage> callback, final int code, final String desc) {
        if (callback != null) V2TIMManager.runOnMain(() -> callback.onError(code, desc));
    }

    /** Hands each registered listener its own received copy of msg, on the main thread. */
    void deliver(final V2TIMMessage msg) {
        V2TIMManager.runOnMain(() -> {
            for (V2TIMAdvancedMsgListener l : listeners) {
                l.onRecvNewMessage(msg.copyForReceiver());
            }
        });
    }
}
