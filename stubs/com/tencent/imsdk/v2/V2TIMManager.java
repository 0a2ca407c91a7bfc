// Stand-in for the Tencent IM SDK V2TIMManager (imsdk-plus, not served by Maven here): only the members this app calls.
package com.tencent.imsdk.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The IM service, run in this process. One static in-memory "server" keeps who is logged in on
 * this client and which users belong to which group. A message sent to a group reaches every
 * registered V2TIMAdvancedMsgListener of the clients in that group; in one process that is this
 * client's listeners when its logged-in user is a member, the sender's own client included. A
 * one-to-one message reaches them when it is addressed to the logged-in user. Every callback and
 * every delivery runs on the main thread, as with the real SDK.
 *
 * Server push, for a stand-in backend in the same JVM (any thread):
 *
 *     int reached = V2TIMManager.getInstance().deliverFromServer(groupIdOrNull, toUserIdOrNull, senderId, data);
 *
 * delivers a custom message (payload data) sent by senderId to group groupIdOrNull, or, when that
 * is null, to user toUserIdOrNull, exactly as the service would deliver a message sent by another
 * client. It returns the number of clients reached (0 or 1): 0 when the logged-in user is not in
 * that group or is not that user.
 *
 * Error codes are the SDK's: 6014 not logged in, 6017 invalid parameter, 70003 invalid userSig,
 * 10007 not a member of the group, 10010 no such group, 10013 already a member.
 */
public class V2TIMManager {

    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGINING = 2;
    public static final int V2TIM_STATUS_LOGOUT = 3;

    static final int ERR_SDK_NOT_LOGGED_IN = 6014;
    static final int ERR_INVALID_PARAMETERS = 6017;
    static final int ERR_USER_SIG_INVALID = 70003;
    static final int ERR_SVR_GROUP_PERMISSION_DENY = 10007;
    static final int ERR_SVR_GROUP_NOT_FOUND = 10010;
    static final int ERR_SVR_GROUP_ALLREADY_MEMBER = 10013;
    static final String DESC_NOT_LOGGED_IN = "Sdk_Not_Login";

    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMMessageManager MESSAGE_MANAGER = new V2TIMMessageManager();
    private static final V2TIMConversationManager CONVERSATION_MANAGER = new V2TIMConversationManager();

    /** The in-memory server state; every access holds the lock of SERVER. */
    static final class Server {
        String loginUser;
        final Map<String, Set<String>> groupMembers = new HashMap<>();
    }

    static final Server SERVER = new Server();

    private static Handler mainHandler;
    private static volatile ServerCallback serverCallback;

    /**
     * The service's callback to the app's backend before a one-to-one message is delivered (the
     * real service's "before send" callback): the backend may store it, change its payload or
     * refuse it with an error code that the sender's callback gets.
     */
    public interface ServerCallback {
        ServerAnswer beforeSendC2C(String from, String to, byte[] data);
    }

    /** The backend's answer: deliver this payload, or refuse with code and desc. */
    public static final class ServerAnswer {
        final int code;
        final String desc;
        final byte[] data;

        private ServerAnswer(int code, String desc, byte[] data) {
            this.code = code;
            this.desc = desc;
            this.data = data;
        }

        public static ServerAnswer deliver(byte[] data) {
            return new ServerAnswer(0, "", data);
        }

        public static ServerAnswer refuse(int code, String desc) {
            return new ServerAnswer(code, desc, null);
        }
    }

    /** Set by a stand-in backend in the same JVM; null: messages pass unchanged. */
    public void setServerCallback(ServerCallback callback) {
        serverCallback = callback;
    }

    static ServerCallback serverCallback() {
        return serverCallback;
    }

