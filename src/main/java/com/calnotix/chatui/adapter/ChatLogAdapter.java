/*
 * Shows a chat's message list in a RecyclerView and picks a holder class for each message from the
 * int that getMsgType returns. getItemViewType passes that int to onCreateViewHolder, which builds
 * the matching holder and gives it whichever click listeners the adapter holds at that moment.
 * onBindViewHolder then fills the holder and decides whether it shows a time stamp by comparing it
 * with the previous message. The listener setters therefore need to be called before holders are
 * created. The backing list belongs to the caller, so changes to it need the usual notify calls.
 */
package com.calnotix.chatui.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hn.library.utils.DataTimeUtils;
import com.calnotix.chatui.adapter.holder.ChatLogBaseHolder;
import com.calnotix.chatui.adapter.holder.ChatMatchSuccessMsgHolder;
import com.calnotix.chatui.adapter.holder.OnAvatarClickListener;
import com.calnotix.chatui.adapter.holder.OnMsgClickListener;
import com.calnotix.chatui.adapter.holder.OnMsgFailedClickListener;
import com.calnotix.chatui.adapter.holder.OnMsgLongClickListener;
import com.calnotix.chatui.adapter.holder.OnOrderClickListener;
import com.calnotix.chatui.adapter.holder.OnRelationShipListener;
import com.calnotix.chatui.adapter.holder.OnRelationShipSplitListener;
import com.calnotix.chatui.adapter.holder.ReceiveCallVoiceMsgHolder;
import com.calnotix.chatui.adapter.holder.ReceiveExpressionMsgHolder;
import com.calnotix.chatui.adapter.holder.ReceiveGiftMsgHolder;
import com.calnotix.chatui.adapter.holder.ReceiveHeartbeatCallVoiceMsgHolder;
import com.calnotix.chatui.adapter.holder.ReceiveInviteRoomMsgHolder;
import com.calnotix.chatui.adapter.holder.ReceivePictureMsgHolder;
import com.calnotix.chatui.adapter.holder.ReceivePublicChatGiftMsgHolder;
import com.calnotix.chatui.adapter.holder.ReceivePublicChatRedpacketMsgHolder;
import com.calnotix.chatui.adapter.holder.ReceivePublicChatTextMsgHolder;
import com.calnotix.chatui.adapter.holder.ReceiveRedpackMsgHolder;
import com.calnotix.chatui.adapter.holder.ReceiveRelationShipMsgHolder;
import com.calnotix.chatui.adapter.holder.ReceiveRelationShipSplitMsgHolder;
import com.calnotix.chatui.adapter.holder.ReceiveTextMsgHolder;
import com.calnotix.chatui.adapter.holder.ReceiveVideoMsgHolder;
import com.calnotix.chatui.adapter.holder.ReceiveVoiceMsgHolder;
import com.calnotix.chatui.adapter.holder.RevokeMsgHolder;
import com.calnotix.chatui.adapter.holder.SendCallVoiceMsgHolder;
import com.calnotix.chatui.adapter.holder.SendExpressionMsgHolder;
import com.calnotix.chatui.adapter.holder.SendGiftMsgHolder;
import com.calnotix.chatui.adapter.holder.SendHeartbeatCallVoiceMsgHolder;
import com.calnotix.chatui.adapter.holder.SendInviteRoomMsgHolder;
import com.calnotix.chatui.adapter.holder.SendPictureMsgHolder;
import com.calnotix.chatui.adapter.holder.SendPublicChatTextMsgHolder;
import com.calnotix.chatui.adapter.holder.SendRedpackMsgHolder;
import com.calnotix.chatui.adapter.holder.SendRelationShipMsgHolder;
import com.calnotix.chatui.adapter.holder.SendRelationShipSplitMsgHolder;
import com.calnotix.chatui.adapter.holder.SendTextMsgHolder;
import com.calnotix.chatui.adapter.holder.SendVideoMsgHolder;
import com.calnotix.chatui.adapter.holder.SendVoiceMsgHolder;
import com.calnotix.chatui.adapter.holder.SkillOrderStateHolder;
import com.calnotix.chatui.enity.IMessage;

