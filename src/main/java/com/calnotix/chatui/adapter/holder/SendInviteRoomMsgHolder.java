/*
 * Binds an outgoing room-invite chat message into an inflated item layout. The static factory
 * inflates the layout, and the private constructor passes the four listeners to ChatLogBaseHolder
 * before caching the child views. Each setData call then does several things: it toggles the date
 * row, fills the hint and room title from the message, and formats the timestamp. It also shows
 * the avatar and head frame held by HnUserControl and picks the failed or sending indicator from
 * the send state.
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

public class SendInviteRoomMsgHolder extends ChatLogBaseHolder {

    public static ChatLogBaseHolder createHolder(ViewGroup parent, OnAvatarClickListener avatarClickListener,
                                                 OnMsgClickListener msgClickListener, OnMsgLongClickListener msgLongClickListener,
                                                 OnMsgFailedClickListener msgFailedClickListener) {
        // Passing the parent with false gives the root the parent's layout params without
        // attaching it, so whoever uses the holder adds the view itself.
        View root = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_send_invite_room_msg, parent, false);
        return new SendInviteRoomMsgHolder(root, avatarClickListener, msgClickListener, msgLongClickListener, msgFailedClickListener);
    }

    private SendInviteRoomMsgHolder(View itemView, OnAvatarClickListener avatarClickListener,
                                    OnMsgClickListener msgClickListener, OnMsgLongClickListener msgLongClickListener,
                                    OnMsgFailedClickListener msgFailedClickListener) {
        super(itemView, avatarClickListener, msgClickListener, msgLongClickListener, msgFailedClickListener);
        initView(itemView);
    }

    private TextView mTvDate;
    private ImageView mIvFailed;
    private ImageView mIvVip;
    private ProgressBar mPbSending;
    private FrescoImageView mIvHeadWear;
    private FrescoImageView mIvAvatar;
    private TextView mTvHint;
    private TextView mTvContent;
    private TextView mTvNick;

    /**
     * Each child is looked up once per holder so repeated binds reuse the fields. Only the avatar
     * and failure icon get this holder as click listener, which compiles because the base holder
     * implements View.OnClickListener. No listener is set on the invite card itself here.
     */
    private void initView(View itemView) {
        mTvDate = itemView.findViewById(R.id.tv_date);
        mIvFailed = itemView.findViewById(R.id.iv_failed);
        mIvVip = itemView.findViewById(R.id.mIvVip);
        mPbSending = itemView.findViewById(R.id.pb_sending);
        mIvHeadWear = itemView.findViewById(R.id.mIvHeadWear);
        mIvAvatar = itemView.findViewById(R.id.iv_avatar);
        mTvNick = itemView.findViewById(R.id.tv_nick);
        mTvHint = itemView.findViewById(R.id.mTvHint);
        mTvContent = itemView.findViewById(R.id.mTvContent);
        mIvAvatar.setOnClickListener(this);
        mIvFailed.setOnClickListener(this);
    }

    @Override
    public void setData(IMessage data, boolean isShowDate) {
        if (isShowDate) {
            mTvDate.setVisibility(View.VISIBLE);
        } else {
            mTvDate.setVisibility(View.GONE);
        }

        // The message content goes into the hint line. The title is the room name followed by a
        // fixed suffix.
        mTvHint.setText(data.getContent());
        mTvContent.setText(data.getRoomName() + "的房间");
        // Selecting the TextView lets it scroll if the layout gives it marquee ellipsizing,
        // because a marquee runs only on a selected or focused view.
        mTvContent.setSelected(true);

        // A time of zero or less means the message has no stamp, so the current time in seconds is
        // used instead; 12345678 ms becomes "12345".
        if (data.getTime() > 0) {
            mTvDate.setText(DataTimeUtils.timecha("" + data.getTime()));
        } else {
            mTvDate.setText(DataTimeUtils.timecha("" + System.currentTimeMillis() / 1000));
        }

        // The avatar comes from HnUserControl rather than from the message, so it is the stored
        // user's picture whatever message is bound.
        FrescoExtKt.setControllerDefUrl(mIvAvatar, HnUserControl.getInstance().getUserAvatar());

        // 4: send failed, 5: send succeeded, otherwise still sending
        if (4 == data.getSendState()) {
            mIvFailed.setVisibility(View.VISIBLE);
            mPbSending.setVisibility(View.GONE);
        } else if (5 == data.getSendState()) {
            mIvFailed.setVisibility(View.GONE);
            mPbSending.setVisibility(View.GONE);
        } else {
            // Any send state other than 4 or 5, such as 0, falls through to here and shows the
            // spinner.
            mIvFailed.setVisibility(View.GONE);
            mPbSending.setVisibility(View.VISIBLE);
        }

        // The frame shows only when user info exists and its frame source is non-empty. Both
        // branches set visibility, so a repeated bind leaves no frame from an earlier call.
        if (HnUserControl.getInstance().getUserInfo() != null &&
                !TextUtils.isEmpty(HnUserControl.getInstance().getUserInfo().getUser_frame_source())) {
            mIvHeadWear.setVisibility(View.VISIBLE);
            FrescoExtKt.setControllerHeadWear(mIvHeadWear, HnUserControl.getInstance().getUserInfo().getUser_frame_source());
        } else {
            mIvHeadWear.setVisibility(View.GONE);
        }
    }
}
