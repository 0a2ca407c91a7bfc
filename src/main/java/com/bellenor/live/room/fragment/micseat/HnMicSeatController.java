/*
 * Is the contract between a seat layout and the room screen. The layout reads the seat lists and
 * the own seat from it, and hands every seat action back to it instead of acting itself. Layouts
 * hold it through setMicSeatController and must allow for it being cleared.
 */
package com.bellenor.live.room.fragment.micseat;

import com.bellenor.live.room.entity.HnMicSeatLocationEntity;
import com.bellenor.live.room.entity.HnMicSeatVacancy;

import java.util.List;

/**
 * What a seat layout (a HnBaseMicSeatFragment) asks of the room screen that hosts it: the current
 * seats, and the seat actions a tap on a seat leads to.
 */
public interface HnMicSeatController {

    /** The current user's seat, or -1 when not seated. */
    int getMineMicSeatPosition();

    List<HnMicSeatVacancy> getMicSeatUserData();

    List<HnMicSeatLocationEntity> getMicSeatUserLocationData();

    /** Tap on the waiting-list entry; isRelease: leave the list instead of joining. */
    void clickToWaitMicSeat(boolean isRelease);

    void onGotoMicSeat(String micPos);

    void onSetMicTimerState(String micPos, String timerTime, String timerState);

    void onSetMicHeartCoin(String micPos, boolean resetHeartCoin);

    void onSetRoomMicLock(String micPos, String isLock);

    void onChangeMicSeatNumber(int destMicPos, int srcNum);

    void onSendMicGift(String freeGiftRoomId, String myMicPos, String otherMicPos);

    void onLeveaMicSeat(int mineSeatPos);

    /**
     * The blind-date layout passes true when a seated guest taps another guest, so the card offers
     * the choice.
     */
    void onShowUserMessageDialig(String userId, boolean showSelectBlind);

    void onChangeTvGoMicAndNumBackground(int position);
}