import java.util.List;

public class ChatLogAdapter extends RecyclerView.Adapter<ChatLogBaseHolder> {
    /**
     * Held by reference from the constructor rather than copied, so every size and get call reads
     * the caller's current list.
     */
    private List<IMessage> mData;
    /**
     * Given to every holder kind; the match-success holder receives only this listener.
     */
    private OnAvatarClickListener mOnAvatarClickListener;
    /**
     * Passed to every holder except the match-success one.
     */
    private OnMsgClickListener mOnMsgClickListener;
    private OnMsgLongClickListener mOnMsgLongClickListener;
    /**
     * Given only to the send-side holders for text, picture, video, voice, gift, room invite,
     * public chat, expression, call voice, heartbeat call and red packet; the receive holders, the
     * relation holders and the skill-order holder never get it.
     */
    private OnMsgFailedClickListener mOnMsgFailedClickListener;
    /**
     * Reaches only the skill-order holder.
     */
    private OnOrderClickListener mOnOrderClickListener;
    /**
     * Used by both relation holders and by the send-side split holder.
     */
    private OnRelationShipListener mOnRelationShipListener;
    /**
     * Used only by the receive-side split holder; the send-side split holder gets
     * mOnRelationShipListener instead.
     */
    private OnRelationShipSplitListener mOnRelationShipSplitListener;
    /**
     * Like the other setters, this affects only holders created after the call, since each holder
     * receives the field's value when it is built.
     */
    public void setOnRelationShipSplitListener(OnRelationShipSplitListener onRelationShipSplitListener) {
        mOnRelationShipSplitListener = onRelationShipSplitListener;
    }
    public void setOnRelationShipListener(OnRelationShipListener onRelationShipListener) {
        mOnRelationShipListener = onRelationShipListener;
    }
    public void setOnMsgFailedClickListener(OnMsgFailedClickListener onMsgFailedClickListener) {
        mOnMsgFailedClickListener = onMsgFailedClickListener;
    }

    public void setOnAvatarClickListener(OnAvatarClickListener onAvatarClickListener) {
        mOnAvatarClickListener = onAvatarClickListener;
    }

    public void setOnMsgClickListener(OnMsgClickListener onMsgClickListener) {
        mOnMsgClickListener = onMsgClickListener;
    }

    public void setOnMsgLongClickListener(OnMsgLongClickListener onMsgLongClickListener) {
        mOnMsgLongClickListener = onMsgLongClickListener;
    }

    public void setOnOrderClickListener(OnOrderClickListener onOrderClickListener) {
        mOnOrderClickListener = onOrderClickListener;
    }

    public ChatLogAdapter(List<IMessage> data) {
        mData = data;
    }

