/*
 * Invite dialog built on CommDialog that hands the seat number to the accept callback. The number
 * is read when the button is tapped, so setSeatNumber can change it while the dialog is already
 * shown.
 */
package com.bellenor.live.room.dialog.mic;

import android.content.Context;

import com.hn.library.dialog.CommDialog;

/**
 * 主持邀请上麦：接受后上被邀请的麦位（多次邀请时更新麦位号）
 */
public class HnRoomInviteSeatDialog extends CommDialog {

    /**
     * Seat number passed on accept; the last value set before the tap wins.
     */
    private String mSeatNumber;

    public HnRoomInviteSeatDialog(Context context) {
        super(context);
    }

    public static HnRoomInviteSeatDialog newInstance(Context context, String seatNumber) {
        HnRoomInviteSeatDialog dialog = new HnRoomInviteSeatDialog(context);
        dialog.mSeatNumber = seatNumber;
        return dialog;
    }

    public void setSeatNumber(String seatNumber) {
        mSeatNumber = seatNumber;
    }

    public HnRoomInviteSeatDialog setClickListen(final TwoSelDialog listener) {
        // Inside this class the short name TwoSelDialog means the nested interface below, so
        // CommDialog's own interface must be named in full here.
        super.setClickListen(new CommDialog.TwoSelDialog() {
            @Override
            public void leftClick() {
                listener.leftClick();
            }

            @Override
            public void rightClick() {
                // Reads the field at tap time rather than at setup, so a later setSeatNumber is
                // passed on.
                listener.rightClick(mSeatNumber);
            }
        });
        return this;
    }

    @Override
    public HnRoomInviteSeatDialog setContent(String content) {
        super.setContent(content);
        return this;
    }

    @Override
    public HnRoomInviteSeatDialog setRightText(String text) {
        super.setRightText(text);
        return this;
    }

    /**
     * Unlike CommDialog's callback, the accept method receives the seat number.
     */
    public interface TwoSelDialog {
        void rightClick(String seatNumber);

        void leftClick();
    }
}
