/*
 * Wraps one mic seat's RoomSeatBean and adds view-side state: a visibility flag, a list of emoji
 * ids and a speaking-halo animator. Seat index, user id, state and heart value are read straight
 * from the wrapped bean, so setSeat swaps all of them at once. The animator does nothing until
 * initAnimator has bound it to an SVGAImageView.
 */
package com.bellenor.live.room.entity;

import android.content.Context;

import com.opensource.svgaplayer.SVGAImageView;
import com.bellenor.live.room.model.TtEnterRoomMessageModel;
import com.bellenor.live.room.view.HnSpeakHaloAnimator;

import java.util.ArrayList;
import java.util.List;

public class HnMicSeatVacancy {
    private boolean isShow = false;
    /**
     * getEmojiEmojiIds returns this same list, so callers add and remove ids on it directly; it
     * starts empty.
     */
    private List<String> emojiEmojiIds = new ArrayList<>();

    private HnSpeakHaloAnimator mAnimator;
    private TtEnterRoomMessageModel.DBean.RoomSeatBean mUser;

    /**
     * Starts from an empty RoomSeatBean so the delegating getters have an object to read from
     * instead of a null one.
     */
    public HnMicSeatVacancy() {
        this.mUser = new TtEnterRoomMessageModel.DBean.RoomSeatBean();
    }

    public HnMicSeatVacancy(TtEnterRoomMessageModel.DBean.RoomSeatBean user) {
        this.mUser = user;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public List<String> getEmojiEmojiIds() {
        return emojiEmojiIds;
    }

    private void setSeatState(String seatState) {
        mUser.setRoom_seat_voice_flg(seatState);
    }

    public String getSeatState() {
        return mUser.getRoom_seat_voice_flg();
    }

    public String getSeatIndex() {
        return mUser.getRoom_seat_number();
    }

    /**
     * Example: a stored value of "12" returns 12, while null, blank text or a number too big for a
     * long returns 0, as does a null wrapped bean.
     */
    public long getSeatHeartValue() {
        long result = 0;
        try {
            String room_seat_heart_value = mUser.getRoom_seat_heart_value();
            result = Long.parseLong(room_seat_heart_value);
        } catch (Exception e) {
            // missing or non-numeric value counts as 0
        }
        return result;
    }


    public String getUserId() {
        return mUser.getUser_id();
    }

    public void setSeatIndex(String seatIndex) {
        mUser.setRoom_seat_number(seatIndex);
    }

    public TtEnterRoomMessageModel.DBean.RoomSeatBean getSeat() {
        return mUser;
    }

    public void setSeat(TtEnterRoomMessageModel.DBean.RoomSeatBean user) {
        mUser = user;
    }

    public HnSpeakHaloAnimator getAnimator() {
        return mAnimator;
    }

    public void initAnimator(Context context, SVGAImageView svgaImageView) {
        this.mAnimator = new HnSpeakHaloAnimator(context, svgaImageView);
    }

    /**
     * Does nothing before initAnimator has run; each later call to initAnimator replaces the
     * previous animator.
     */
    public void startAnimation() {
        if (this.mAnimator != null) {
            mAnimator.startAnimation();
        }
    }
}
