/*
 * Logs the current user in and out of the IM SDK, joins groups, and clears a conversation's unread
 * count. A single lazily created instance holds one optional callback, which imLogin(String) and
 * checkCacheAndLogin use. The two-argument imLogin and joinGroup report to a callback supplied
 * with each call instead. A non-empty userSig is saved to preferences under "userSig" before the
 * SDK login, and checkCacheAndLogin later reads it back from there.
 */
package com.hn.library.im;

import android.text.TextUtils;

import com.hn.library.HnBaseApplication;
import com.hn.library.control.HnUserControl;
import com.hn.library.utils.HnPrefUtils;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.writelog.HnWriteLogSDCard;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

public class TCLoginMgr {

    /**
     * Shared callback for the one-argument login; while it is null, results are dropped.
     */
    private TCLoginCallback mTCLoginCallback;


    public interface TCLoginCallback {
        void onSuccess();

        void onFailure(int code, String msg);
    }


    private TCLoginMgr() {

    }

    /**
     * Holder idiom: the instance is created when getInstance first touches this class, and JVM
     * class initialisation makes that creation run once.
     */
    private static class TCLoginMgrHolder {
        private static TCLoginMgr instance = new TCLoginMgr();
    }

    public static TCLoginMgr getInstance() {
        return TCLoginMgrHolder.instance;
    }

    public void setTCLoginCallback(TCLoginCallback tcLoginCallback) {
        this.mTCLoginCallback = tcLoginCallback;
    }


    public void removeTCLoginCallback() {
        this.mTCLoginCallback = null;
    }

    public void checkCacheAndLogin() {
        // When nothing is saved, the empty default makes imLogin report onFailure(-1, …) without
        // contacting the SDK.
        String userSig = HnPrefUtils.getString("userSig", "");
        imLogin(userSig);
    }


    //登入IM
    public void imLogin(String userSig) {
        // A null or empty signature fails with code -1 before anything is stored or sent.
        if (TextUtils.isEmpty(userSig)) {
            if (mTCLoginCallback != null) {
                mTCLoginCallback.onFailure(-1, "登录失败，请重试");
            }
            return;
        }
        // When IM is already logged in, this returns silently with no callback, unlike the
        // two-argument overload, which reports success.
        if (!HnUserControl.getInstance().isImNotLogin()) {
            return;
        }
        // The signature is saved before the login result is known, so it stays stored even if the
        // login fails.
        HnPrefUtils.setString("userSig", userSig);
        V2TIMManager.getInstance().login(HnUserControl.getInstance().getUserId(), userSig, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (mTCLoginCallback != null) {
                    mTCLoginCallback.onSuccess();
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Error 6013 restarts SDK initialisation via HnImInit.start, but the login is not
                // retried here; the failure is still reported.
                if (6013 == code) {
                    HnImInit.start(HnBaseApplication.getContext());
                }
                if (mTCLoginCallback != null) {
                    mTCLoginCallback.onFailure(code, msg);
                }
            }

        });
    }

    //登入IM
    public void imLogin(String userSig, TCLoginCallback tcLoginCallback) {
        if (TextUtils.isEmpty(userSig)) {
            if (tcLoginCallback != null) {
                tcLoginCallback.onFailure(-1, "登录失败，请重试");
            }
            return;
        }
        // When IM is already logged in, the caller gets onSuccess at once and no SDK login is
        // made.
        if (!HnUserControl.getInstance().isImNotLogin()) {
            if (tcLoginCallback != null) {
                tcLoginCallback.onSuccess();
            }
            return;
        }
        HnPrefUtils.setString("userSig", userSig);
        V2TIMManager.getInstance().login(HnUserControl.getInstance().getUserId(), userSig, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (tcLoginCallback != null) {
                    tcLoginCallback.onSuccess();
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Same 6013 handling as the one-argument overload, but reported only to the
                // callback passed in.
                if (6013 == code) {
                    HnImInit.start(HnBaseApplication.getContext());
                }
                if (tcLoginCallback != null) {
                    tcLoginCallback.onFailure(code, msg);
                }
            }

        });

    }


    //退出IM
    public void imLogout() {
        // The logout result is not reported, because the callback is null, and any exception is
        // swallowed.
        try {
            V2TIMManager.getInstance().logout(null);
        } catch (Exception e) {
        }
    }

    //加入群组
    public void joinGroup(final String roomId, V2TIMCallback tcLoginCallback) {
        // Mirrors TCChatRoomMgr.joinGroup but reports to the given V2TIMCallback. A null or empty
        // room ID returns without calling it.
        if (TextUtils.isEmpty(roomId)) {
            return;
        }

        V2TIMManager.getInstance().joinGroup(roomId, "", new V2TIMCallback() {   //申请加入群聊
            @Override
            public void onSuccess() {
                if (tcLoginCallback != null) {
                    tcLoginCallback.onSuccess();
                }

                HnWriteLogSDCard.writeLog("加入群组Success", "roomId=" + roomId, null);
            }

            @Override
            public void onError(int code, String msg) {
                // Code 6014 triggers an IM login check and 10013 is silent; every other code shows
                // the toast before the callback and the log receive the error.
                if (6014 == code) {
                    //重新登录一下
                    HnUserControl.getInstance().checkImLoginIn();
                } else if (10013 != code) {
                    HnToastUtils.showToastShort("房间服务加入失败，将无法获取最新消息，请重新进入房间");
                }

                if (tcLoginCallback != null) {
                    tcLoginCallback.onError(code, msg);
                }

                HnWriteLogSDCard.writeLog("加入群组Error", "roomId=" + roomId + ",code=" + code + ",msg=" + msg, null);
            }
        });
    }

    //清空未读消息数
    public void clearUnReadMsg(String roomId) {
        // %1s is %s with a minimum width of 1, so a room ID of 123 becomes c2c_123.
        String groupID = String.format("c2c_%1s", roomId);
        // Both outcomes are ignored, so a failed clear goes unnoticed by the caller.
        V2TIMManager.getConversationManager().cleanConversationUnreadMessageCount(groupID, 0, 0, new V2TIMCallback() {
            @Override
            public void onError(int code, String msg) {
                //清除失败
            }

            @Override
            public void onSuccess() {
                //清除成功
            }
        });

    }
}
