/*
 * Lists the current user's conversations in a bottom dialog and hands a tapped row back to the
 * caller. onCreateView creates an empty adapter and calls loadConversations, whose reply fills it
 * through setList. A child click on an item of type 0 reports the row to the OnItemClickListener
 * and dismisses the dialog. Every dismissal, whether caused by a tap or not, then also reaches the
 * listener's onDismiss.
 */
package com.bellenor.live.room.dialog.msg;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellenor.live.R;
import com.bellenor.live.ui.chat.adapter.HnMessageWithStrangerAdapter;
import com.hn.library.config.NetConstant;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.utils.HnToastUtils;
import com.lzy.okgo.OkGo;
import com.seldarel.model.HnMessageListDataModel;

import java.util.ArrayList;

/**
 * 房间内私聊列表：点击进入私聊或个人主页
 * The user's conversations (POST /user/chat/conversationList) in a bottom dialog over the room:
 * a row opens the conversation (onClick(true, row)), its avatar the user's home (onClick(false, row)).
 */
public class HnRoomMsgListDialog extends AppCompatDialogFragment {

    private boolean inRoom;
    private String roomId;
    /**
     * Null until onCreateView; the request callback checks it before calling setList.
     */
    private HnMessageWithStrangerAdapter mAdapter;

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
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.PXBottomDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_room_msg_list, container, false);
        RecyclerView recycler = view.findViewById(R.id.mRvRoomMsg);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new HnMessageWithStrangerAdapter(new ArrayList<>(), true);
        recycler.setAdapter(mAdapter);
        // Only child views registered by the adapter trigger this. Rows whose item type is not 0
        // are ignored, and so is every tap while no listener is set, in which case the dialog
        // stays open.
        mAdapter.setOnItemChildClickListener((adapter, v, position) -> {
            HnMessageListDataModel.DBean.UserDialogBean item = mAdapter.getData().get(position);
            if (item.getItemType() != 0 || mListener == null) {
                return;
            }
            // isChat is false only when the tapped child is mIvHead. dismissAllowingStateLoss
            // avoids an IllegalStateException if the host has already saved its state.
            mListener.onClick(v.getId() != R.id.mIvHead, item);
            dismissAllowingStateLoss();
        });
        loadConversations();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void loadConversations() {
        // Sends no fields of its own. A reply without d or user_dialog leaves the list empty. A
        // failure shows a toast and leaves the dialog open.
        OkGo.<HnMessageListDataModel>post(NetConstant.setHttpUrl("/user/chat/conversationList"))
                .isMultipart(true)
                .execute(new JsonCallback<HnMessageListDataModel>(HnMessageListDataModel.class) {
                    @Override
                    public void onRequestSuccess(HnMessageListDataModel model, String msg) {
                        if (mAdapter != null && model.getD() != null && model.getD().getUser_dialog() != null) {
                            mAdapter.setList(model.getD().getUser_dialog());
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        HnToastUtils.showToastShort(msg);
                    }
                });
    }

    /**
     * Runs for every dismissal, so a tap produces onClick first and then onDismiss.
     */
    @Override
    public void onDismiss(@NonNull android.content.DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mListener != null) {
            mListener.onDismiss();
        }
    }

    /**
     * Host callbacks: onClick for each tapped row, and onDismiss each time the dialog closes.
     */
    public interface OnItemClickListener {
        void onClick(boolean isChat, HnMessageListDataModel.DBean.UserDialogBean bean);

        void onDismiss();
    }
}
