package com.bellenor.live.room.dialog.msg;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.seldarel.model.HnMessageListDataModel;

/**
 * 房间内私聊列表：点击进入私聊或个人主页
 */
public class HnRoomMsgListDialog extends AppCompatDialogFragment {

    private boolean inRoom;
    private String roomId;

    public static HnRoomMsgListDialog newInstance(boolean inRoom, String roomId) {
        HnRoomMsgListDialog dialog = new HnRoomMsgListDialog();
        dialog.inRoom = inRoom;
        dialog.roomId = roomId;
        return dialog;
    }

    private OnItemClickListener mListener;

    public HnRoomMsgListDialog setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
        return this;
    }

    @Override
    public void onDismiss(@NonNull android.content.DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mListener != null) {
            mListener.onDismiss();
        }
    }

    public interface OnItemClickListener {
        void onClick(boolean isChat, HnMessageListDataModel.DBean.UserDialogBean bean);

        void onDismiss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final String[] items = {};
        return new AlertDialog.Builder(requireContext())
                .setTitle("消息")
                .setItems(items, (d, which) -> {

                })
                .create();
    }
}
