/*
 * Binds an outgoing picture message. A factory inflates the item layout, and the private
 * constructor hands the listeners to ChatLogBaseHolder before caching the child views. Each
 * setData call first runs the base binding and then toggles the date. It then loads the stored
 * user's avatar and the picture, formats the timestamp, sets the failed or sending indicator from
 * the send state, and shows the head frame when one is configured. The picture view takes both
 * click and long click, so touches on it reach the base holder's listeners.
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

public class SendPictureMsgHolder extends ChatLogBaseHolder {

    public static ChatLogBaseHolder createHolder(ViewGroup parent, OnAvatarClickListener avatarClickListener,
                                                 OnMsgClickListener msgClickListener, OnMsgLongClickListener msgLongClickListener,
                                                 OnMsgFailedClickListener msgFailedClickListener) {
        // Inflating against the parent without attaching gives the root correct layout params and
        // leaves adding it to the caller.
        View root = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_send_picture_msg, parent, false);
        return new SendPictureMsgHolder(root, avatarClickListener, msgClickListener, msgLongClickListener, msgFailedClickListener);
    }

    private SendPictureMsgHolder(View itemView, OnAvatarClickListener avatarClickListener,
                                 OnMsgClickListener msgClickListener, OnMsgLongClickListener msgLongClickListener,
                                 OnMsgFailedClickListener msgFailedClickListener) {
        super(itemView, avatarClickListener, msgClickListener, msgLongClickListener, msgFailedClickListener);
        initView(itemView);
    }

    private TextView mTvDate;
    private ImageView mIvFailed;
    private ImageView mIvVip;
    private ProgressBar mPbSending;
    private FrescoImageView mIvAvatar;
    private TextView mTvNick;
    private FrescoImageView mIvMsgContent;
    private FrescoImageView mIvHeadWear;

    /**
     * The picture view registers both click and long click with this holder, which compiles only
     * because the base class implements View.OnClickListener and View.OnLongClickListener. The
     * avatar and failure icon take plain clicks only.
     */
    private void initView(View itemView) {
        mTvDate = itemView.findViewById(R.id.tv_date);
        mIvFailed = itemView.findViewById(R.id.iv_failed);
        mIvVip = itemView.findViewById(R.id.mIvVip);
        mPbSending = itemView.findViewById(R.id.pb_sending);
        mIvAvatar = itemView.findViewById(R.id.iv_avatar);
        mTvNick = itemView.findViewById(R.id.tv_nick);
        mIvMsgContent = itemView.findViewById(R.id.iv_msg_content);
        mIvHeadWear = itemView.findViewById(R.id.mIvHeadWear);
        mIvAvatar.setOnClickListener(this);
        mIvMsgContent.setOnClickListener(this);
        mIvMsgContent.setOnLongClickListener(this);
        mIvFailed.setOnClickListener(this);
    }

    @Override
    public void setData(IMessage data, boolean isShowDate) {
        // The base binding runs first, so on any view both touch the values set below are the ones
        // that remain.
        super.setData(data, isShowDate);
        if (isShowDate) {
            mTvDate.setVisibility(View.VISIBLE);
        } else {
            mTvDate.setVisibility(View.GONE);
        }

        // The avatar is taken from HnUserControl, not from the message, so it always shows the
        // stored user.
        FrescoExtKt.setControllerDefUrl(mIvAvatar, HnUserControl.getInstance().getUserAvatar());

        // A local file path wins over the remote URL, so an image present on disk is shown from
        // the file. TextUtils.isEmpty treats both null and "" as absent, and in that case the URL
        // is loaded instead.
        if (TextUtils.isEmpty(data.getFilepath())) {
            FrescoExtKt.setControllerDefUrl(mIvMsgContent, data.getFileUrl());
        } else {
            FrescoExtKt.setControllerDefFile(mIvMsgContent, data.getFilepath());
        }

        // A time of zero or less falls back to the current time in seconds; 12345678 ms becomes
        // "12345". Both branches pass the value as a string.
        if (data.getTime() > 0) {
            mTvDate.setText(DataTimeUtils.timecha("" + data.getTime()));
        } else {
            mTvDate.setText(DataTimeUtils.timecha("" + System.currentTimeMillis() / 1000));
        }

        // 4: send failed, 5: send succeeded, otherwise still sending
        if (4 == data.getSendState()) {
            mIvFailed.setVisibility(View.VISIBLE);
            mPbSending.setVisibility(View.GONE);
        } else if (5 == data.getSendState()) {
            mIvFailed.setVisibility(View.GONE);
            mPbSending.setVisibility(View.GONE);
        } else {
            // Any send state other than 4 or 5, for example 0, reaches this branch and shows the
            // spinner.
            mIvFailed.setVisibility(View.GONE);
            mPbSending.setVisibility(View.VISIBLE);
        }

        // The frame appears only when user info exists and its frame source is non-empty.
        // Otherwise it is hidden explicitly, so an earlier bind's frame does not stay visible.
        if (HnUserControl.getInstance().getUserInfo() != null &&
                !TextUtils.isEmpty(HnUserControl.getInstance().getUserInfo().getUser_frame_source())) {
            mIvHeadWear.setVisibility(View.VISIBLE);
            FrescoExtKt.setControllerHeadWear(mIvHeadWear, HnUserControl.getInstance().getUserInfo().getUser_frame_source());
        } else {
            mIvHeadWear.setVisibility(View.GONE);
        }
    }
}
