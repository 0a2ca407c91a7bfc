/*
 * Describes one point of a drawn gift and the gift placed there. Because the sender's canvas size
 * travels with the point, a position can be read as a fraction of it. For example, x 100 on a w of
 * 400 is a quarter of the width, on any canvas. All four numbers are floats and have no range
 * checks.
 */
package com.seldarel.bean;

/**
 * One point of a scrawl (drawn) gift: its position on the sender's canvas (x, y), that canvas's
 * size (w, h) and the gift drawn there.
 */
public class HnGiftScrawlSendBean {
    private float x;
    private float y;
    private float w;
    private float h;
    /**
     * The gift drawn at this point; it is null until set.
     */
    private ModelBean model;

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public float getW() {
        return w;
    }

    public void setW(float w) {
        this.w = w;
    }

    public float getH() {
        return h;
    }

    public void setH(float h) {
        this.h = h;
    }

    public ModelBean getModel() {
        return model;
    }

    public void setModel(ModelBean model) {
        this.model = model;
    }

    /**
     * Holds the gift's id, coin value and logo as strings, exactly as given, with no parsing or
     * checks.
     */
    public static class ModelBean {
        private String gift_id;
        private String gift_coin;
        private String gift_logo;

        public String getGift_id() {
            return gift_id;
        }

        public void setGift_id(String gift_id) {
            this.gift_id = gift_id;
        }

        public String getGift_coin() {
            return gift_coin;
        }

        public void setGift_coin(String gift_coin) {
            this.gift_coin = gift_coin;
        }

        public String getGift_logo() {
            return gift_logo;
        }

        public void setGift_logo(String gift_logo) {
            this.gift_logo = gift_logo;
        }
    }
}
