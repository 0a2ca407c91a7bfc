/*
 * Runs a private conversation with one partner inside a bottom dialog. onCreateView builds the
 * list over mData, wires the send button, registers a TCChatRoomMgr message listener and starts
 * the history load. History, sent messages and received messages all land in the same mData list
 * shown by ChatLogAdapter. A sent message is added first with status "sending" and is redrawn in
 * place once the IM layer answers. onDestroyView removes the listener and nulls mAdapter, and
 * every async path checks that before touching the list.
 */
package com.bellenor.live.room.dialog.msg;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellenor.live.R;
import com.calnotix.chatui.adapter.ChatLogAdapter;
import com.calnotix.chatui.enity.IMMessageImpl;
import com.calnotix.chatui.enity.IMessage;
import com.calnotix.chatui.enity.MessageBuilder;
import com.calnotix.chatui.enity.MessageInfo;
import com.calnotix.chatui.imsdk.ChatSendMessageUtil;
import com.google.gson.Gson;
import com.hn.library.config.NetConstant;
import com.hn.library.control.HnUserControl;
import com.hn.library.im.TCChatRoomMgr;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.utils.HnToastUtils;
import com.lzy.okgo.OkGo;
import com.seldarel.bean.HnChatFriendMsgBean;
import com.seldarel.model.HnChatHistoryModel;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 房间内私聊窗口
 * The conversation with one user in a bottom dialog over the room: the history the server keeps
 * (POST /user/chat/history), text sent through IM (ChatSendMessageUtil), and the partner's private
 * messages as they arrive. The room stays open underneath.
 */
public class HnRoomMsgChatDialog extends AppCompatDialogFragment {

    /**
     * Read from the "friend" argument in onCreate. Its uid is both the p2p target and the filter
     * for incoming messages.
     */
    private HnChatFriendMsgBean mFriend;
    /**
     * The single list behind the adapter, oldest first and newest last. add appends to it and
     * loadHistory prepends.
     */
    private final List<IMessage> mData = new ArrayList<>();
    private final Gson mGson = new Gson();
    /**
     * Null after onDestroyView, which tells late callbacks that the view is gone.
     */
    private ChatLogAdapter mAdapter;
    private RecyclerView mRecycler;
    private TCChatRoomMgr mChatRoomMgr;

    /**
     * All values go into the arguments Bundle, so they survive fragment recreation.
     */
    public static HnRoomMsgChatDialog newInstance(HnChatFriendMsgBean friend, boolean showNew, String roomId, boolean inRoom) {
        HnRoomMsgChatDialog dialog = new HnRoomMsgChatDialog();
        Bundle args = new Bundle();
        args.putSerializable("friend", friend);
        args.putBoolean("showNew", showNew);
        args.putString("roomId", roomId);
        args.putBoolean("inRoom", inRoom);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses a title-less bottom style; onStart then pins the window to the bottom at full
        // width.
        setStyle(STYLE_NO_TITLE, R.style.PXBottomDialog);
        mFriend = (HnChatFriendMsgBean) requireArguments().getSerializable("friend");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_room_msg_chat, container, false);
        ((TextView) view.findViewById(R.id.mTvChatTitle)).setText(mFriend.getFriendName());
        mRecycler = view.findViewById(R.id.mRecyclerChat);
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new ChatLogAdapter(mData);
        // A tap on a failed message resends that same MessageInfo object. changed() then finds it
        // at its existing position instead of a new row being added.
        mAdapter.setOnMsgFailedClickListener(position -> send((MessageInfo) mData.get(position)));
        mRecycler.setAdapter(mAdapter);
        EditText input = view.findViewById(R.id.mEtChatInput);
        view.findViewById(R.id.mTvChatSend).setOnClickListener(v -> {
            String content = input.getText().toString();
            // Input that is only whitespace is ignored, but accepted text is sent untrimmed.
            if (TextUtils.isEmpty(content.trim())) {
                return;
            }
            // The box is cleared before sending, so a second tap finds it empty and returns.
            input.setText("");
            IMMessageImpl message = MessageBuilder.createTextMessage(mFriend.getFriendUid(), "p2p", content);
            message.setReadType("normal");
            message.setToUser(new IMMessageImpl.UserBean(mFriend.getFriendHead(), mFriend.getFriendUid(), mFriend.getFriendName()));
            message.setFromUser(new IMMessageImpl.UserBean(HnUserControl.getInstance().getUserAvatar(),
                    HnUserControl.getInstance().getUserId(), HnUserControl.getInstance().getUserName()));
            MessageInfo info = new MessageInfo(message);
            // Appended before sending so the row appears at once; send later changes its status
            // and changed() redraws that row.
            add(info);
            send(info);
        });
        mChatRoomMgr = TCChatRoomMgr.getInstance();
        // Every message delivered through TCChatRoomMgr reaches receive(), which keeps only the
        // partner's private messages. The listener is removed again in onDestroyView.
        mChatRoomMgr.setMessageListener(new TCChatRoomMgr.TCChatRoomListener() {
            @Override
            public void onReceiveMsg(int type, String data, V2TIMMessage v2TIMMessage) {
                receive(data);
            }

            @Override
            public void onJoinGroupCallback(int code, String msg) {
            }

            @Override
            public void onGroupDelete(String groupId) {
            }
        });
        loadHistory();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() can be null before the dialog exists. MATCH_PARENT width with WRAP_CONTENT
        // height makes the sheet span the screen and grow with its content.
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void add(IMessage message) {
        mData.add(message);
        mAdapter.notifyItemInserted(mData.size() - 1);
        mRecycler.scrollToPosition(mData.size() - 1);
    }

