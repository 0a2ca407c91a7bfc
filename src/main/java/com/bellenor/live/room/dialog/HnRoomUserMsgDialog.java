package com.bellenor.live.room.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.bellenor.live.biz.HnRoomBiz;
import com.bellenor.live.ui.userhome.activity.HnUserHomeActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.control.HnUserControl;
import com.hn.library.utils.HnToastUtils;
import com.seldarel.model.TtUserMessageDialogModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 房间用户资料卡（麦位或公屏用户）：@TA、查看主页；自己在麦上时可下麦；相亲房麦上嘉宾看别的嘉宾时（isHang，
 * 麦位的 showSelectBlind）可选TA为心动对象。
 * 结果通过 OnUserMsgClickListener 回调："atUser"（昵称）、"downMicMine"（自己下麦）
 */
public class HnRoomUserMsgDialog extends AppCompatDialogFragment {

    private TtUserMessageDialogModel.DBean mUser;
    private String mUserId;
    private String mRoomId;
    private int mMineSeatPosition;
    private boolean mSelectBlind;
    private OnUserMsgClickListener mListener;

    public static HnRoomUserMsgDialog newInstance(TtUserMessageDialogModel.DBean user, String userId, String roomId,
                                                  boolean inRoom, boolean isHang, int mineSeatPosition, boolean isOtherRoom) {
        HnRoomUserMsgDialog dialog = new HnRoomUserMsgDialog();
        dialog.mUser = user;
        dialog.mUserId = userId;
        dialog.mRoomId = roomId;
        dialog.mMineSeatPosition = mineSeatPosition;
        dialog.mSelectBlind = isHang;
        return dialog;
    }

    public void setOnUserMsgClickListener(OnUserMsgClickListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final boolean isMe = HnUserControl.getInstance().isMe(mUserId);
        final String name = mUser == null ? "" : mUser.getUser_nickname();
        final List<String> items = new ArrayList<>();
        if (isMe) {
            if (mMineSeatPosition >= 0) {
                items.add("下麦");
            }
        } else {
            items.add("@TA");
            if (mSelectBlind && mUser != null) {
                items.add("选TA为心动对象");
            }
        }
        items.add("查看主页");
        return new AlertDialog.Builder(requireContext())
                .setTitle(name)
                .setItems(items.toArray(new String[0]), (d, which) -> {
                    String item = items.get(which);
                    if ("@TA".equals(item)) {
                        if (mListener != null) {
                            mListener.onClick("atUser", name);
                        }
                    } else if ("选TA为心动对象".equals(item)) {
                        HnRoomBiz biz = new HnRoomBiz(getActivity());
                        biz.setListener(new BaseRequestStateListener() {
                            @Override
                            public void requesting() {
                            }

                            @Override
                            public void requestSuccess(String type, String response, Object obj) {
                            }

                            @Override
                            public void requestFail(String type, int code, String msg) {
                                HnToastUtils.showToastShort(msg);
                            }
                        });
                        biz.blindSelectUser(mRoomId, mUser.getRoom_seat_number(), mUserId);
                    } else if ("下麦".equals(item)) {
                        new HnRoomBiz(getActivity()).setLeaveMicSeat(mRoomId, mMineSeatPosition);
                        if (mListener != null) {
                            mListener.onClick("downMicMine", mUserId);
                        }
                    } else {
                        HnUserHomeActivity.luncher(getActivity(), mUserId);
                    }
                })
                .create();
    }

    public interface OnUserMsgClickListener {
        void onClick(String type, String value);
    }
}
