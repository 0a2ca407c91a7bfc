/*
 * Shows received PK invites and, when opened with invite true, the rooms that can be invited, both
 * built from one /room/pk/roomList reply. loadData fills two LinearLayouts with rows made by
 * addRow. Those rows' buttons call answer for an invite or invite for a room. An accepted invite's
 * HnAcceptPkInviteModel is posted on the default EventBus for its subscribers. Every successful
 * answer or invitation closes the dialog, and the room id and invite flag are read from the
 * arguments on each use.
 */
package com.bellenor.live.room.dialog.pk;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.bellenor.live.R;
import com.bellenor.live.room.entity.HnRoomImPkEntity;
import com.bellenor.live.room.model.HnAcceptPkInviteModel;
import com.bellenor.live.room.model.pk.HnRoomPkListModel;
import com.hn.library.config.NetConstant;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.utils.HnToastUtils;
import com.lzy.okgo.OkGo;
import com.seldarel.model.BaseResponseModel;

import org.greenrobot.eventbus.EventBus;

/**
 * 房间PK：收到的PK邀请（接受/拒绝）和可邀请PK的房间（邀请）。
 * 接受后把 HnAcceptPkInviteModel 交给房间（HnRoomFragment.agreePkInvite）开始PK。
 */
public class HnRoomPkDialog extends AppCompatDialogFragment {

    /**
     * Filled on each loadData reply and cleared first, so a reload replaces the rows instead of
     * adding to them.
     */
    private LinearLayout mLlInvites;
    private LinearLayout mLlRooms;

    /**
     * @param invite true：房主打开（可处理邀请并发起邀请）
     */
    public static HnRoomPkDialog newInstance(boolean invite, String roomId) {
        HnRoomPkDialog dialog = new HnRoomPkDialog();
        Bundle args = new Bundle();
        args.putBoolean("invite", invite);
        args.putString("roomId", roomId);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Read from the arguments on every call, so it stays valid after recreation.
     */
    private String roomId() {
        return getArguments().getString("roomId");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext(), R.style.PXBottomDialog);
        View view = View.inflate(requireContext(), R.layout.dialog_room_pk, null);
        dialog.setContentView(view);
        mLlInvites = view.findViewById(R.id.mLlPkInvites);
        mLlRooms = view.findViewById(R.id.mLlPkRooms);
        // Only hides the rooms header; the room rows themselves are added only when invite is
        // true. With invite false, only received invites appear.
        view.findViewById(R.id.mLlPkRoomsTitle).setVisibility(getArguments().getBoolean("invite") ? View.VISIBLE : View.GONE);
        loadData();
        return dialog;
    }

    private void loadData() {
        OkGo.<HnRoomPkListModel>post(NetConstant.setHttpUrl("/room/pk/roomList"))
                .params("room_id", roomId())
                .execute(new JsonCallback<HnRoomPkListModel>() {
                    @Override
                    public void onRequestSuccess(HnRoomPkListModel model, String msg) {
                        // A null getDialog() means the dialog is already gone, so the reply is
                        // dropped. A null d leaves both lists unchanged.
                        if (getDialog() == null || model.getD() == null) {
                            return;
                        }
                        mLlInvites.removeAllViews();
                        if (model.getD().getInvites() != null) {
                            for (HnRoomImPkEntity.DataBean invite : model.getD().getInvites()) {
                                addRow(mLlInvites, invite.getPk_room_name() + " 邀请你PK", "接受", v -> answer(invite, true), "拒绝", v -> answer(invite, false));
                            }
                        }
                        mLlRooms.removeAllViews();
                        if (getArguments().getBoolean("invite") && model.getD().getList() != null) {
                            for (HnRoomPkListModel.RoomBean room : model.getD().getList()) {
                                addRow(mLlRooms, room.getRoom_name(), "邀请", v -> invite(room), null, null);
                            }
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        HnToastUtils.showToastShort(msg);
                        // A failed load toasts and closes, since there is nothing to show.
                        dismissAllowingStateLoss();
                    }
                });
    }

    /**
     * Builds one row: action and click drive the main button. A null action2, as used for room
     * rows, hides the second button, which then gets null text and no click listener.
     */
    private void addRow(LinearLayout parent, String name, String action, View.OnClickListener click, String action2, View.OnClickListener click2) {
        View row = View.inflate(requireContext(), R.layout.item_room_pk, null);
        ((TextView) row.findViewById(R.id.mTvName)).setText(name);
        TextView tvAction = row.findViewById(R.id.mTvAction);
        tvAction.setText(action);
        tvAction.setOnClickListener(click);
        TextView tvAction2 = row.findViewById(R.id.mTvRefuse);
        tvAction2.setVisibility(action2 == null ? View.GONE : View.VISIBLE);
        tvAction2.setText(action2);
        tvAction2.setOnClickListener(click2);
        parent.addView(row);
    }

    /**
     * On success it toasts the target room's name and closes. On failure it only toasts, leaving
     * the list open so another room can be tried.
     */
    private void invite(HnRoomPkListModel.RoomBean room) {
        OkGo.<BaseResponseModel>post(NetConstant.setHttpUrl("/room/pk/invite"))
                .params("room_id", roomId())
                .params("pk_room_id", room.getRoom_id())
                .execute(new JsonCallback<BaseResponseModel>() {
                    @Override
                    public void onRequestSuccess(BaseResponseModel model, String msg) {
                        HnToastUtils.showToastShort("已向" + room.getRoom_name() + "发起PK邀请");
                        dismissAllowingStateLoss();
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        HnToastUtils.showToastShort(msg);
                    }
                });
    }

    /**
     * Sends agree as "Y" or "N" along with the invite's room_pk_id. The dialog closes after either
     * answer succeeds.
     */
    private void answer(HnRoomImPkEntity.DataBean invite, boolean agree) {
        OkGo.<HnAcceptPkInviteModel>post(NetConstant.setHttpUrl("/room/pk/answerInvite"))
                .params("room_id", roomId())
                .params("room_pk_id", invite.getRoom_pk_id())
                .params("agree", agree ? "Y" : "N")
                .execute(new JsonCallback<HnAcceptPkInviteModel>() {
                    @Override
                    public void onRequestSuccess(HnAcceptPkInviteModel model, String msg) {
                        if (agree && model.getD() != null) {
                            // Posted only for an accepted invite whose reply has a non-null d. The
                            // dialog starts nothing itself and leaves the PK to EventBus
                            // subscribers.
                            EventBus.getDefault().post(model);
                        }
                        dismissAllowingStateLoss();
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        HnToastUtils.showToastShort(msg);
                    }
                });
    }
}
