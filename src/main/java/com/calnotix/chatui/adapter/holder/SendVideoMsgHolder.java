/*
 * Renders the logged-in user's own video message as a cover image with the usual avatar, frame,
 * time and send-state indicator. Unlike the other send holders here, setData first calls
 * ChatLogBaseHolder.setData. It then chooses the cover source: a local file while no cover URL is
 * known and a local path exists, otherwise the cover URL through Fresco. The avatar and frame come
 * from HnUserControl's current user.
 */
package com.calnotix.chatui.adapter.holder;

import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hn.library.HnBaseApplication;
import com.hn.library.control.HnUserControl;
import com.hn.library.fresco.FrescoExtKt;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.utils.DataTimeUtils;
import com.calnotix.chatui.R;
import com.calnotix.chatui.enity.IMessage;

import java.io.File;

/**
 * 发送视频
 */
public class SendVideoMsgHolder extends ChatLogBaseHolder {

    private FrescoImageView mIvAvatar;
    private TextView mTvDate;
    private FrescoImageView mIvMsgContent;
    private TextView mTvNick;
    private ImageView mIvFailed;
    private ProgressBar mPbSending;
    private FrescoImageView mIvHeadWear;
    private ImageView mIvVip;

    /**
     * Forwards all four listeners, including the failed-click one, to the base class.
     */
    private SendVideoMsgHolder(View itemView, OnAvatarClickListener onAvatarClickListener,
                               OnMsgClickListener onMsgClickListener,
                               OnMsgLongClickListener onMsgLongClickListener,
                               OnMsgFailedClickListener onMsgFailedClickListener) {
        super(itemView, onAvatarClickListener, onMsgClickListener,
                onMsgLongClickListener, onMsgFailedClickListener);
        initView(itemView);
    }

    public static ChatLogBaseHolder createHolder(ViewGroup parent, OnAvatarClickListener onAvatarClickListener,
                                                 OnMsgClickListener onMsgClickListener,
                                                 OnMsgLongClickListener onMsgLongClickListener,
                                                 OnMsgFailedClickListener onMsgFailedClickListener) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_send_video_msg, parent, false);
        return new SendVideoMsgHolder(view, onAvatarClickListener, onMsgClickListener,
                onMsgLongClickListener, onMsgFailedClickListener);
    }

    /**
     * The cover image takes both clicks and long clicks, and the failed icon takes clicks; all go
     * to this holder and so through the base class.
     */
    private void initView(View view) {
        mTvDate = view.findViewById(R.id.tv_date);
        mIvFailed = view.findViewById(R.id.iv_failed);
        mIvVip = view.findViewById(R.id.mIvVip);
        mPbSending = view.findViewById(R.id.pb_sending);
        mIvAvatar = view.findViewById(R.id.iv_avatar);
        mTvNick = view.findViewById(R.id.tv_nick);
        mIvMsgContent = view.findViewById(R.id.iv_msg_content);
        mIvHeadWear = view.findViewById(R.id.mIvHeadWear);
        mIvAvatar.setOnClickListener(this);
        mIvMsgContent.setOnClickListener(this);
        mIvMsgContent.setOnLongClickListener(this);
        mIvFailed.setOnClickListener(this);
    }

    @Override
    public void setData(IMessage data, boolean needShowTime) {
        // The base setData runs before any view here is set, so anything this method sets
        // afterwards takes precedence over it.
        super.setData(data, needShowTime);
        if (needShowTime) {
            mTvDate.setVisibility(View.VISIBLE);

        } else {
            mTvDate.setVisibility(View.GONE);

        }

        // The avatar always shows the logged-in user, since this row is only for messages the user
        // sent.
        FrescoExtKt.setControllerDefUrl(mIvAvatar, HnUserControl.getInstance().getUserAvatar());

        // The local file is used only when the cover URL is empty and a file path exists; in every
        // other case, including both empty, Fresco gets the cover URL.
        if (TextUtils.isEmpty(data.getImMessage().getFile().getVideoCoverUrl())
                && !TextUtils.isEmpty(data.getFilepath())) {

            // Glide is given the application context, so the load is not tied to an activity's
            // lifecycle, and dontAnimate skips the fade-in.
            Glide.with(HnBaseApplication.getContext())
                    .load(Uri.fromFile(new File(data.getFilepath())))
                    .dontAnimate()
                    .into(mIvMsgContent);

        } else {
            FrescoExtKt.setControllerDefUrl(mIvMsgContent, data.getImMessage().getFile().getVideoCoverUrl());

        }


        // A time of 0 or less shows the current time in seconds instead.
        if (data.getTime() > 0) {
            mTvDate.setText(DataTimeUtils.timecha("" + data.getTime()));
        } else {
            mTvDate.setText(DataTimeUtils.timecha("" + System.currentTimeMillis() / 1000));
        }

        // 4: failed, 5: sent, others: sending
        if (4 == data.getSendState()) {
            mIvFailed.setVisibility(View.VISIBLE);
            mPbSending.setVisibility(View.GONE);
        } else if (5 == data.getSendState()) {
            mIvFailed.setVisibility(View.GONE);
            mPbSending.setVisibility(View.GONE);
        } else {
            mIvFailed.setVisibility(View.GONE);
            mPbSending.setVisibility(View.VISIBLE);
        }
        // The head frame follows the current user's frame source and is hidden when that is empty
        // or there is no user info.
        if (HnUserControl.getInstance().getUserInfo() != null && !TextUtils.isEmpty(HnUserControl.getInstance().getUserInfo().getUser_frame_source())) {
            mIvHeadWear.setVisibility(View.VISIBLE);
            FrescoExtKt.setControllerHeadWear(mIvHeadWear, HnUserControl.getInstance().getUserInfo().getUser_frame_source());
        } else {
            mIvHeadWear.setVisibility(View.GONE);
        }
    }


}
