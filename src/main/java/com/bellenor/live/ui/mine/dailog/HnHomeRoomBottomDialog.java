/*
 * The layout and bottom placement are fixed in the constructor through DialogBuilder, and initView
 * wires the three rows. Each room row closes the sheet first and then calls the listener set
 * through setOnItemClickListener. With no listener set, every row only closes the sheet.
 */
package com.bellenor.live.ui.mine.dailog;

import android.view.View;

import androidx.annotation.Nullable;

import com.bellenor.live.R;
import com.bellenor.live.base.dialog.BaseDialogFragment;
import com.bellenor.live.base.dialog.DialogBuilder;

/**
 * Bottom sheet that asks which room to open: the user's party room or his own live room. The
 * choice goes to the OnItemClickListener, then the sheet closes; "cancel" only closes it.
 */
public class HnHomeRoomBottomDialog extends BaseDialogFragment {

    public interface OnItemClickListener {
        void onPartyRoomClick();

        void onMyLiveRoomClick();
    }

    private OnItemClickListener mListener;

    /**
     * Layout and bottom placement are fixed here, so newInstance takes no arguments.
     */
    public HnHomeRoomBottomDialog() {
        super(new DialogBuilder().setResId(R.layout.dialog_mainui_home_room_bottom).setShowBottomEnable(true));
    }

    public static HnHomeRoomBottomDialog newInstance() {
        return new HnHomeRoomBottomDialog();
    }

    /**
     * Returns this so the listener can be chained after newInstance.
     */
    public HnHomeRoomBottomDialog setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
        return this;
    }

    @Override
    protected void initView(@Nullable View rootView) {
        // Without an inflated view there is nothing to wire, and the rows stay inert.
        if (rootView == null) {
            return;
        }
        rootView.findViewById(R.id.mainuiTvPartyRoom).setOnClickListener(v -> {
            // The sheet is dismissed before the callback runs, and the state-loss-tolerant form
            // keeps a tap that lands after the host saved its state from throwing.
            dismissAllowingStateLoss();
            if (mListener != null) {
                mListener.onPartyRoomClick();
            }
        });
        rootView.findViewById(R.id.mainuiTvLiveRoom).setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (mListener != null) {
                mListener.onMyLiveRoomClick();
            }
        });
        rootView.findViewById(R.id.mainuiTvRoomCancel).setOnClickListener(v -> dismissAllowingStateLoss());
    }
}
