/*
 * Shows the queue of users waiting for a seat. A tap on a user invites them to the first free seat
 * found on the room screen; the last item clears the queue. One HnRoomBiz serves the list load,
 * invites and clears, so its single listener tells replies apart by the reply type. The list loads
 * after the dialog is built and is rebuilt each time a queue reply arrives.
 */
package com.bellenor.live.room.dialog.mic;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.Fragment;

import com.bellenor.live.biz.HnRoomBiz;
import com.bellenor.live.room.entity.HnMicSeatVacancy;
import com.bellenor.live.room.fragment.HnRoomFragment;
import com.bellenor.live.room.model.HnRoomMicSeatWaitModel;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.dialogDismissLis.HnOnDialogDismissBean;
import com.hn.library.dialogDismissLis.HnOnDialogDismissListener;
import com.hn.library.utils.HnToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 排麦管理（房主/管理员）：排麦列表（/live/room/seatWaitList），点用户抱上麦（邀请到第一个空麦位），或清空排麦列表
 */
public class HnRoomMicRankAdminDialog extends AppCompatDialogFragment {

    private String roomId;
    private String category;
    private HnRoomBiz mBiz;
    /**
     * Queued users in display order. Position i in the adapter is mUsers[i], and the clear item
     * always comes after them.
     */
    private final List<HnRoomMicSeatWaitModel.DBean.UserBean> mUsers = new ArrayList<>();

    public static HnRoomMicRankAdminDialog newInstance(String roomId, String category) {
        HnRoomMicRankAdminDialog dialog = new HnRoomMicRankAdminDialog();
        dialog.roomId = roomId;
        dialog.category = category;
        return dialog;
    }

    private HnOnDialogDismissListener mListener;

    public HnRoomMicRankAdminDialog setOnItemClickListener(HnOnDialogDismissListener listener) {
        mListener = listener;
        return this;
    }

    /** The first empty open seat of the room screen (1-8), 0 when none. */
    private int freeSeat() {
        // The room fragment is found by the tag "room". Without an activity or with another
        // fragment there, the result is 0.
        Fragment room = getActivity() == null ? null : getActivity().getSupportFragmentManager().findFragmentByTag("room");
        if (room instanceof HnRoomFragment) {
            List<HnMicSeatVacancy> seats = ((HnRoomFragment) room).getMicSeatUserData();
            for (int i = 0; i < seats.size(); i++) {
                // A seat counts as free when it has data, has no user and its open flag is not
                // "N"; a null open flag counts as open.
                if (seats.get(i).getSeat() != null && !seats.get(i).getSeat().haveUser()
                        && !"N".equals(seats.get(i).getSeat().getRoom_seat_open_flg())) {
                    // Positions are 1-based. For example, with seat 1 taken, seat 2 locked and
                    // seat 3 empty, this returns 3.
                    return i + 1;
                }
            }
        }
        return 0;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final ArrayAdapter<String> items = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1);
        // Before the queue loads, the clear item is the only row; with mUsers empty, a tap on it
        // clears.
        items.add("清空排麦列表");
        mBiz = new HnRoomBiz(getActivity());
        mBiz.setListener(new BaseRequestStateListener() {
            @Override
            public void requesting() {
            }

            @Override
            public void requestSuccess(String type, String response, Object data) {
                // Only a queue reply rebuilds the rows. Users come first, and the clear item is
                // added last again, so two users give [抱A上麦, 抱B上麦, 清空排麦列表].
                if (data instanceof HnRoomMicSeatWaitModel) {
                    HnRoomMicSeatWaitModel.DBean d = ((HnRoomMicSeatWaitModel) data).getD();
                    mUsers.clear();
                    items.clear();
                    if (d != null && d.getList() != null) {
                        mUsers.addAll(d.getList());
                    }
                    for (HnRoomMicSeatWaitModel.DBean.UserBean user : mUsers) {
                        items.add("抱" + user.getUser_nickname() + "上麦");
                    }
                    items.add("清空排麦列表");
                } else if (mBiz.RoomHostInviteUserMic.equals(type)) {
                    HnToastUtils.showToastShort("已邀请上麦");
                } else if (mListener != null) {
                    mListener.onDismiss(new HnOnDialogDismissBean("0", "N"));
                }
            }

            @Override
            public void requestFail(String type, int code, String msg) {
                HnToastUtils.showToastShort(msg);
            }
        });
        // Asks for the first page of the queue; the reply fills the rows through the listener
        // above.
        mBiz.getRoomMicWaitList(roomId, 1);
        return new AlertDialog.Builder(requireContext())
                .setTitle("排麦")
                .setAdapter(items, (d, which) -> {
                    // Positions below the user count are users; the position equal to it is the
                    // trailing clear item.
                    if (which < mUsers.size()) {
                        // The free seat is looked up at tap time, so it reflects the room screen
                        // as it is then; the tapped row's index is passed too.
                        mBiz.setRoomInviteUserMic(roomId, mUsers.get(which).getUser_id(), freeSeat(), which);
                    } else {
                        // Clears the queue of type "ordinary"; the category passed to the factory
                        // is not used here.
                        mBiz.setRoomClearMicWaitList(roomId, "ordinary");
                    }
                })
                .create();
    }
}
