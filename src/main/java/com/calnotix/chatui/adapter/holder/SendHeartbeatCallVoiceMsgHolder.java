/*
 * Binds an outgoing heartbeat voice-call message. It shows a date header, a say-hi marker, the
 * current user's avatar and a send-state indicator. It also shows the message's own content text
 * on a background chosen by order type. createHolder inflates the heartbeat layout, initView
 * caches the views (including six corner image views) once, and setData resets each part it shows
 * on every bind. Unlike SendCallVoiceMsgHolder, setData here does not load the user's bubble, the
 * corner images or the head-wear frame.
 */
package com.calnotix.chatui.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.hn.library.control.HnUserControl;
import com.hn.library.fresco.FrescoExtKt;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.userguide.newbieguide.util.LogUtil;
import com.hn.library.utils.DataTimeUtils;
import com.hn.library.view.edit.HnSkinTextView;
import com.calnotix.chatui.R;
import com.calnotix.chatui.enity.IMessage;

public class SendHeartbeatCallVoiceMsgHolder extends ChatLogBaseHolder {
    private FrescoImageView mIvAvatar;
    private TextView mTvDate;
    private HnSkinTextView mTvMsgContent;
    private ProgressBar mPbSending;
    private ImageView mIvFailed;
    private ImageView mIvVip;
    private TextView mTvNick;
    private FrescoImageView mIvHeadWear;
    private ImageView mIvSayHiTip;

    private FrescoImageView mIvLeftTop;
    private FrescoImageView mIvRightTop;
    private FrescoImageView mIvLeftBottom;
    private FrescoImageView mIvBigLeftBottom;
    private FrescoImageView mIvRightBottom;
    private FrescoImageView mIvBigRightBottom;


    public static ChatLogBaseHolder createHolder(ViewGroup parent, OnAvatarClickListener onAvatarClickListener, OnMsgClickListener onMsgClickListener, OnMsgLongClickListener onMsgLongClickListener, OnMsgFailedClickListener onMsgFailedClickListener) {
        // The row is inflated from item_send_heartbeat_call_voice_msg without attaching it; the
        // caller adds it to the parent.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_send_heartbeat_call_voice_msg, parent, false);
        return new SendHeartbeatCallVoiceMsgHolder(view, onAvatarClickListener, onMsgClickListener, onMsgLongClickListener, onMsgFailedClickListener);
    }

    private SendHeartbeatCallVoiceMsgHolder(View itemView, OnAvatarClickListener onAvatarClickListener, OnMsgClickListener onMsgClickListener, OnMsgLongClickListener onMsgLongClickListener, OnMsgFailedClickListener onMsgFailedClickListener) {
        super(itemView, onAvatarClickListener, onMsgClickListener, onMsgLongClickListener, onMsgFailedClickListener);
        initView(itemView);
    }

    private void initView(View itemView) {
        mTvDate = (TextView) itemView.findViewById(R.id.tv_date);
        mIvFailed = (ImageView) itemView.findViewById(R.id.iv_failed);
        mIvVip = (ImageView) itemView.findViewById(R.id.mIvVip);
        mIvSayHiTip = itemView.findViewById(R.id.mIvSayHiTip);
        mPbSending = itemView.findViewById(R.id.pb_sending);
        mIvAvatar = itemView.findViewById(R.id.iv_avatar);
        mTvNick = itemView.findViewById(R.id.tv_nick);
        mTvMsgContent = itemView.findViewById(R.id.tv_msg_content);
        mIvHeadWear = itemView.findViewById(R.id.mIvHeadWear);
        // The holder itself is the listener: the avatar, content text and failure icon take taps,
        // and only the content text takes long presses.
        mIvAvatar.setOnClickListener(this);
        mTvMsgContent.setOnClickListener(this);
        mTvMsgContent.setOnLongClickListener(this);
        mIvFailed.setOnClickListener(this);

        mIvLeftTop = (FrescoImageView) itemView.findViewById(R.id.mIvLeftTop);
        mIvRightTop = (FrescoImageView) itemView.findViewById(R.id.mIvRightTop);
        mIvLeftBottom = (FrescoImageView) itemView.findViewById(R.id.mIvLeftBottom);
        mIvBigLeftBottom = (FrescoImageView) itemView.findViewById(R.id.mIvBigLeftBottom);
        mIvRightBottom = (FrescoImageView) itemView.findViewById(R.id.mIvRightBottom);
        mIvBigRightBottom = (FrescoImageView) itemView.findViewById(R.id.mIvBigRightBottom);
    }

    @Override
    public void setData(IMessage message, boolean showDate) {
        // The date text is filled only while the header is shown; a non-positive time falls back
        // to the current time in whole seconds.
        if (showDate) {
            mTvDate.setVisibility(View.VISIBLE);

            if (message.getTime() > 0) {
                mTvDate.setText(DataTimeUtils.timecha(message.getTime() + ""));
            } else {
                mTvDate.setText(DataTimeUtils.timecha(System.currentTimeMillis() / 1000 + ""));
            }

        } else {
            mTvDate.setVisibility(View.GONE);
        }
        //判断是不是招呼  如果是招呼
        if ("say_hi".equals(message.getImMessage().getMsgType())) {
            mIvSayHiTip.setVisibility(View.VISIBLE);
        } else {
            mIvSayHiTip.setVisibility(View.GONE);
        }
        FrescoExtKt.setControllerDefUrl(mIvAvatar, HnUserControl.getInstance().getUserAvatar());

        // State 4 shows the failure icon, 5 hides both indicators, and any other value shows the
        // spinner; both views are set in every branch.
        if (4 == message.getSendState()) {
            mIvFailed.setVisibility(View.VISIBLE);
            mPbSending.setVisibility(View.GONE);
        } else if (5 == message.getSendState()) {
            mIvFailed.setVisibility(View.GONE);
            mPbSending.setVisibility(View.GONE);
        } else {
            mIvFailed.setVisibility(View.GONE);
            mPbSending.setVisibility(View.VISIBLE);
        }
        // The text comes straight from the message content, unlike the other call holder, which
        // maps text types to fixed strings.
        mTvMsgContent.setText(message.getImMessage().getContent());
        // The text view's context is used to resolve the background drawables below.
        Context context = mTvMsgContent.getContext();
        // Logs the order type at error level on every bind.
        LogUtil.e(message.getImMessage().getOrder_type());
        // Only the exact value "senior" picks the super background; null or any other order type
        // gets the normal one. Both branches set a background, so a reused row never keeps the
        // previous one.
        if ("senior".equals(message.getImMessage().getOrder_type())) {
            mTvMsgContent.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_chat_heartbeat_super_right_bg));
        } else {
            mTvMsgContent.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_chat_heartbeat_normal_right_bg));
        }
    }
}
