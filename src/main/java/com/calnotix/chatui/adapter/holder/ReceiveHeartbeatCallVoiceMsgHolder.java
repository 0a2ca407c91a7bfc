/*
 * Binds one received text message to a chat list row, showing the content in a bubble whose
 * background depends on the order type, plus a say-hi marker, sender avatar, optional head wear
 * and date. createHolder inflates the row and calls the private constructor, which looks up the
 * child views once and routes avatar clicks and bubble clicks and long clicks to this holder.
 * setData refills the row on every bind. Visibility and background are set in both branches of
 * each check, so a recycled row does not keep the previous message's marker, frame or bubble
 * style.
 */
package com.calnotix.chatui.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.hn.library.fresco.FrescoExtKt;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.userguide.newbieguide.util.LogUtil;
import com.hn.library.utils.DataTimeUtils;
import com.hn.library.view.edit.HnSkinTextView;
import com.calnotix.chatui.R;
import com.calnotix.chatui.enity.IMessage;

/**
 * 私聊内容
 */
public class ReceiveHeartbeatCallVoiceMsgHolder extends ChatLogBaseHolder {

    private ImageView mIvVip;
    private TextView mTvDate;
    private TextView mTvNick;
    private FrescoImageView mIvAvatar;
    private FrescoImageView mIvHeadWear;
    private HnSkinTextView mTvMsgContent;
    private ImageView mIvSayHiTip;

    private FrescoImageView mIvLeftTop;
    private FrescoImageView mIvRightTop;
    private FrescoImageView mIvLeftBottom;
    private FrescoImageView mIvRightBottom;
    private FrescoImageView mIvBigLeftBottom;
    private FrescoImageView mIvBigRightBottom;


    /**
     * Only entry point for building this holder, since the constructor is private. The parent
     * supplies layout parameters to inflation while attachToRoot is false, leaving attachment to
     * the list.
     */
    public static ChatLogBaseHolder createHolder(ViewGroup parent,
                                                 OnAvatarClickListener onAvatarClickListener, OnMsgClickListener onMsgClickListener,
                                                 OnMsgLongClickListener onMsgLongClickListener) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_receive_heartbeat_call_voice_msg, parent, false);
        return new ReceiveHeartbeatCallVoiceMsgHolder(view, onAvatarClickListener, onMsgClickListener,
                onMsgLongClickListener);
    }

    private ReceiveHeartbeatCallVoiceMsgHolder(View itemView, OnAvatarClickListener onAvatarClickListener,
                                               OnMsgClickListener onMsgClickListener, OnMsgLongClickListener onMsgLongClickListener) {
        super(itemView, onAvatarClickListener, onMsgClickListener, onMsgLongClickListener);
        initView(itemView);
    }

    private void initView(View view) {
        mIvAvatar = (FrescoImageView) view.findViewById(R.id.iv_avatar);
        mIvHeadWear = (FrescoImageView) view.findViewById(R.id.mIvHeadWear);
        mTvNick = (TextView) view.findViewById(R.id.tv_nick);
        mTvMsgContent = (HnSkinTextView) view.findViewById(R.id.tv_msg_content);
        mTvDate = (TextView) view.findViewById(R.id.tv_date);
        mIvVip = (ImageView) view.findViewById(R.id.mIvVip);
        mIvSayHiTip = (ImageView) view.findViewById(R.id.mIvSayHiTip);
        // Avatar taps and bubble taps and long presses are delivered to this holder, which must
        // therefore implement both listener types.
        mIvAvatar.setOnClickListener(this);
        mTvMsgContent.setOnClickListener(this);
        mTvMsgContent.setOnLongClickListener(this);

        mIvLeftTop = (FrescoImageView) view.findViewById(R.id.mIvLeftTop);
        mIvRightTop = (FrescoImageView) view.findViewById(R.id.mIvRightTop);
        mIvLeftBottom = (FrescoImageView) view.findViewById(R.id.mIvLeftBottom);
        mIvBigLeftBottom = (FrescoImageView) view.findViewById(R.id.mIvBigLeftBottom);
        mIvRightBottom = (FrescoImageView) view.findViewById(R.id.mIvRightBottom);
        mIvBigRightBottom = (FrescoImageView) view.findViewById(R.id.mIvBigRightBottom);
    }

    @Override
    public void setData(IMessage data, boolean isShowTime) {

        // Unlike the gift row, the date text is computed only when the date is shown, so hidden
        // rows skip the timecha call. A non-positive time uses the current clock divided down to
        // whole seconds.
        if (isShowTime) {
            mTvDate.setVisibility(View.VISIBLE);
            if (data.getTime() > 0) {
                mTvDate.setText(DataTimeUtils.timecha("" + data.getTime()));
            } else {
                mTvDate.setText(DataTimeUtils.timecha("" + System.currentTimeMillis() / 1000));
            }
        } else {
            mTvDate.setVisibility(View.GONE);
        }

        // Calling equals on the constant means a null message type hides the marker instead of
        // throwing. Only the exact value "say_hi" shows it.
        if ("say_hi".equals(data.getImMessage().getMsgType())) {
            mIvSayHiTip.setVisibility(View.VISIBLE);
        } else {
            mIvSayHiTip.setVisibility(View.GONE);
        }

        // The bubble's own context is used to resolve the background drawables further down.
        Context context = mTvMsgContent.getContext();
        FrescoExtKt.setControllerDefUrl(mIvAvatar, data.getHeader());
        // Head wear is shown only for a non-null sender with a non-empty frame source; otherwise
        // it is hidden.
        if ((data.getImMessage().getFromUser() != null) && !TextUtils.isEmpty(data.getImMessage().getFromUser().getUser_frame_source())) {
            mIvHeadWear.setVisibility(View.VISIBLE);
            FrescoExtKt.setControllerHeadWear(mIvHeadWear, data.getImMessage().getFromUser().getUser_frame_source());
        } else {
            mIvHeadWear.setVisibility(View.GONE);
        }
        mTvMsgContent.setText(data.getImMessage().getContent());
        LogUtil.e(data.getImMessage().getOrder_type());
        // Only the exact order type "senior" selects the super background. Any other value,
        // including null, gets the normal one. Setting the background on every bind stops a
        // recycled bubble from keeping the previous style.
        if ("senior".equals(data.getImMessage().getOrder_type())) {
            mTvMsgContent.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_chat_heartbeat_super_left_bg));
        } else {
            mTvMsgContent.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_chat_heartbeat_normal_left_bg));
        }
    }
}
