/*
 * Pairs a room push kind with its payload. obj is untyped, so receivers cast it according to type.
 */
package com.seldarel.event;

/**
 * EventBus 消息：房间内的一类推送（如 ROOM_CLEAR_PUBLIC 清空公屏）及其数据
 */
public class HnRoomPushConst {
    private String type;
    private Object obj;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Object getObj() {
        return obj;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }

    /**
     * Sets both fields at once; the setters allow later changes to the same instance.
     */
    public HnRoomPushConst(String type, Object obj) {
        this.type = type;
        this.obj = obj;
    }
}
