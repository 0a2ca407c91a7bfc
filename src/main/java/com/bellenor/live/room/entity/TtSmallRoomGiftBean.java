/*
 * Holds a url string and two coordinate pairs, sendX/sendY and toX/toY, as plain ints with no
 * Parcel support.
 */
package com.bellenor.live.room.entity;

public class TtSmallRoomGiftBean {

    private String url;
    private int sendX;
    private int sendY;
    private int toX;
    private int toY;

    /**
     * Sets only the send point; url stays null and toX and toY stay 0.
     */
    public TtSmallRoomGiftBean(int sendX, int sendY) {
        this.sendX = sendX;
        this.sendY = sendY;
    }

    /**
     * Takes the to point before the send point, the reverse of the field order. For example, (url,
     * 10, 20, 30, 40) gives toX 10, toY 20, sendX 30 and sendY 40.
     */
    public TtSmallRoomGiftBean(String url, int toX, int toY, int sendX, int sendY) {
        this.url = url;
        this.sendX = sendX;
        this.sendY = sendY;
        this.toX = toX;
        this.toY = toY;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getSendX() {
        return sendX;
    }

    public void setSendX(int sendX) {
        this.sendX = sendX;
    }

    public int getSendY() {
        return sendY;
    }

    public void setSendY(int sendY) {
        this.sendY = sendY;
    }

    public int getToX() {
        return toX;
    }

    public void setToX(int toX) {
        this.toX = toX;
    }

    public int getToY() {
        return toY;
    }

    public void setToY(int toY) {
        this.toY = toY;
    }

    @Override
    public String toString() {
        return "TtSmallRoomGiftBean{" +
                "url='" + url + '\'' +
                ", sendX=" + sendX +
                ", sendY=" + sendY +
                ", toX=" + toX +
                ", toY=" + toY +
                '}';
    }
}
