/*
 * Binds a received red-packet chat message to its list row. The static factory inflates the row
 * layout and builds the holder, and the constructor looks up the child views once. setData runs on
 * each bind and fills the content, amount, state label, avatar, optional head-wear frame and time.
 * Each view whose visibility can change is set on every bind, so nothing from an earlier bind of
 * the same holder carries over.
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

public class ReceiveRedpackMsgHolder extends ChatLogBaseHolder {
    private FrescoImageView mIvAvatar;

    private TextView mTvNick;
    private TextView mTvContent;
    private TextView mTvCoin;
    private TextView mTvDate;
    private ImageView mIvVip;
    private TextView mTvState;
    private FrescoImageView mIvHeadWear;

    /**
     * attachToRoot is false, as the inflater must not attach a list row; the three listeners go to
     * the base holder unchanged.
     */
    public static ChatLogBaseHolder createHolder(ViewGroup parent, OnAvatarClickListener onPhotoClickListener,
                                                 OnMsgClickListener onMsgClickListener, OnMsgLongClickListener onMsgLongClickListener) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_receive_redpack_msg, parent, false);
        return new ReceiveRedpackMsgHolder(view, onPhotoClickListener, onMsgClickListener, onMsgLongClickListener);
    }

    private ReceiveRedpackMsgHolder(View itemView, OnAvatarClickListener onPhotoClickListener,
                                    OnMsgClickListener onMsgClickListener, OnMsgLongClickListener onMsgLongClickListener) {
        super(itemView, onPhotoClickListener, onMsgClickListener, onMsgLongClickListener);
        initView(itemView);
    }

    private void initView(View view) {
        mIvAvatar = view.findViewById(R.id.iv_avatar);
        mTvNick = view.findViewById(R.id.tv_nick);
        mTvContent = view.findViewById(R.id.mTvContent);
        mTvCoin = view.findViewById(R.id.mTvCoin);
        mTvDate = view.findViewById(R.id.tv_date);
        mIvVip = view.findViewById(R.id.mIvVip);
        mTvState = view.findViewById(R.id.mTvState);
        mIvHeadWear = view.findViewById(R.id.mIvHeadWear);
        // Only the avatar gets a click listener, and that listener is the holder itself, so avatar
        // taps reach the base holder's onClick.
        mIvAvatar.setOnClickListener(this);
    }

    @Override
    public void setData(IMessage data, boolean showTimeStamp) {
        // The date text is still set further down even when it is hidden here.
        if (showTimeStamp) {
            mTvDate.setVisibility(View.VISIBLE);
        } else {
            mTvDate.setVisibility(View.GONE);
        }
        mTvContent.setText(data.getImMessage().getRepacket_content());
        mTvCoin.setText(data.getImMessage().getRepacket_coin());
        // The state must not be null, because a switch on a null String throws
        // NullPointerException.
        String repacket_state = data.getImMessage().getRepacket_state();
        switch (repacket_state) {
            case "openCan":
                mTvState.setText("未领取");
                break;
            case "notHaveAuth":
                mTvState.setText("不可领取");
                break;
            case "expires":
                mTvState.setText("已过期");
                break;
            case "over":
                mTvState.setText("已抢光");
                break;
            // normal, repeatGet and any unlisted state all set the same label, so only openCan,
            // notHaveAuth, expires and over show distinct texts.
            case "normal":
                mTvState.setText("已到账");
                break;
            case "repeatGet":
                mTvState.setText("已到账");
                break;
            default:
                mTvState.setText("已到账");
                break;
        }

        // The avatar URL comes from the IMessage wrapper, while the frame below comes from the
        // wrapped message's sender.
        FrescoExtKt.setControllerDefUrl(mIvAvatar, data.getHeader());

        // The head-wear frame shows only when the sender exists and has a non-empty frame source;
        // both other paths hide it, so a frame from an earlier bind does not stay.
        if (data.getImMessage().getFromUser() != null) {
            if (!TextUtils.isEmpty(data.getImMessage().getFromUser().getUser_frame_source())) {
                mIvHeadWear.setVisibility(View.VISIBLE);
                FrescoExtKt.setControllerHeadWear(mIvHeadWear, data.getImMessage().getFromUser().getUser_frame_source());
            } else {
                mIvHeadWear.setVisibility(View.GONE);
            }
        } else {
            mIvHeadWear.setVisibility(View.GONE);
        }

        // A time of zero or below falls back to the current time divided by 1000, giving whole
        // seconds; either value goes to timecha as a decimal string, e.g. 1500 becomes "1500".
        if (data.getTime() > 0) {
            mTvDate.setText(DataTimeUtils.timecha(data.getTime() + ""));
        } else {
            mTvDate.setText(DataTimeUtils.timecha(System.currentTimeMillis() / 1000 + ""));
        }
    }
}
