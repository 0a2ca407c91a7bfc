/*
 * Enters a room's IM group in two steps: log in to IM with the userSig saved in preferences, then
 * join the group whose id is the room id. The outcome reaches the callback once, and isRefresh is
 * passed through unchanged. A failed login stops before the join is attempted. A join error
 * meaning the user is already a member is reported as success.
 */
package com.bellenor.live.room.utils;

import com.hn.library.im.TCLoginMgr;
import com.hn.library.utils.HnPrefUtils;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

/**
 * 进房时登录 IM（未登录时用缓存的 userSig）并加入房间群组；房间 id 即群组 id
 */
public class TtRoomJoinGroupUtil {

    /** 已在群内 */
    private static final int ERR_ALREADY_MEMBER = 10013;

    private static TtRoomJoinGroupUtil mInstance;

    public static synchronized TtRoomJoinGroupUtil getInstence() {
        if (mInstance == null) {
            mInstance = new TtRoomJoinGroupUtil();
        }
        return mInstance;
    }

    /**
     * @param isRefresh 重连时为 true，成功后房间重新拉取麦位
     */
    public void loginAndJoinRoom(final String roomId, final boolean isRefresh, final TtRoomJoinGroupCallback callback) {
        // Always calls imLogin. Only its onSuccess leads on to joinGroup.
        TCLoginMgr.getInstance().imLogin(HnPrefUtils.getString("userSig", ""), new TCLoginMgr.TCLoginCallback() {
            @Override
            public void onSuccess() {
                joinGroup(roomId, isRefresh, callback);
            }

            @Override
            public void onFailure(int code, String msg) {
                if (callback != null) {
                    callback.onFailure(code, msg);
                }
            }
        });
    }

    private void joinGroup(final String roomId, final boolean isRefresh, final TtRoomJoinGroupCallback callback) {
        // The second argument is the join message, which is left empty here.
        V2TIMManager.getInstance().joinGroup(roomId, "", new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess("加入房间成功", isRefresh);
                }
            }

            @Override
            public void onError(int code, String desc) {
                // With no callback, the result of the join is simply dropped.
                if (callback == null) {
                    return;
                }
                // Treating this error as success lets a rejoin go through the same success path
                // even though the user never left the group.
                if (code == ERR_ALREADY_MEMBER) {
                    callback.onSuccess("已在房间中", isRefresh);
                } else {
                    callback.onFailure(code, desc);
                }
            }
        });
    }

    public interface TtRoomJoinGroupCallback {
        /**
         * comment is a short status text that tells the caller which success path was taken.
         */
        void onSuccess(String comment, boolean isRefresh);

        void onFailure(int errorCode, String errorMsg);
    }
}