    /** A private message from the partner, shown as it arrives. */
    private void receive(String data) {
        MessageInfo info;
        // Gson signals malformed JSON with a RuntimeException, which is caught so a bad payload is
        // silently skipped.
        try {
            info = mGson.fromJson(data, MessageInfo.class);
        } catch (RuntimeException e) {
            return;
        }
        // Drops the payload if the view is gone, if it is not a "privateMsg", or if its sender is
        // not mFriend. Messages from other users are never shown in this dialog.
        if (mAdapter == null || info == null || info.getImMessage() == null || !"privateMsg".equals(info.getType())
                || info.getImMessage().getFromUser() == null
                || !mFriend.getFriendUid().equals(info.getImMessage().getFromUser().getUser_id())) {
            return;
        }
        // Forces the incoming side and detaches the V2TIMMessage, as send does, before appending.
        info.getImMessage().setDirect("in");
        info.setTimMessage(null);
        add(info);
    }

    private void send(final MessageInfo info) {
        // Set on every attempt, so a retry also moves a "sendFail" row back to "sending".
        info.getImMessage().setStatus("sending");
        info.setTimMessage(null);
        ChatSendMessageUtil.getInstence().sendP2PMessage(mFriend.getFriendUid(), info, false, new ChatSendMessageUtil.OnMessageSendListener() {
            @Override
            public void onSuccess(MessageInfo messageInfo, V2TIMMessage imMessage, String isStranger) {
                // Passes the current time in whole seconds (12,345 ms gives 12) and the stranger
                // flag along, then redraws the row.
                ChatSendMessageUtil.getInstence().sendPrivateMessageSuccess(info, System.currentTimeMillis() / 1000, isStranger);
                changed(info);
            }

            @Override
            public void onFailure(int code, String desc, V2TIMMessage msg, MessageInfo messageInfo, boolean isBlack) {
                // Marks the row "sendFail" so a tap on it can retry. The toast appears only when
                // the IM layer supplies a description.
                info.getImMessage().setStatus("sendFail");
                changed(info);
                if (!TextUtils.isEmpty(desc)) {
                    HnToastUtils.showToastShort(desc);
                }
            }
        });
    }

    /**
     * Finds the row with indexOf instead of keeping a position, because prepending history shifts
     * every index. An absent message or a destroyed view is ignored.
     */
    private void changed(IMessage message) {
        int index = mData.indexOf(message);
        if (mAdapter != null && index >= 0) {
            mAdapter.notifyItemChanged(index);
        }
    }

    /** The last page (20) of the history, oldest first. */
    private void loadHistory() {
        // Sends user_id and page "1" as multipart fields. Each row's user_chat_extra is parsed as
        // an IMMessageImpl JSON; its id is replaced by user_chat_id, and its direction depends on
        // whether user_chat_user_id is the current user.
        OkGo.<HnChatHistoryModel>post(NetConstant.setHttpUrl("/user/chat/history"))
                .isMultipart(true)
                .params("user_id", mFriend.getFriendUid())
                .params("page", "1")
                .execute(new JsonCallback<HnChatHistoryModel>(HnChatHistoryModel.class) {
                    @Override
                    public void onRequestSuccess(HnChatHistoryModel model, String msg) {
                        if (mAdapter == null || model.getD() == null || model.getD().getList() == null) {
                            return;
                        }
                        List<IMessage> page = new ArrayList<>();
                        for (HnChatHistoryModel.DBean.ListBean row : model.getD().getList()) {
                            IMMessageImpl message = mGson.fromJson(row.getUser_chat_extra(), IMMessageImpl.class);
                            message.setMessageId(row.getUser_chat_id());
                            message.setDirect(HnUserControl.getInstance().isMe(row.getUser_chat_user_id()) ? "out" : "in");
                            page.add(new MessageInfo(message));
                        }
                        // Inserted at index 0, so messages sent or received before the reply stay
                        // below the history. The server's order within the page is kept.
                        mData.addAll(0, page);
                        // A full refresh, because inserting at the top shifts every existing
                        // position.
                        mAdapter.notifyDataSetChanged();
                        mRecycler.scrollToPosition(mData.size() - 1);
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        HnToastUtils.showToastShort(msg);
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // Removing the listener stops receive() once the views are gone. Setting mAdapter to null
        // makes pending history and send callbacks return early.
        if (mChatRoomMgr != null) {
            mChatRoomMgr.removeMsgListener();
        }
        mAdapter = null;
        super.onDestroyView();
    }
}
