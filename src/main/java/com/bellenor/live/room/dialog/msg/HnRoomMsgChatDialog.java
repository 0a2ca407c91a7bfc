package com.bellenor.live.room.dialog.msg;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.seldarel.bean.HnChatFriendMsgBean;

/**
 * 房间内私聊窗口
 */
public class HnRoomMsgChatDialog extends AppCompatDialogFragment {

    public static HnRoomMsgChatDialog newInstance(HnChatFriendMsgBean friend, boolean showNew, String roomId, boolean inRoom) {
        HnRoomMsgChatDialog dialog = new HnRoomMsgChatDialog();
        Bundle args = new Bundle();
        args.putString("friend", String.valueOf(friend));
        args.putString("showNew", String.valueOf(showNew));
        args.putString("roomId", String.valueOf(roomId));
        args.putString("inRoom", String.valueOf(inRoom));
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle("私聊")
                .setMessage("与 TA 的私聊")
                .setPositiveButton("知道了", null)
                .create();
    }
}
