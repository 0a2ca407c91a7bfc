// Stand-in for the Tencent IM SDK V2TIMConversationManager (imsdk-plus, not served by Maven here): only the members this app calls.
package com.tencent.imsdk.v2;

/** Conversations of the logged-in user, named "c2c_<userID>" or "group_<groupID>". */
public class V2TIMConversationManager {

    V2TIMConversationManager() {
    }

    /**
     * Marks a conversation read. Fails when nobody is logged in or the ID is not a conversation
     * ID. The in-process service keeps no unread counts, so there is nothing else to clear.
     */
    public void cleanConversationUnreadMessageCount(String conversationID, long cleanTimestamp, long cleanSequence,
                                                    V2TIMCallback callback) {
        // cleanTimestamp and cleanSequence are ignored here, while in the SDK they limit which
        // messages are marked read.
        if (V2TIMManager.getInstance().getLoginUser() == null) {
            V2TIMManager.error(callback, V2TIMManager.ERR_SDK_NOT_LOGGED_IN, V2TIMManager.DESC_NOT_LOGGED_IN);
            return;
        }
        boolean valid = conversationID != null
                && ((conversationID.startsWith("c2c_") && conversationID.length() > 4)
                || (conversationID.startsWith("group_") && conversationID.length() > 6));
        if (!valid) {
            V2TIMManager.error(callback, V2TIMManager.ERR_INVALID_PARAMETERS, "invalid conversationID");
            return;
        }
        V2TIMManager.success(callback);
    }
}