    private V2TIMManager() {
    }

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return MESSAGE_MANAGER;
    }

    public static V2TIMConversationManager getConversationManager() {
        return CONVERSATION_MANAGER;
    }

    static synchronized void runOnMain(Runnable r) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(r);
    }

    static void success(final V2TIMCallback cb) {
        if (cb != null) runOnMain(cb::onSuccess);
    }

    static void error(final V2TIMCallback cb, final int code, final String desc) {
        if (cb != null) runOnMain(() -> cb.onError(code, desc));
    }

    /** Starts the SDK. The in-process service needs no connection, so this always succeeds. */
    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config) {
        return initSDK(context, sdkAppID, config, null);
    }

    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config, final V2TIMSDKListener listener) {
        // The listener hears onConnecting and onConnectSuccess at once, unlike the SDK, whose
        // connect events follow its network link and can end in onConnectFailed.
        if (listener != null) {
            runOnMain(() -> {
                listener.onConnecting();
                listener.onConnectSuccess();
            });
        }
        return true;
    }

    /**
     * Logs userID in on this client. Logging in as the user already logged in succeeds again;
     * logging in as another user first logs the previous one out.
     */
    public void login(String userID, String userSig, V2TIMCallback callback) {
        if (TextUtils.isEmpty(userID)) {
            error(callback, ERR_INVALID_PARAMETERS, "invalid userID");
            return;
        }
        // Any non-empty userSig is accepted as it stands, unlike the SDK, whose login has the
        // service verify the userSig.
        if (TextUtils.isEmpty(userSig)) {
            error(callback, ERR_USER_SIG_INVALID, "userSig is invalid");
            return;
        }
        synchronized (SERVER) {
            if (!userID.equals(SERVER.loginUser)) {
                dropSessionLocked();
                SERVER.loginUser = userID;
            }
        }
        success(callback);
    }

    /** Logs out; the user also leaves the groups joined in this session. */
    public void logout(V2TIMCallback callback) {
        synchronized (SERVER) {
            dropSessionLocked();
        }
        success(callback);
    }

    private static void dropSessionLocked() {
        if (SERVER.loginUser != null) {
            for (Set<String> members : SERVER.groupMembers.values()) {
                members.remove(SERVER.loginUser);
            }
        }
        SERVER.loginUser = null;
    }

    public String getLoginUser() {
        synchronized (SERVER) {
            return SERVER.loginUser;
        }
    }

    public int getLoginStatus() {
        synchronized (SERVER) {
            // V2TIM_STATUS_LOGINING is never returned because login finishes at once here, unlike
            // the SDK, whose login is in progress while it waits on the network.
            return SERVER.loginUser == null ? V2TIM_STATUS_LOGOUT : V2TIM_STATUS_LOGINED;
        }
    }

    /** Joins a group (a live-room group is created on its first join). */
    public void joinGroup(String groupID, String message, V2TIMCallback callback) {
        if (TextUtils.isEmpty(groupID)) {
            error(callback, ERR_INVALID_PARAMETERS, "invalid groupID");
            return;
        }
        synchronized (SERVER) {
            if (SERVER.loginUser == null) {
                error(callback, ERR_SDK_NOT_LOGGED_IN, DESC_NOT_LOGGED_IN);
                return;
            }
            Set<String> members = SERVER.groupMembers.get(groupID);
            // A group that does not exist is created here on its first join, unlike the service,
            // which refuses a join to a group that was never created.
            if (members == null) {
                members = new HashSet<>();
                SERVER.groupMembers.put(groupID, members);
            }
            if (!members.add(SERVER.loginUser)) {
                error(callback, ERR_SVR_GROUP_ALLREADY_MEMBER, "user is already a member of group " + groupID);
                return;
            }
        }
        success(callback);
    }

    public void quitGroup(String groupID, V2TIMCallback callback) {
        if (TextUtils.isEmpty(groupID)) {
            error(callback, ERR_INVALID_PARAMETERS, "invalid groupID");
            return;
        }
        synchronized (SERVER) {
            if (SERVER.loginUser == null) {
                error(callback, ERR_SDK_NOT_LOGGED_IN, DESC_NOT_LOGGED_IN);
                return;
            }
            Set<String> members = SERVER.groupMembers.get(groupID);
            if (members == null) {
                error(callback, ERR_SVR_GROUP_NOT_FOUND, "group " + groupID + " does not exist");
                return;
            }
            if (!members.remove(SERVER.loginUser)) {
                error(callback, ERR_SVR_GROUP_PERMISSION_DENY, "user is not a member of group " + groupID);
                return;
            }
        }
        success(callback);
    }

    /**
     * Server push: delivers a custom message from senderId to a group (groupIdOrNull) or, when no
     * group is given, to one user (toUserIdOrNull). Safe from any thread; delivery runs on the
     * main thread. Returns how many clients it reached (0 or 1 in this process).
     */
    public int deliverFromServer(String groupIdOrNull, String toUserIdOrNull, String senderId, byte[] data) {
        if (data == null || (TextUtils.isEmpty(groupIdOrNull) && TextUtils.isEmpty(toUserIdOrNull))) {
            throw new IllegalArgumentException("deliverFromServer needs data and a group or a user");
        }
        V2TIMMessage msg = V2TIMMessage.newCustom(data.clone());
        msg.sender = senderId;
        synchronized (SERVER) {
            if (!TextUtils.isEmpty(groupIdOrNull)) {
                msg.groupID = groupIdOrNull;
                Set<String> members = SERVER.groupMembers.get(groupIdOrNull);
                if (SERVER.loginUser == null || members == null || !members.contains(SERVER.loginUser)) {
                    return 0;
                }
            } else {
                msg.userID = toUserIdOrNull;
                if (!toUserIdOrNull.equals(SERVER.loginUser)) {
                    return 0;
                }
            }
        }
        MESSAGE_MANAGER.deliver(msg);
        return 1;
    }
}
