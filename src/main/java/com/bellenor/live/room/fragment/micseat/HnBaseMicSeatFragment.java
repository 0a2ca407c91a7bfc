/*
 * Holds what every seat layout shares: the controller link, the left/right test for a seat and a
 * one-second tap throttle. It also gives a do-nothing default for every seat event the room screen
 * pushes. The controller is set and cleared from outside, so subclasses must allow for it being
 * null. The data getters return a fresh empty list and -1 for the own seat, so a layout that
 * overrides nothing reports no seats.
 */
package com.bellenor.live.room.fragment.micseat;

import com.bellenor.live.room.entity.HnMicSeatLocationEntity;
import com.bellenor.live.room.entity.HnMicSeatVacancy;
import com.bellenor.live.room.entity.HnRoomImGiftMsgEntity;
import com.bellenor.live.room.entity.HnRoomImMsgEntity;
import com.bellenor.live.room.model.HnRoomPattedValueBean;
import com.bellenor.live.room.model.TtEnterRoomMessageModel;
import com.hn.library.base.BaseFragment;
import com.seldarel.event.HnRecomRoomViewEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the room's seat layouts (normal, team, blind date, radio, order, circle, patted,
 * biding). The room screen (the {@link HnMicSeatController}) feeds every seat change through these
 * methods; a layout overrides the ones its room mode has, the rest do nothing. The seats are laid
 * out four to a row, so seats 0-1 of a row are on the left.
 */
public abstract class HnBaseMicSeatFragment extends BaseFragment {

    /** Seats per row in every seat layout. */
    protected static final int SEATS_PER_ROW = 4;

    /**
     * Null until setMicSeatController is called, and again after removeMicSeatController;
     * subclasses null-check it before each use.
     */
    protected HnMicSeatController mSeatController;

    /**
     * Time of the last accepted tap, in currentTimeMillis; it starts at zero, so the first tap
     * always passes.
     */
    private long mClickTime;

    public void setMicSeatController(HnMicSeatController controller) {
        mSeatController = controller;
    }

    public void removeMicSeatController() {
        mSeatController = null;
    }

    /** True for a seat in the left half of its row. */
    protected boolean isLeftMicSeat(int position) {
        // Seat 5 gives 5 % 4 = 1, which is below 2, so it is on the left; seat 6 gives 2 and is on
        // the right.
        return position % SEATS_PER_ROW < SEATS_PER_ROW / 2;
    }

    /** Accepts a tap only if a second has passed since the last accepted one. */
    protected boolean showCanClickTouch() {
        long now = System.currentTimeMillis();
        // A rejected tap leaves mClickTime unchanged, so taps at 1000, 1500 and 2000 ms pass, fail
        // and pass: the window runs from the last accepted tap.
        if (now - mClickTime < 1000) {
            return false;
        }
        mClickTime = now;
        return true;
    }

    // ---- seat data ----

    public void seatMicSeatDate(List<HnMicSeatVacancy> list) {
    }

    public void notifyChangedMicSeat(List<HnMicSeatVacancy> list, int position) {
    }

    public List<HnMicSeatVacancy> getMicSeatUserData() {
        // A new empty list on each call, so callers have nothing to iterate when a layout keeps no
        // seats.
        return new ArrayList<>();
    }

    public List<HnMicSeatLocationEntity> getMicSeatUserLocationData() {
        return new ArrayList<>();
    }

    /** The current user's seat in this layout, or -1. */
    public int roomGetMineMicPosition() {
        return -1;
    }

    /** The seat view of a user, or null when the user is not seated. */
    public HnRecomRoomViewEvent getRoomUserMicId(String userId) {
        return null;
    }

    // ---- seat pushes ----

    /** A user went on or off a seat; returns the changed seat, or null. */
    public HnMicSeatVacancy roomMicSeatUpOrDown(HnRoomImMsgEntity model, int position, boolean isMicMsg) {
        return null;
    }

    public void userChangeMicSeat(int from, int to) {
    }

    public void roomChangeRoomMessage(TtEnterRoomMessageModel.DBean data) {
    }

    public void roomMicSeatVoiceChange(int position, String voiceFlg, boolean mine) {
    }

    public void roomMicSeatUserMessageChange(HnRoomImMsgEntity model, int position, String headWearChange, String soundWaveChange) {
    }

    public void roomMicSeatEmoticon(HnRoomImMsgEntity model, int position) {
    }

    public void roomMicSeatMagical(String effectId, int position) {
    }

    public void roomMicSeatLock(int position, String state) {
    }

    public void setShowHeart(String flg) {
    }

    public void roomMicSeatHeartCoin(HnRoomImMsgEntity model, int position, String heartValue) {
    }

    public void roomMicSeatHeartCoinGift(HnRoomImGiftMsgEntity.DataBean giftMsgBean, int position, String heartValue) {
    }

    public void roomMicSearCountDown(int second, int position) {
    }

    public void setWaitNumState(String waitNum, int state, String location) {
    }

    // ---- animations ----

    public void openHeadSvga(boolean open) {
    }

    /**
     * The animation and timer hooks default to nothing, so the room screen can call them on any
     * layout without checking its type.
     */
    public void startAnimations(int position) {
    }

    public void forceStopAllAnimations() {
    }

    public void cancelAllTimers() {
    }

    // ---- room modes ----

    /** Blind-date ("friend") step. */
    public void setBlindStep(int step) {
    }

    /** Mode-specific data (a biding room's BidingSet). */
    public void setCustomData(Object data) {
    }

    /** Patted rooms: the seats and heart values changed together. */
    public void pattedChangeMicSeat(List<TtEnterRoomMessageModel.DBean.RoomSeatBean> seats, HnRoomPattedValueBean pattedInfo) {
    }

    /** Blind date: the heart ("hat") level of the seats. */
    public void setMicSeatHeartLevel(String hatInfo) {
    }

    /** Blind date: the user on seatNumber chose the user on likeSeatNumber. */
    public void setSelectLoveUser(String seatNumber, String likeSeatNumber) {
    }

    public void setSelectLoveUserFinish(HnRoomImMsgEntity model) {
    }

    /**
     * The team-battle events default to nothing, so the room screen can send them to any layout
     * without checking its mode.
     */
    public void teamBattlesFinish(HnRoomImMsgEntity model) {
    }

    public void teamBattlesSetStepName() {
    }

    public void teamBattlesValueChange(String value) {
    }
}
