/*
 * Binds a received voice message into a chat row: the date, the avatar, an optional avatar frame,
 * the formatted duration and a message area styled by the sender's bubble settings. The private
 * constructor caches the views and makes the holder the click and long-click listener for the
 * message area, and the click listener for the avatar. Each bind restores the captured default
 * background and duration colour and cancels any bubble still loading through Glide. It then picks
 * the voice icon and text colour from the bubble info and starts a new nine-patch bubble load when
 * a URL exists.
 */
package com.calnotix.chatui.adapter.holder;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.hn.library.fresco.FrescoExtKt;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.glide.GlideUtil;
import com.hn.library.utils.DataTimeUtils;
import com.calnotix.chatui.R;
import com.calnotix.chatui.enity.IMMessageImpl;
import com.calnotix.chatui.enity.IMessage;
import com.calnotix.chatui.util.ChatUiUtils;

public class ReceiveVoiceMsgHolder extends ChatLogBaseHolder {

    private TextView mTvDate;
    private FrescoImageView mIvAvatar;
    private FrescoImageView mIvHeadWear;//头像挂件
    private TextView mTvNick;
    private RelativeLayout mRlMsgContent;
    private ImageView mIvVoiceTint;
    private TextView mTvVoiceDuration;
    private ImageView mIvVip;
    private FrescoImageView mIvLeftTop;
    private FrescoImageView mIvRightTop;
    private FrescoImageView mIvLeftBottom;
    private FrescoImageView mIvBigLeftBottom;
    private FrescoImageView mIvRightBottom;
    private FrescoImageView mIvBigRightBottom;
    /**
     * Message-area background and duration text colours as inflated, used to reset reused rows.
     */
    private Drawable mDefaultBackground;
    private ColorStateList mDefaultTextColors;
    /**
     * Glide target of the bubble load started by the latest bind, or null when that bind started
     * none.
     */
    private SimpleTarget<Bitmap> mBubbleTarget;

