/*
 * Binds one received room-invitation message to a chat list row, showing a hint line, the room
 * name, an accept button, the sender avatar, optional head wear and a date. createHolder inflates
 * the row and calls the private constructor, which looks up the views once and routes avatar and
 * accept-button clicks to this holder. setData fills the row on each bind, setting date and
 * head-wear visibility in both branches so recycled rows reset.
 */
package com.calnotix.chatui.adapter.holder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.coorchice.library.SuperTextView;
import com.hn.library.fresco.FrescoExtKt;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.utils.DataTimeUtils;
import com.calnotix.chatui.R;
import com.calnotix.chatui.enity.IMessage;

/**
 * 邀请房间Item
 */
public class ReceiveInviteRoomMsgHolder extends ChatLogBaseHolder {

    private FrescoImageView mIvAvatar;
    private FrescoImageView mIvHeadWear;
    private ImageView mIvVip;
    private TextView mTvNick;
    private TextView mTvHint;
    private TextView mTvContent;
    private TextView mTvDate;
    private SuperTextView mIvAccept;

    /**
     * Rows are built only here, because the constructor is private. Inflation uses the parent for
     * layout parameters but does not attach the view, since the list attaches rows itself.
     */
    public static ChatLogBaseHolder createHolder(ViewGroup parent,
                                                 OnAvatarClickListener onAvatarClickListener, OnMsgClickListener onMsgClickListener,
                                                 OnMsgLongClickListener onMsgLongClickListener) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_receive_invite_room_msg, parent, false);
        return new ReceiveInviteRoomMsgHolder(view, onAvatarClickListener, onMsgClickListener, onMsgLongClickListener);
    }

    private ReceiveInviteRoomMsgHolder(View itemView, OnAvatarClickListener onAvatarClickListener,
                                       OnMsgClickListener onMsgClickListener, OnMsgLongClickListener onMsgLongClickListener) {
        super(itemView, onAvatarClickListener, onMsgClickListener, onMsgLongClickListener);
        initView(itemView);
    }

    private void initView(View view) {
        mIvAvatar = (FrescoImageView) view.findViewById(R.id.iv_avatar);
        mIvHeadWear = (FrescoImageView) view.findViewById(R.id.mIvHeadWear);
        mTvNick = (TextView) view.findViewById(R.id.tv_nick);
        mTvHint = (TextView) view.findViewById(R.id.mTvHint);
        mTvContent = (TextView) view.findViewById(R.id.mTvContent);
        mTvDate = (TextView) view.findViewById(R.id.tv_date);
        mIvVip = (ImageView) view.findViewById(R.id.mIvVip);
        mIvAccept = (SuperTextView) view.findViewById(R.id.mIvAccept);
        // Only the avatar and the accept button get click handling, and no view gets a long-click
        // listener. Accept taps therefore reach the same handler as avatar taps.
        mIvAvatar.setOnClickListener(this);
        mIvAccept.setOnClickListener(this);
    }

    @Override
    public void setData(final IMessage data, boolean isShowTime) {
        if (isShowTime) {
            mTvDate.setVisibility(View.VISIBLE);
        } else {
            mTvDate.setVisibility(View.GONE);
        }
        // The hint comes straight from the message content. The room line appends a literal suffix
        // to the room name, so a null room name is concatenated as the text "null".
        mTvHint.setText(data.getContent());
        mTvContent.setText(data.getRoomName() + "的房间");
        // A TextView scrolls marquee-ellipsized text only while it is selected, so this matters
        // when the layout uses marquee.
        mTvContent.setSelected(true);

        FrescoExtKt.setControllerDefUrl(mIvAvatar, data.getHeader());
        if ((data.getImMessage().getFromUser() != null) && !TextUtils.isEmpty(data.getImMessage().getFromUser().getUser_frame_source())) {
            mIvHeadWear.setVisibility(View.VISIBLE);
            FrescoExtKt.setControllerHeadWear(mIvHeadWear, data.getImMessage().getFromUser().getUser_frame_source());
        } else {
            mIvHeadWear.setVisibility(View.GONE);
        }

        // The date is formatted even when hidden. A non-positive time falls back to the current
        // clock in whole seconds.
        if (data.getTime() > 0) {
            mTvDate.setText(DataTimeUtils.timecha("" + data.getTime()));
        } else {
            mTvDate.setText(DataTimeUtils.timecha("" + System.currentTimeMillis() / 1000));
        }
    }
}