    /**
     * viewType is the message's getMsgType value. Receive holders get three listeners, and send
     * holders add the failed-click one. A type with no case returns null, so every message in the
     * list must carry one of the ChatLogType values below.
     */
    @Override
    public ChatLogBaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case ChatLogType.TYPE_RECEIVE_TEXT_MSG:
            case ChatLogType.TYPE_RECEIVE_INVITE_TEAM:
                return ReceiveTextMsgHolder.createHolder(parent, mOnAvatarClickListener, mOnMsgClickListener, mOnMsgLongClickListener);
            case ChatLogType.TYPE_RECEIVE_PICTURE_MSG:
                return ReceivePictureMsgHolder.createHolder(parent, mOnAvatarClickListener, mOnMsgClickListener, mOnMsgLongClickListener);
            case ChatLogType.TYPE_RECEIVE_VIDEO_MSG:
                return ReceiveVideoMsgHolder.createHolder(parent, mOnAvatarClickListener, mOnMsgClickListener, mOnMsgLongClickListener);
            case ChatLogType.TYPE_RECEIVE_VOICE_MSG:
                return ReceiveVoiceMsgHolder.createHolder(parent, mOnAvatarClickListener, mOnMsgClickListener, mOnMsgLongClickListener);
            case ChatLogType.TYPE_SEND_TEXT_MSG:
            case ChatLogType.TYPE_SEND_INVITE_TEAM:
                return SendTextMsgHolder.createHolder(parent, mOnAvatarClickListener, mOnMsgClickListener, mOnMsgLongClickListener, mOnMsgFailedClickListener);
            case ChatLogType.TYPE_SEND_VIDEO_MSG:
                return SendVideoMsgHolder.createHolder(parent, mOnAvatarClickListener, mOnMsgClickListener, mOnMsgLongClickListener, mOnMsgFailedClickListener);
            case ChatLogType.TYPE_SEND_PICTURE_MSG:
                return SendPictureMsgHolder.createHolder(parent, mOnAvatarClickListener, mOnMsgClickListener, mOnMsgLongClickListener, mOnMsgFailedClickListener);
            case ChatLogType.TYPE_SEND_VOICE_MSG:
                return SendVoiceMsgHolder.createHolder(parent, mOnAvatarClickListener, mOnMsgClickListener, mOnMsgLongClickListener, mOnMsgFailedClickListener);
            case ChatLogType.TYPE_REVOKE_MSG:
                // Revoked messages get the receive-style set of three listeners, without the
                // failed-click one.
                return RevokeMsgHolder.createHolder(parent, mOnAvatarClickListener,mOnMsgClickListener,mOnMsgLongClickListener);
            case ChatLogType.TYPE_RECEIVE_GIFT_MSG:
                return ReceiveGiftMsgHolder.createHolder(parent, mOnAvatarClickListener,mOnMsgClickListener,mOnMsgLongClickListener);
            case ChatLogType.TYPE_SEND_GIFT_MSG:
                return SendGiftMsgHolder.createHolder(parent, mOnAvatarClickListener,mOnMsgClickListener,mOnMsgLongClickListener,mOnMsgFailedClickListener);
            case ChatLogType.TYPE_RECEIVE_INVITE_ROOM:
                return ReceiveInviteRoomMsgHolder.createHolder(parent, mOnAvatarClickListener,mOnMsgClickListener,mOnMsgLongClickListener);
            case ChatLogType.TYPE_SEND_INVITE_ROOM:
                return SendInviteRoomMsgHolder.createHolder(parent, mOnAvatarClickListener,mOnMsgClickListener,mOnMsgLongClickListener,mOnMsgFailedClickListener);