    /**
     * Inflates with the parent for layout params without attaching; the constructor is private, so
     * this factory is the only way to build the holder.
     */
    public static ChatLogBaseHolder createHolder(ViewGroup parent, OnAvatarClickListener avatarClickListener, OnMsgClickListener msgClickListener, OnMsgLongClickListener msgLongClickListener) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_receive_voice_msg, parent, false);
        return new ReceiveVoiceMsgHolder(view, avatarClickListener, msgClickListener, msgLongClickListener);
    }

    private ReceiveVoiceMsgHolder(View itemView, OnAvatarClickListener avatarClickListener, OnMsgClickListener msgClickListener, OnMsgLongClickListener msgLongClickListener) {
        super(itemView, avatarClickListener, msgClickListener, msgLongClickListener);
        initView(itemView);
    }

    private void initView(View itemView) {
        mIvAvatar = (FrescoImageView) itemView.findViewById(R.id.iv_avatar);
        mIvHeadWear = (FrescoImageView) itemView.findViewById(R.id.mIvHeadWear);
        mTvNick = itemView.findViewById(R.id.tv_nick);
        mRlMsgContent = itemView.findViewById(R.id.rl_msg_content);
        mIvVip = itemView.findViewById(R.id.mIvVip);
        mIvVoiceTint = itemView.findViewById(R.id.iv_voice_tint);
        mTvVoiceDuration = itemView.findViewById(R.id.tv_voice_duration);
        mTvDate = (TextView) itemView.findViewById(R.id.tv_date);
        // Read at inflation, before any bind swaps in a bubble background.
        mDefaultBackground = mRlMsgContent.getBackground();
        mDefaultTextColors = mTvVoiceDuration.getTextColors();
        mIvAvatar.setOnClickListener(this);
        mRlMsgContent.setOnClickListener(this);
        mRlMsgContent.setOnLongClickListener(this);
        mIvLeftTop = itemView.findViewById(R.id.mIvLeftTop);
        mIvRightTop = itemView.findViewById(R.id.mIvRightTop);
        mIvLeftBottom = itemView.findViewById(R.id.mIvLeftBottom);
        mIvBigLeftBottom = itemView.findViewById(R.id.mIvBigLeftBottom);
        mIvRightBottom = itemView.findViewById(R.id.mIvRightBottom);
        mIvBigRightBottom = itemView.findViewById(R.id.mIvBigRightBottom);
    }

    @Override
    public void setData(IMessage message, boolean isShowDate) {
        if (isShowDate) {
            mTvDate.setVisibility(View.VISIBLE);
        } else {
            mTvDate.setVisibility(View.GONE);
        }
        FrescoExtKt.setControllerDefUrl(mIvAvatar, message.getHeader());
        // The voice time goes through Long.valueOf and then ChatUiUtils.formatTime to build the
        // duration label.
        mTvVoiceDuration.setText(ChatUiUtils.formatTime(Long.valueOf(message.getVoiceTime())));
        // A non-positive time falls back to the current time in whole seconds, e.g. 5,000 ms gives
        // "5".
        if (message.getTime() > 0) {
            mTvDate.setText(DataTimeUtils.timecha(message.getTime() + ""));
        } else {
            mTvDate.setText(DataTimeUtils.timecha(System.currentTimeMillis() / 1000 + ""));
        }
        // The frame shows only when the sender exists and has a non-empty frame source; otherwise
        // it is hidden so a reused row does not keep another sender's frame.
        if (message.getImMessage().getFromUser() != null && !TextUtils.isEmpty(message.getImMessage().getFromUser().getUser_frame_source())) {
            mIvHeadWear.setVisibility(View.VISIBLE);
            FrescoExtKt.setControllerHeadWear(mIvHeadWear, message.getImMessage().getFromUser().getUser_frame_source());
        } else {
            mIvHeadWear.setVisibility(View.GONE);
        }
        final IMMessageImpl.UserBean user = message.getImMessage().getFromUser();
        // Every bind drops the pending bubble and restores the default background and duration
        // colour. Without bubble info the dark voice icon is set and the corner decorations hidden.
        if (mBubbleTarget != null) {
            Glide.with(itemView.getContext()).clear(mBubbleTarget);
            mBubbleTarget = null;
        }
        mRlMsgContent.setBackground(mDefaultBackground);
        mTvVoiceDuration.setTextColor(mDefaultTextColors);
        if (user != null && user.getUser_bubble_info() != null) {
            // With a bubble URL, the light icon and white duration text are set at once, before
            // the bitmap arrives. Bubble info without a URL gets the dark icon and dark text over
            // the default background.
            if (!TextUtils.isEmpty(user.getUser_bubble_info().getUser_bubble_9patch())) {
                Glide.with(itemView.getContext())
                        .asBitmap()
                        .load(user.getUser_bubble_info().getUser_bubble_9patch())
                        .apply(new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                        .into(mBubbleTarget = new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                // A bitmap with a compiled nine-patch chunk uses it; otherwise
                                // GlideUtil.createNinePic builds one from the bitmap size. Only
                                // the background changes here, because the text colour was already
                                // set synchronously.
                                if (NinePatch.isNinePatchChunk(resource.getNinePatchChunk())) {
                                    NinePatchDrawable drawable = new NinePatchDrawable(resource, resource.getNinePatchChunk(), new Rect(), null);
                                    mRlMsgContent.setBackground(drawable);
                                } else {
                                    NinePatchDrawable drawable = new NinePatchDrawable(resource, GlideUtil.createNinePic(resource.getWidth(), resource.getHeight()), new Rect(), null);
                                    if (mRlMsgContent != null) {
                                        mRlMsgContent.setBackground(drawable);
                                    }
                                }
                            }
                        });
                mIvVoiceTint.setImageResource(R.drawable.chat_yu3);
                mTvVoiceDuration.setTextColor(Color.parseColor("#ffffff"));
            } else {
                mTvVoiceDuration.setTextColor(Color.parseColor("#2b273a"));
                mIvVoiceTint.setImageResource(R.drawable.chat_yu3_b);
            }
            ChatUiUtils.setBubbleGif(user.getUser_bubble_info().getUser_bubble_gif_list(), mIvLeftTop, mIvLeftBottom, mIvRightTop, mIvRightBottom, mIvBigLeftBottom, mIvBigRightBottom);
        } else {
            // Without bubble info only the icon needs setting; the duration colour was already
            // reset to its default above.
            mIvVoiceTint.setImageResource(R.drawable.chat_yu3_b);
            ChatUiUtils.setBubbleGif(null, mIvLeftTop, mIvLeftBottom, mIvRightTop, mIvRightBottom, mIvBigLeftBottom, mIvBigRightBottom);
        }
    }

}
