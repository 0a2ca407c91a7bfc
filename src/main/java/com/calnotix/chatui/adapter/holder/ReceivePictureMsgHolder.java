/*
 * Binds one received picture message to a chat list row, showing the image in one of three forms
 * chosen by the read type, plus the sender avatar, optional head wear and a date. createHolder
 * inflates the row and calls the private constructor, which looks up the views once and routes
 * avatar clicks and picture clicks and long presses to this holder. setData first calls the base
 * implementation, then sets every view on each bind, so recycled rows do not keep the previous
 * message's image or frame.
 */
package com.calnotix.chatui.adapter.holder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hn.library.fresco.FrescoExtKt;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.utils.DataTimeUtils;
import com.calnotix.chatui.R;
import com.calnotix.chatui.enity.IMessage;

/**
 * 私聊内容
 */
public class ReceivePictureMsgHolder extends ChatLogBaseHolder {

    private FrescoImageView mIvAvatar;
    private FrescoImageView mIvHeadWear;
    private ImageView mIvVip;
    private TextView mTvNick;
    private FrescoImageView mIvMsgContent;
    private TextView mTvDate;

    /**
     * Only way to create this holder, as the constructor is private. The row is inflated against
     * the parent without being attached to it.
     */
    public static ChatLogBaseHolder createHolder(ViewGroup parent,
                                                 OnAvatarClickListener onAvatarClickListener, OnMsgClickListener onMsgClickListener, OnMsgLongClickListener onMsgLongClickListener) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_receive_picture_msg, parent, false);
        return new ReceivePictureMsgHolder(view, onAvatarClickListener, onMsgClickListener, onMsgLongClickListener);
    }

    private ReceivePictureMsgHolder(View itemView, OnAvatarClickListener onAvatarClickListener,
                                    OnMsgClickListener onMsgClickListener, OnMsgLongClickListener onMsgLongClickListener) {
        super(itemView, onAvatarClickListener, onMsgClickListener, onMsgLongClickListener);
        initView(itemView);
    }

    private void initView(View view) {
        mIvAvatar = (FrescoImageView) view.findViewById(R.id.iv_avatar);
        mIvHeadWear = (FrescoImageView) view.findViewById(R.id.mIvHeadWear);
        mTvNick = (TextView) view.findViewById(R.id.tv_nick);
        mIvMsgContent = (FrescoImageView) view.findViewById(R.id.iv_msg_content);
        mTvDate = (TextView) view.findViewById(R.id.tv_date);
        mIvVip = (ImageView) view.findViewById(R.id.mIvVip);
        mIvAvatar.setOnClickListener(this);
        // Taps and long presses on the picture itself, not a surrounding frame, are delivered to
        // this holder.
        mIvMsgContent.setOnClickListener(this);
        mIvMsgContent.setOnLongClickListener(this);
    }

    @Override
    public void setData(IMessage data, boolean isShowTime) {
        // Among these holders, only this one runs the base setData before binding its own views.
        super.setData(data, isShowTime);

        if (isShowTime) {
            mTvDate.setVisibility(View.VISIBLE);
        } else {
            mTvDate.setVisibility(View.GONE);
        }

        FrescoExtKt.setControllerDefUrl(mIvAvatar, data.getHeader());
        // Head wear appears only when a sender exists with a non-empty frame source; otherwise it
        // is hidden.
        if ((data.getImMessage().getFromUser() != null) && !TextUtils.isEmpty(data.getImMessage().getFromUser().getUser_frame_source())) {
            mIvHeadWear.setVisibility(View.VISIBLE);
            FrescoExtKt.setControllerHeadWear(mIvHeadWear, data.getImMessage().getFromUser().getUser_frame_source());
        } else {
            mIvHeadWear.setVisibility(View.GONE);
        }

        // "destroy" shows a bundled drawable and never loads the file URL. "once" loads the file
        // through the blur controller with the arguments 8 and 100. Any other read type, including
        // null, loads the file plainly.
        if ("destroy".equals(data.getReadType())) {
            FrescoExtKt.setControllerDefRes(mIvMsgContent, R.drawable.icon_msg_destory);
        } else if ("once".equals(data.getReadType())) {
            FrescoExtKt.setControllerBlur(mIvMsgContent, data.getFileUrl(), 8, 100);
        } else {
            FrescoExtKt.setControllerDefUrl(mIvMsgContent, data.getFileUrl());
        }

        // The date is set even when hidden. A time of zero or less uses the current clock in whole
        // seconds instead.
        if (data.getTime() > 0) {
            mTvDate.setText(DataTimeUtils.timecha("" + data.getTime()));
        } else {
            mTvDate.setText(DataTimeUtils.timecha("" + System.currentTimeMillis() / 1000));
        }
    }
}
