/*
 * A mutable pair of pixel coordinates; the no-argument constructor leaves both at 0, to be filled
 * in later through the setters.
 */
package com.bellenor.live.room.entity;

/**
 * Screen position of a seat's head (x, y in pixels), used as the start or end point of flying gift
 * and blind-date animations.
 */
public class HnMicSeatLocationEntity {
    private int x;
    private int y;

    public HnMicSeatLocationEntity() {
    }

    /**
     * Builds a point with both coordinates already set, for example (120, 340) for x 120 and y
     * 340.
     */
    public HnMicSeatLocationEntity(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }
}
