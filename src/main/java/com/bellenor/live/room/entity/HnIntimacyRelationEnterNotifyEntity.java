/*
 * Holds an entry notice as parsed from the push: the full text plus the pieces of it that are
 * coloured.
 */
package com.bellenor.live.room.entity;

import java.util.List;

/**
 * The chat line shown when a user with an intimate relation to the host enters the room: the
 * notice text and the words of it to colour.
 */
public class HnIntimacyRelationEnterNotifyEntity {
    /**
     * The whole notice line as one string; it is null when the key is missing.
     */
    private String notify;
    /**
     * Each item pairs a piece of text with a colour. The field is named after the JSON key
     * color_text, and it stays null rather than empty when that key is absent.
     */
    private List<ColorTextBean> color_text;

    public String getNotify() {
        return notify;
    }

    public void setNotify(String notify) {
        this.notify = notify;
    }

    public List<ColorTextBean> getColor_text() {
        return color_text;
    }

    public void setColor_text(List<ColorTextBean> color_text) {
        this.color_text = color_text;
    }

    /**
     * A word of the notice and its colour ("#RRGGBB").
     */
    public static class ColorTextBean {
        private String text;
        /**
         * The colour is kept as the raw string, so turning it into a colour value is left to the
         * code that draws the line.
         */
        private String color;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }
    }
}
