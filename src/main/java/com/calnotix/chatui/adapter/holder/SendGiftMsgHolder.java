/*
 * Binds an outgoing gift message: a date header, the current user's avatar and frame, the gift
 * image, a line naming the count and the gift, a wealth-value line and a send-state indicator.
 * createHolder inflates the gift layout, and initView caches the views once and registers the
 * holder as their listener. setData refills them all on each bind. The gift fields come from
 * message.getImMessage().getGift(), while the picture comes from the message's own source URL.
 */
package com.calnotix.chatui.adapter.holder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hn.library.control.HnUserControl;
import com.hn.library.fresco.FrescoExtKt;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.utils.DataTimeUtils;
import com.calnotix.chatui.R;
import com.calnotix.chatui.enity.IMessage;

public class SendGiftMsgHolder extends ChatLogBaseHolder {
    private FrescoImageView mIvAvatar;
    private TextView mTvDate;
    private ProgressBar mPbSending;
    private ImageView mIvFailed;
    private ImageView mIvVip;
    private TextView mTvNick;
    private FrescoImageView mIvGift;
    private RelativeLayout mRlItem;
    private TextView mTvGiftName;
    private TextView mTvLvNum;
    private FrescoImageView mIvHeadWear;

    public static ChatLogBaseHolder createHolder(ViewGroup parent, OnAvatarClickListener onAvatarClickListener, OnMsgClickListener onMsgClickListener, OnMsgLongClickListener onMsgLongClickListener, OnMsgFailedClickListener onMsgFailedClickListener) {
        // The row is inflated from item_send_gift_msg without attaching it, so the caller adds it
        // to the parent.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_send_gift_msg, parent, false);
        return new SendGiftMsgHolder(view, onAvatarClickListener, onMsgClickListener, onMsgLongClickListener, onMsgFailedClickListener);
    }

    private SendGiftMsgHolder(View itemView, OnAvatarClickListener onAvatarClickListener, OnMsgClickListener onMsgClickListener, OnMsgLongClickListener onMsgLongClickListener, OnMsgFailedClickListener onMsgFailedClickListener) {
        super(itemView, onAvatarClickListener, onMsgClickListener, onMsgLongClickListener, onMsgFailedClickListener);
        initView(itemView);
    }

    private void initView(View itemView) {
        mTvDate = (TextView) itemView.findViewById(R.id.tv_date);
        mIvFailed = (ImageView) itemView.findViewById(R.id.iv_failed);
        mIvVip = (ImageView) itemView.findViewById(R.id.mIvVip);
        mPbSending = itemView.findViewById(R.id.pb_sending);
        mIvAvatar = itemView.findViewById(R.id.iv_avatar);
        mIvGift = itemView.findViewById(R.id.mIvGift);
        mTvNick = itemView.findViewById(R.id.tv_nick);
        mTvGiftName = itemView.findViewById(R.id.mTvGiftName);
        mTvLvNum = itemView.findViewById(R.id.mTvLvNum);
        mRlItem = itemView.findViewById(R.id.mRlItem);
        mIvHeadWear = itemView.findViewById(R.id.mIvHeadWear);
        mIvAvatar.setOnClickListener(this);
        // The whole gift card, not the image alone, takes taps and long presses.
        mRlItem.setOnClickListener(this);
        mRlItem.setOnLongClickListener(this);
        mIvFailed.setOnClickListener(this);
    }

    @Override
    public void setData(IMessage message, boolean showDate) {
        if (showDate) {
            mTvDate.setVisibility(View.VISIBLE);
        } else {
            mTvDate.setVisibility(View.GONE);
        }
        // Builds 送你, count, 个, gift name; for example, count 3 and name Rose give 送你3个Rose.
        // getImMessage and getGift must not be null here, or this line throws.
        mTvGiftName.setText("送你" + message.getImMessage().getGift().getGiftNum() + "个" + message.getImMessage().getGift().getGiftName());
        // The wealth gain is appended to 财富值+, so a value of 10 shows 财富值+10.
        mTvLvNum.setText("财富值+" + message.getImMessage().getGift().getRichAddNum());

        // The date text is set whether or not the header is visible; a non-positive time falls
        // back to the current time in whole seconds.
        if (message.getTime() > 0) {
            mTvDate.setText(DataTimeUtils.timecha(message.getTime() + ""));
        } else {
            mTvDate.setText(DataTimeUtils.timecha(System.currentTimeMillis() / 1000 + ""));
        }
        FrescoExtKt.setControllerDefUrl(mIvAvatar, HnUserControl.getInstance().getUserAvatar());
        // The gift picture URL is read from the message itself, not from the gift object used
        // above.
        FrescoExtKt.setControllerDefUrl(mIvGift, message.getSource_url());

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
        // The frame shows only when the profile exists and has a non-empty frame source.
        if (HnUserControl.getInstance().getUserInfo() == null || TextUtils.isEmpty(HnUserControl.getInstance().getUserInfo().getUser_frame_source())) {
            mIvHeadWear.setVisibility(View.GONE);
        } else {
            mIvHeadWear.setVisibility(View.VISIBLE);
            FrescoExtKt.setControllerHeadWear(mIvHeadWear, HnUserControl.getInstance().getUserInfo().getUser_frame_source());
        }
    }
}
