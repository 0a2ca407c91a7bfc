/*
 * Immutable event: all three fields are final and set once in the constructor.
 */
package com.seldarel.event;

import android.view.View;

/**
 * Where a user sits in the room: the seat's view, the user, and whether the seat is in the left
 * half of the screen (popups anchored to it open towards the other side).
 */
public class HnRecomRoomViewEvent {
    /**
     * Holds a live View, so any receiver that keeps the event also keeps the view from being
     * collected.
     */
    private final View view;
    private final String userId;
    private final boolean left;

    public HnRecomRoomViewEvent(View view, String userId, boolean left) {
        this.view = view;
        this.userId = userId;
        this.left = left;
    }

    public View getView() {
        return view;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isLeft() {
        return left;
    }
}
