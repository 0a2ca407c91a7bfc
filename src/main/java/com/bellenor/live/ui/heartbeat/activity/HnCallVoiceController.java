package com.bellenor.live.ui.heartbeat.activity;

/**
 * What the call-status fragments ask of the call screen: the ZEGO voice room of an order and the
 * call controls.
 */
public interface HnCallVoiceController {

    /** Leaves the current voice room and joins the one of this (re-matched) order. */
    void destroyEngineAndCreate(String releaseOrderId);

    /** Shows the calling state again (status and hang-up). */
    void showCallFragment();

    /** Shows or hides the call controls (hang-up). */
    void showCallVoiceControlContainer(boolean show);

    /** Leaves the voice room and drops the engine. */
    void logoutRoomAndDestroyZGEngine();
}