            // Public chat has receive holders for gift, text and red packet, but a send holder
            // only for text.
            case ChatLogType.TYPE_RECEIVE_PUBLIC_CHAT_GIFT:
                return ReceivePublicChatGiftMsgHolder.createHolder(parent, mOnAvatarClickListener,mOnMsgClickListener,mOnMsgLongClickListener);
            case ChatLogType.TYPE_RECEIVE_PUBLIC_CHAT_WORD:
                return ReceivePublicChatTextMsgHolder.createHolder(parent, mOnAvatarClickListener,mOnMsgClickListener,mOnMsgLongClickListener);
            case ChatLogType.TYPE_RECEIVE_PUBLIC_CHAT_REDPACKET:
                return ReceivePublicChatRedpacketMsgHolder.createHolder(parent, mOnAvatarClickListener,mOnMsgClickListener,mOnMsgLongClickListener);
            case ChatLogType.TYPE_SEND_PUBLIC_CHAT_WORD:
                return SendPublicChatTextMsgHolder.createHolder(parent,mOnAvatarClickListener,mOnMsgClickListener,mOnMsgLongClickListener,mOnMsgFailedClickListener);
            case ChatLogType.TYPE_SKILL_ORDER:
                return SkillOrderStateHolder.createHolder(parent,mOnAvatarClickListener,mOnMsgClickListener,mOnMsgLongClickListener,mOnOrderClickListener);
            case ChatLogType.TYPE_SEND_EXPRESSION_MSG:
                return SendExpressionMsgHolder.createHolder(parent,mOnAvatarClickListener,mOnMsgClickListener,mOnMsgLongClickListener,mOnMsgFailedClickListener);
            case ChatLogType.TYPE_RECEIVE_EXPRESSION_MSG:
                return ReceiveExpressionMsgHolder.createHolder(parent,mOnAvatarClickListener,mOnMsgClickListener,mOnMsgLongClickListener);
            case ChatLogType.TYPE_SEND_CALL_VOICE_MSG:
                return SendCallVoiceMsgHolder.createHolder(parent,mOnAvatarClickListener,mOnMsgClickListener,mOnMsgLongClickListener,mOnMsgFailedClickListener);
            case ChatLogType.TYPE_RECEIVE_CALL_VOICE_MSG:
                return ReceiveCallVoiceMsgHolder.createHolder(parent,mOnAvatarClickListener,mOnMsgClickListener,mOnMsgLongClickListener);
            case ChatLogType.TYPE_CHAT_MATCH_SUCCESS_MSG:
                // Match-success items are built with only the avatar listener.
                return ChatMatchSuccessMsgHolder.createHolder(parent,mOnAvatarClickListener);
            case ChatLogType.TYPE_SEND_RELATION_SHIP:
                return SendRelationShipMsgHolder.createHolder(parent,mOnAvatarClickListener,mOnMsgClickListener,mOnMsgLongClickListener,mOnRelationShipListener);
            case ChatLogType.TYPE_RECEIVE_RELATION_SHIP:
                return ReceiveRelationShipMsgHolder.createHolder(parent,mOnAvatarClickListener,mOnMsgClickListener,mOnMsgLongClickListener,mOnRelationShipListener);
            case ChatLogType.TYPE_SEND_RELATION_SHIP_SPLIT:
                return SendRelationShipSplitMsgHolder.createHolder(parent,mOnAvatarClickListener,mOnMsgClickListener,mOnMsgLongClickListener,mOnRelationShipListener);
            case ChatLogType.TYPE_RECEIVE_RELATION_SHIP_SPLIT:
                return ReceiveRelationShipSplitMsgHolder.createHolder(parent,mOnAvatarClickListener,mOnMsgClickListener,mOnMsgLongClickListener,mOnRelationShipSplitListener);
            case ChatLogType.TYPE_SEND_HEARTBEAT_CALL_VOICE_MSG:
                return SendHeartbeatCallVoiceMsgHolder.createHolder(parent,mOnAvatarClickListener,mOnMsgClickListener,mOnMsgLongClickListener,mOnMsgFailedClickListener);
            case ChatLogType.TYPE_RECEIVE_HEARTBEAT_CALL_VOICE_MSG:
                return ReceiveHeartbeatCallVoiceMsgHolder.createHolder(parent,mOnAvatarClickListener,mOnMsgClickListener,mOnMsgLongClickListener);
            case ChatLogType.TYPE_SEND_REDPACK_MSG:
                return SendRedpackMsgHolder.createHolder(parent,mOnAvatarClickListener,mOnMsgClickListener,mOnMsgLongClickListener,mOnMsgFailedClickListener);
            case ChatLogType.TYPE_RECEIVE_REDPACK_MSG:
                return ReceiveRedpackMsgHolder.createHolder(parent,mOnAvatarClickListener,mOnMsgClickListener,mOnMsgLongClickListener);
            default:
                return null;
        }
    }

    /**
     * The first item, and the only item of a one-element list, always shows its time. Any later
     * item hides its time only when the previous message is non-null and
     * DataTimeUtils.isCloseEnough reports the two times as close. For example, with three
     * messages, item 2 shows its time if item 1 is null or far from it in time.
     */
    @Override
    public void onBindViewHolder(@NonNull ChatLogBaseHolder holder, int position) {
        //判断是否显示时间消息
        if (mData.size() > 1) {
            if (position == 0) { //第一条总是显示时间
                holder.setData(mData.get(position), true);
            } else {
                // Each item is compared only with the item just before it, so times can stay
                // hidden across a long run of messages that are each close to the previous one.
                IMessage messageInfoPre = mData.get(position - 1);//上一条消息
                if (messageInfoPre != null &&
                        DataTimeUtils.isCloseEnough(mData.get(position).getTime(), messageInfoPre.getTime())) {
                    holder.setData(mData.get(position), false);
                } else {
                    holder.setData(mData.get(position), true);
                }
            }
        } else {
            holder.setData(mData.get(position), true);
        }
    }

    /**
     * Returns the raw message type, which onCreateViewHolder maps straight to a holder;
     * RecyclerView reuses holders only between items of the same type.
     */
    @Override
    public int getItemViewType(final int position) {
        return mData.get(position).getMsgType();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Message type codes 0 to 32, one per value. Interface fields are implicitly static final
     * constants, which is what lets them serve as the case labels above.
     */
    public interface ChatLogType {
        int TYPE_RECEIVE_TEXT_MSG = 0; //接收文字消息
        int TYPE_RECEIVE_PICTURE_MSG = 1;//接收图片消息
        int TYPE_RECEIVE_VOICE_MSG = 2;//接收声音消息
        int TYPE_SEND_TEXT_MSG = 3;  //发送文字消息
        int TYPE_SEND_PICTURE_MSG = 4;//发送图片消息
        int TYPE_SEND_VOICE_MSG = 5;//发送语音消息
        int TYPE_REVOKE_MSG = 6;//撤销消息
        int TYPE_RECEIVE_GIFT_MSG = 7;//接收礼物消息
        int TYPE_SEND_GIFT_MSG = 8;//发送礼物消息
        int TYPE_RECEIVE_VIDEO_MSG = 9;//接收视频消息
        int TYPE_SEND_VIDEO_MSG = 10;//发送视频消息
        /**
         * Both room-invite types share this description but map to separate receive and send
         * holders.
         */
        int TYPE_RECEIVE_INVITE_ROOM = 11;//视频房间
        int TYPE_SEND_INVITE_ROOM = 12;//视频房间
        int TYPE_RECEIVE_PUBLIC_CHAT_GIFT = 13;// 公聊接收礼物
        int TYPE_RECEIVE_PUBLIC_CHAT_WORD = 14;// 公聊接收文字
        int TYPE_SEND_PUBLIC_CHAT_WORD = 15;// 公聊发送文字

        /**
         * Skill-order items are built with the order-click listener instead of the failed-click
         * one.
         */
        int TYPE_SKILL_ORDER = 16;// 技能订单
        int TYPE_RECEIVE_PUBLIC_CHAT_REDPACKET = 17;// 公聊接收红包
        /**
         * Team invites 18 and 19 have no holders of their own and are drawn by the receive and
         * send text holders.
         */
        int TYPE_RECEIVE_INVITE_TEAM = 18;// 邀请组队
        int TYPE_SEND_INVITE_TEAM = 19;// 邀请组队

        int TYPE_SEND_EXPRESSION_MSG = 20;// 发送表情消息
        int TYPE_RECEIVE_EXPRESSION_MSG = 21;// 接收表情消息
        int TYPE_SEND_CALL_VOICE_MSG = 22;// 发送呼叫语音消息
        int TYPE_RECEIVE_CALL_VOICE_MSG = 23;// 接收呼叫语音消息
        int TYPE_CHAT_MATCH_SUCCESS_MSG = 24;// 匹配成功消息
        int TYPE_SEND_RELATION_SHIP = 25;// 发送啾啾消息
        int TYPE_RECEIVE_RELATION_SHIP = 26;// 接收啾啾消息
        int TYPE_SEND_RELATION_SHIP_SPLIT = 27;// 发送分离消息
        int TYPE_RECEIVE_RELATION_SHIP_SPLIT = 28;// 接收分离消息
        int TYPE_SEND_HEARTBEAT_CALL_VOICE_MSG = 29;// 发送心动主动呼叫消息
        int TYPE_RECEIVE_HEARTBEAT_CALL_VOICE_MSG = 30;// 接收心动主动呼叫消息
        /**
         * The red packet types map to their own holders; the public chat red packet at 17 has a
         * separate, receive-only holder.
         */
        int TYPE_SEND_REDPACK_MSG = 31;// 发送红包消息
        int TYPE_RECEIVE_REDPACK_MSG = 32;// 接收红包消息
    }
}
