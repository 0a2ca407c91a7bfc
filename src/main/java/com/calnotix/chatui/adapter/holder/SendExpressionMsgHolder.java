/*
 * Binds an outgoing picture or expression message: the current user's avatar and frame, a date
 * header, a send-state indicator and the image itself. createHolder inflates the shared
 * picture-message layout, and the constructor caches the views once. setData runs the base class
 * binding first, then sets each part on every bind, so a reused row carries nothing over from its
 * last message. The image comes from the local file path when one is set, and from the remote URL
 * otherwise.
 */
package com.calnotix.chatui.adapter.holder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hn.library.control.HnUserControl;
import com.hn.library.fresco.FrescoExtKt;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.utils.DataTimeUtils;
import com.calnotix.chatui.R;
import com.calnotix.chatui.enity.IMessage;

public class SendExpressionMsgHolder extends ChatLogBaseHolder {
    private FrescoImageView mIvAvatar;
    private TextView mTvDate;
    private FrescoImageView mIvMsgContent;
    private ProgressBar mPbSending;
    private ImageView mIvFailed;
    private ImageView mIvVip;
    private TextView mTvNick;
    private FrescoImageView mIvHeadWear;

    public static ChatLogBaseHolder createHolder(ViewGroup parent, OnAvatarClickListener onAvatarClickListener, OnMsgClickListener onMsgClickListener, OnMsgLongClickListener onMsgLongClickListener, OnMsgFailedClickListener onMsgFailedClickListener) {
        // This holder reuses the item_send_picture_msg layout, so every id looked up in initView
        // must exist in that layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_send_picture_msg, parent, false);
        return new SendExpressionMsgHolder(view, onAvatarClickListener, onMsgClickListener, onMsgLongClickListener, onMsgFailedClickListener);
    }

    private SendExpressionMsgHolder(View itemView, OnAvatarClickListener onAvatarClickListener, OnMsgClickListener onMsgClickListener, OnMsgLongClickListener onMsgLongClickListener, OnMsgFailedClickListener onMsgFailedClickListener) {
        super(itemView, onAvatarClickListener, onMsgClickListener, onMsgLongClickListener, onMsgFailedClickListener);
        initView(itemView);
    }

    private void initView(View itemView) {
        mTvDate = (TextView) itemView.findViewById(R.id.tv_date);
        mIvFailed = (ImageView) itemView.findViewById(R.id.iv_failed);
        mIvVip = (ImageView) itemView.findViewById(R.id.mIvVip);
        mPbSending = itemView.findViewById(R.id.pb_sending);
        mIvAvatar = itemView.findViewById(R.id.iv_avatar);
        mTvNick = itemView.findViewById(R.id.tv_nick);
        mIvMsgContent = itemView.findViewById(R.id.iv_msg_content);
        mIvHeadWear = itemView.findViewById(R.id.mIvHeadWear);
        // The avatar, the image and the failure icon take taps through the holder itself, and only
        // the image takes long presses.
        mIvAvatar.setOnClickListener(this);
        mIvMsgContent.setOnClickListener(this);
        mIvMsgContent.setOnLongClickListener(this);
        mIvFailed.setOnClickListener(this);
    }

    @Override
    public void setData(IMessage message, boolean showDate) {
        // Base binding runs first, so any view set both there and here ends with the value set
        // here.
        super.setData(message,showDate);
        if (showDate) {
            mTvDate.setVisibility(View.VISIBLE);
        } else {
            mTvDate.setVisibility(View.GONE);
        }
        FrescoExtKt.setControllerDefUrl(mIvAvatar, HnUserControl.getInstance().getUserAvatar());
        // A non-empty local path is shown from disk; a null or empty path falls back to
        // getFileUrl.
        if(!TextUtils.isEmpty(message.getFilepath())){
            FrescoExtKt.setControllerDefFile(mIvMsgContent,message.getFilepath());
        }else {
            FrescoExtKt.setControllerDefUrl(mIvMsgContent, message.getFileUrl());
        }

        // Unlike the voice-call holder, the date text is filled even while the header is hidden; a
        // non-positive time falls back to the current time in whole seconds.
        if (message.getTime() > 0) {
            mTvDate.setText(DataTimeUtils.timecha(message.getTime() + ""));
        } else {
            mTvDate.setText(DataTimeUtils.timecha(System.currentTimeMillis() / 1000 + ""));
        }
        // State 4 shows the failure icon, 5 hides both indicators, and any other value shows the
        // spinner.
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
        // The frame is hidden when there is no profile or no frame source; otherwise it is shown
        // and loaded from that source.
        if (HnUserControl.getInstance().getUserInfo() == null || TextUtils.isEmpty(HnUserControl.getInstance().getUserInfo().getUser_frame_source())) {
            mIvHeadWear.setVisibility(View.GONE);
        } else {
            mIvHeadWear.setVisibility(View.VISIBLE);
            FrescoExtKt.setControllerHeadWear(mIvHeadWear, HnUserControl.getInstance().getUserInfo().getUser_frame_source());
        }
    }
}
