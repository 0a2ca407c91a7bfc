/*
 * One envelope for many EventBus events. Subscribers filter on type and then cast obj to the class
 * that type implies. A cast to the wrong class fails at run time with ClassCastException. The
 * fields are mutable, and every subscriber that receives the same instance sees any change made by
 * another.
 */
package com.seldarel.event;

/**
 * The general EventBus message: type names the event ("LoginFailure", "recharge",
 * "add_room_seat", ...), pos carries a number (a code, a tab index, 0/1 for a state) and obj the
 * payload, whose class depends on the type. A few senders also attach a second payload, extra.
 */
public class EventBusBean {

    private int pos;
    private String type;
    private Object obj;
    /**
     * Filled only by the four-argument constructor or by setExtra, so it is null otherwise.
     */
    private Object extra;

    /**
     * With this constructor, extra stays null.
     */
    public EventBusBean(int pos, String type, Object obj) {
        this.pos = pos;
        this.type = type;
        this.obj = obj;
    }

    public EventBusBean(int pos, String type, Object obj, Object extra) {
        this.pos = pos;
        this.type = type;
        this.obj = obj;
        this.extra = extra;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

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

    public Object getExtra() {
        return extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }
}
