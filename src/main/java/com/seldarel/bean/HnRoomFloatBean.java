/*
 * Holds what a floating room window shows: the room id, cover image, room type, user type, and
 * whether the host is live. ROOM_Type_Party gives one known roomType value for callers to compare
 * against; the constructors accept any type string without checking it. Everything else is plain
 * state read and written through getters and setters.
 */
package com.seldarel.bean;

/**
 * Describe:房间浮窗实体类
 */
public class HnRoomFloatBean {

    public static final String ROOM_Type_Party = "party";

    private String roomId;//房间id
    private String roomCover;//房间封面图
    private String roomType;//房间类型
    private String roomUserType;
    /**
     * Neither constructor sets this, so it stays false until setHostIsLive is called.
     */
    private boolean hostIsLive = false;//房主是否直播中


    /**
     * Leaves roomCover and roomUserType null.
     */
    public HnRoomFloatBean(String roomId, String roomType) {
        this.roomId = roomId;
        this.roomType = roomType;
    }

    public HnRoomFloatBean(String roomId, String roomCover, String roomType, String roomUserType) {
        this.roomId = roomId;
        this.roomCover = roomCover;
        this.roomType = roomType;
        this.roomUserType = roomUserType;
    }

    public boolean isHostIsLive() {
        return hostIsLive;
    }

    public void setHostIsLive(boolean hostIsLive) {
        this.hostIsLive = hostIsLive;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomCover() {
        return roomCover;
    }

    public void setRoomCover(String roomCover) {
        this.roomCover = roomCover;
    }

    public String getRoomType() {
        return roomType;
    }

    public void setRoomType(String roomType) {
        this.roomType = roomType;
    }

    public String getRoomUserType() {
        return roomUserType;
    }

    public void setRoomUserType(String roomUserType) {
        this.roomUserType = roomUserType;
    }
}
