// Stand-in for the Tencent IM SDK V2TIMMessage (imsdk-plus, not served by Maven here): only the members this app calls.
package com.tencent.imsdk.v2;

import java.util.concurrent.atomic.AtomicLong;

/**
 * One IM message. This app only creates and receives custom messages. The message ID is given
 * when the message is created; a receiver gets its own copy with the same ID.
 */
public class V2TIMMessage {
    public static final int V2TIM_ELEM_TYPE_NONE = 0;
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;

    public static final int V2TIM_PRIORITY_DEFAULT = 0;
    public static final int V2TIM_PRIORITY_HIGH = 1;
    public static final int V2TIM_PRIORITY_NORMAL = 2;
    public static final int V2TIM_PRIORITY_LOW = 3;

    private static final AtomicLong SEQ = new AtomicLong();

    private final String msgID;
    private final int elemType;
    private final V2TIMCustomElem customElem;
    // Filled in when the message is sent or delivered: who sent it and where it went.
    String sender;
    String groupID;
    String userID;

    V2TIMMessage(String msgID, int elemType, V2TIMCustomElem customElem) {
        this.msgID = msgID;
        this.elemType = elemType;
        this.customElem = customElem;
    }

    static V2TIMMessage newCustom(byte[] data) {
        String id = "standin-" + System.currentTimeMillis() + "-" + SEQ.incrementAndGet();
        return new V2TIMMessage(id, V2TIM_ELEM_TYPE_CUSTOM, new V2TIMCustomElem(data));
    }

    /** The copy a receiving client gets: same ID, sender, target and payload. */
    V2TIMMessage copyForReceiver() {
        byte[] data = customElem == null ? null : customElem.getData();
        V2TIMMessage copy = new V2TIMMessage(msgID, elemType,
                customElem == null ? null : new V2TIMCustomElem(data == null ? null : data.clone()));
        copy.sender = sender;
        copy.groupID = groupID;
        copy.userID = userID;
        return copy;
    }

    public String getMsgID() {
        return msgID;
    }

    public int getElemType() {
        return elemType;
    }

    /** The custom element, or null when the message is of another type. */
    public V2TIMCustomElem getCustomElem() {
        return elemType == V2TIM_ELEM_TYPE_CUSTOM ? customElem : null;
    }

    public String getGroupID() {
        return groupID;
    }
}
