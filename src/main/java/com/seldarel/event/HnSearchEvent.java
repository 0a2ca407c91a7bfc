/*
 * Immutable once built, since only getters exist, so each new search key needs a new event.
 */
package com.seldarel.event;

/**
 * EventBus event carrying a new search key and the result tab it is meant for
 * (0 = users, 1 = rooms).
 */
public class HnSearchEvent {

    private String key;
    private int pos;

    public HnSearchEvent(String key, int pos) {
        this.key = key;
        this.pos = pos;
    }

    public String getKey() {
        return key;
    }

    public int getPos() {
        return pos;
    }
}
