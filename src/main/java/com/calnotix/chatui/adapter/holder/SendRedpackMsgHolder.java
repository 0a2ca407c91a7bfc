/*
 * Binds an outgoing red-packet message. The factory inflates the item layout, and the constructor
 * hands the listeners to ChatLogBaseHolder and caches the views. Each setData call toggles the
 * date row, copies the packet text and coin amount from the message's nested IM payload, and turns
 * the packet's state string into a status label. It also formats the timestamp, shows the stored
 * user's avatar, picks the failed or sending indicator from the send state, and shows the head
 * frame when one is configured.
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

public class SendRedpackMsgHolder extends ChatLogBaseHolder {

    public static ChatLogBaseHolder createHolder(ViewGroup parent, OnAvatarClickListener avatarClickListener,
                                                 OnMsgClickListener msgClickListener, OnMsgLongClickListener msgLongClickListener,
                                                 OnMsgFailedClickListener msgFailedClickListener) {
        // The root takes the parent's layout params without being attached; adding it is left to
        // the caller.
        View root = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_send_redpack_msg, parent, false);
        return new SendRedpackMsgHolder(root, avatarClickListener, msgClickListener, msgLongClickListener, msgFailedClickListener);
    }

    private SendRedpackMsgHolder(View itemView, OnAvatarClickListener avatarClickListener,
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
    private TextView mTvContent;
    private TextView mTvCoin;
    private FrescoImageView mIvHeadWear;
    private TextView mTvState;

    /**
     * Only the avatar and failure icon get this holder as click listener. The packet card
     * registers no click or long click here, so touches on it are not forwarded by this holder.
     */
    private void initView(View itemView) {
        mTvDate = itemView.findViewById(R.id.tv_date);
        mIvFailed = itemView.findViewById(R.id.iv_failed);
        mIvVip = itemView.findViewById(R.id.mIvVip);
        mPbSending = itemView.findViewById(R.id.pb_sending);
        mIvAvatar = itemView.findViewById(R.id.iv_avatar);
        mTvNick = itemView.findViewById(R.id.tv_nick);
        mTvContent = itemView.findViewById(R.id.mTvContent);
        mTvCoin = itemView.findViewById(R.id.mTvCoin);
        mIvHeadWear = itemView.findViewById(R.id.mIvHeadWear);
        mTvState = itemView.findViewById(R.id.mTvState);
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

        // getImMessage must return a non-null payload, because the text, coin and state are all
        // read from it without a check.
        mTvContent.setText(data.getImMessage().getRepacket_content());
        mTvCoin.setText(data.getImMessage().getRepacket_coin());
        // A switch on a String matches exact, case-sensitive values, so "OpenCan" would fall to
        // the default label. The state must be non-null, because switching on a null String throws
        // NullPointerException.
        switch (data.getImMessage().getRepacket_state()) {
            case "openCan":
                mTvState.setText("未领取");
                break;
            case "over":
                mTvState.setText("已抢光");
                break;
            case "expires":
                mTvState.setText("已过期");
                break;
            case "notHaveAuth":
                mTvState.setText("不可领取");
                break;
            // Every state not listed above, including an empty string, gets this label.
            default:
                mTvState.setText("已送出");
                break;
        }

        // A time of zero or less falls back to the current time in seconds; 12345678 ms becomes
        // "12345". Both branches pass it as a string.
        if (data.getTime() > 0) {
            mTvDate.setText(DataTimeUtils.timecha("" + data.getTime()));
        } else {
            mTvDate.setText(DataTimeUtils.timecha("" + System.currentTimeMillis() / 1000));
        }

        // The avatar is read from HnUserControl, not from the packet message, so it always shows
        // the stored user.
        FrescoExtKt.setControllerDefUrl(mIvAvatar, HnUserControl.getInstance().getUserAvatar());

        // 4: send failed, 5: send succeeded, otherwise still sending
        if (4 == data.getSendState()) {
            mIvFailed.setVisibility(View.VISIBLE);
            mPbSending.setVisibility(View.GONE);
        } else if (5 == data.getSendState()) {
            mIvFailed.setVisibility(View.GONE);
            mPbSending.setVisibility(View.GONE);
        } else {
            // Any send state other than 4 or 5, such as 0, ends here and shows the spinner.
            mIvFailed.setVisibility(View.GONE);
            mPbSending.setVisibility(View.VISIBLE);
        }

        // The head frame appears only when user info exists and its frame source is non-empty.
        // Otherwise it is hidden, so a repeated bind keeps no earlier frame.
        if (HnUserControl.getInstance().getUserInfo() != null &&
                !TextUtils.isEmpty(HnUserControl.getInstance().getUserInfo().getUser_frame_source())) {
            mIvHeadWear.setVisibility(View.VISIBLE);
            FrescoExtKt.setControllerHeadWear(mIvHeadWear, HnUserControl.getInstance().getUserInfo().getUser_frame_source());
        } else {
            mIvHeadWear.setVisibility(View.GONE);
        }
    }
}
