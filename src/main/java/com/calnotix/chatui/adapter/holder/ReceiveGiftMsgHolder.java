/*
 * Binds one received gift message to a chat list row, showing the gift text, gift image, sender
 * avatar, optional head wear, charm gain and date. createHolder inflates the row and calls the
 * private constructor, which looks up the child views once and registers the avatar and the item
 * frame with this holder. setData then fills those views on each bind. The date and head-wear
 * visibility is set in both branches of each check, so a recycled row never keeps the state of the
 * message it showed before.
 */
package com.calnotix.chatui.adapter.holder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hn.library.fresco.FrescoExtKt;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.utils.DataTimeUtils;
import com.calnotix.chatui.R;
import com.calnotix.chatui.enity.IMessage;

/**
 * 私聊内容
 */
public class ReceiveGiftMsgHolder extends ChatLogBaseHolder {

    private FrescoImageView mIvAvatar;
    private FrescoImageView mIvHeadWear;
    private ImageView mIvVip;
    private TextView mTvNick;
    private RelativeLayout mRlItem;
    private TextView mTvLvNum;
    private TextView mTvDate;
    private TextView mTvGiftName;
    private FrescoImageView mIvGift;

    /**
     * The constructor is private, so rows are built only here. The parent is passed so inflation
     * gets its layout parameters, and attachToRoot is false so the list attaches the row itself.
     */
    public static ChatLogBaseHolder createHolder(ViewGroup parent,
                                                 OnAvatarClickListener onAvatarClickListener, OnMsgClickListener onMsgClickListener,
                                                 OnMsgLongClickListener onMsgLongClickListener) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_receive_gift_msg, parent, false);
        return new ReceiveGiftMsgHolder(view, onAvatarClickListener, onMsgClickListener, onMsgLongClickListener);
    }

    private ReceiveGiftMsgHolder(View itemView, OnAvatarClickListener onAvatarClickListener,
                                 OnMsgClickListener onMsgClickListener, OnMsgLongClickListener onMsgLongClickListener) {
        super(itemView, onAvatarClickListener, onMsgClickListener, onMsgLongClickListener);
        initView(itemView);
    }

    private void initView(View view) {
        mIvAvatar = (FrescoImageView) view.findViewById(R.id.iv_avatar);
        mIvGift = (FrescoImageView) view.findViewById(R.id.mIvGift);
        mTvNick = (TextView) view.findViewById(R.id.tv_nick);
        mTvGiftName = (TextView) view.findViewById(R.id.mTvGiftName);
        mTvLvNum = (TextView) view.findViewById(R.id.mTvLvNum);
        mTvDate = (TextView) view.findViewById(R.id.tv_date);
        mRlItem = (RelativeLayout) view.findViewById(R.id.mRlItem);
        mIvVip = (ImageView) view.findViewById(R.id.mIvVip);
        mIvHeadWear = (FrescoImageView) view.findViewById(R.id.mIvHeadWear);
        // Passing this means the holder must act as both click and long-click listener. Only the
        // avatar and the item frame get handlers here; the gift image and text get none of their
        // own.
        mIvAvatar.setOnClickListener(this);
        mRlItem.setOnClickListener(this);
        mRlItem.setOnLongClickListener(this);
    }

    @Override
    public void setData(final IMessage data, boolean isShowTime) {
        if (isShowTime) {
            mTvDate.setVisibility(View.VISIBLE);
        } else {
            mTvDate.setVisibility(View.GONE);
        }
        // The text joins a literal prefix, the gift count, a literal counter word and the gift
        // name. getImMessage() and getGift() are dereferenced without checks, so both must be
        // non-null for a gift row.
        mTvGiftName.setText("送你" + data.getImMessage().getGift().getGiftNum() + "个" + data.getImMessage().getGift().getGiftName());

        FrescoExtKt.setControllerDefUrl(mIvAvatar, data.getHeader());
        FrescoExtKt.setControllerOriginal(mIvGift, data.getSource_url());
        // Head wear shows only when a sender exists and has a non-empty frame source. A null
        // sender, a null source or an empty source hides it.
        if ((data.getImMessage().getFromUser() != null) && !TextUtils.isEmpty(data.getImMessage().getFromUser().getUser_frame_source())) {
            mIvHeadWear.setVisibility(View.VISIBLE);
            FrescoExtKt.setControllerHeadWear(mIvHeadWear, data.getImMessage().getFromUser().getUser_frame_source());
        } else {
            mIvHeadWear.setVisibility(View.GONE);
        }
        mTvLvNum.setText("魅力值+" + data.getImMessage().getGift().getCharmAddNum());
        // The date text is set even when the date view is hidden. A non-positive time falls back
        // to the current clock in whole seconds; for example, 1700000000123 ms becomes the string
        // "1700000000".
        if (data.getTime() > 0) {
            mTvDate.setText(DataTimeUtils.timecha("" + data.getTime()));
        } else {
            mTvDate.setText(DataTimeUtils.timecha("" + System.currentTimeMillis() / 1000));
        }
    }
}
