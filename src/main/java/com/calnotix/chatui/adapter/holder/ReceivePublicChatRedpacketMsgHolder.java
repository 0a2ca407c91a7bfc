/*
 * Binds a received red-packet notice that shows the sender's nickname and a line naming the room.
 * createHolder inflates the red-packet layout, and initView caches the three text views. Only the
 * "go" view gets a click callback; there is no avatar or long-click wiring.
 */
package com.calnotix.chatui.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnotix.chatui.R;
import com.calnotix.chatui.enity.IMessage;

public class ReceivePublicChatRedpacketMsgHolder extends ChatLogBaseHolder {

    private TextView mTvName;
    private TextView mTvRoomName;
    private TextView mTvGo;

    public static ChatLogBaseHolder createHolder(ViewGroup parent,
            OnAvatarClickListener onAvatarClickListener,
            OnMsgClickListener onMsgClickListener,
            OnMsgLongClickListener onMsgLongClickListener) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_receive_public_chat_redpacket_msg, parent, false);
        return new ReceivePublicChatRedpacketMsgHolder(view, onAvatarClickListener, onMsgClickListener, onMsgLongClickListener);
    }

    private ReceivePublicChatRedpacketMsgHolder(View itemView,
            OnAvatarClickListener onAvatarClickListener,
            OnMsgClickListener onMsgClickListener,
            OnMsgLongClickListener onMsgLongClickListener) {
        super(itemView, onAvatarClickListener, onMsgClickListener, onMsgLongClickListener);
        initView(itemView);
    }

    private void initView(View itemView) {
        mTvName = itemView.findViewById(R.id.mTvName);
        mTvRoomName = itemView.findViewById(R.id.mTvRoomName);
        mTvGo = itemView.findViewById(R.id.mTvGo);
        // Taps on the go view are handled by the click callback inherited from ChatLogBaseHolder.
        mTvGo.setOnClickListener(this);
    }

    @Override
    public void setData(IMessage message, boolean isSystemMsg) {
        // Requires getFromUser() to be non-null; this holder has no sender-less path.
        mTvName.setText(message.getImMessage().getFromUser()
                .getUser_nickname());
        // The room name from getRoomNameMaxLength is wrapped in brackets: "Lobby" gives
        // "在【Lobby】发红包啦!".
        mTvRoomName.setText("在【" + message.getImMessage().getRoomNameMaxLength()
                + "】发红包啦!");
    }
}
