/*
 * Binds one received text message into a chat row: the date, a say-hi tip, the avatar, an optional
 * avatar frame, the message text and a chat bubble chosen by the sender. createHolder inflates the
 * layout, and the private constructor caches the views and makes the holder the listener for
 * avatar and message clicks. setData runs on every bind, so it resets each visual it may have
 * changed on an earlier bind. The bubble bitmap loads asynchronously through Glide into
 * mBubbleTarget, which is kept so the next bind can cancel it before it lands on a reused row.
 */
package com.calnotix.chatui.adapter.holder;

import android.graphics.Bitmap;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.hn.library.fresco.FrescoExtKt;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.glide.GlideUtil;
import com.hn.library.utils.DataTimeUtils;
import com.hn.library.utils.HnUiUtils;
import com.calnotix.chatui.R;
import com.calnotix.chatui.enity.IMMessageImpl;
import com.calnotix.chatui.enity.IMessage;
import com.calnotix.chatui.util.ChatUiUtils;
import com.calnotix.chatui.util.EmotionUtils;

public class ReceiveTextMsgHolder extends ChatLogBaseHolder {

    private TextView mTvDate;
    private FrescoImageView mIvAvatar;
    private FrescoImageView mIvHeadWear;//头像挂件
    private TextView mTvNick;
    private TextView mTvMsgContent;//消息内容区分文本和表情
    private ImageView mIvVip;
    private ImageView mIvSayHiTip;
    private FrescoImageView mIvLeftTop;
    private FrescoImageView mIvRightTop;
    private FrescoImageView mIvLeftBottom;
    private FrescoImageView mIvBigLeftBottom;
    private FrescoImageView mIvRightBottom;
    private FrescoImageView mIvBigRightBottom;
    /**
     * Background and text colours as inflated from the layout, so setData can return a reused row
     * to its plain look before it may apply a bubble.
     */
    private Drawable mDefaultMsgBackground;
    private ColorStateList mDefaultMsgTextColors;
    /**
     * Glide target of the bubble load started by the latest bind, or null when that bind started
     * none.
     */
    private SimpleTarget<Bitmap> mBubbleTarget;

    /**
     * Inflates with the parent for layout params but does not attach, leaving that to the
     * RecyclerView; callers must use this factory because the constructor is private.
     */
    public static ChatLogBaseHolder createHolder(ViewGroup parent, OnAvatarClickListener avatarClickListener, OnMsgClickListener msgClickListener, OnMsgLongClickListener msgLongClickListener) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_receive_text_msg, parent, false);
        return new ReceiveTextMsgHolder(view, avatarClickListener, msgClickListener, msgLongClickListener);
    }

    private ReceiveTextMsgHolder(View itemView, OnAvatarClickListener avatarClickListener, OnMsgClickListener msgClickListener, OnMsgLongClickListener msgLongClickListener) {
        super(itemView, avatarClickListener, msgClickListener, msgLongClickListener);
        initView(itemView);
    }

    private void initView(View itemView) {
        mIvAvatar = (FrescoImageView) itemView.findViewById(R.id.iv_avatar);
        mIvHeadWear = (FrescoImageView) itemView.findViewById(R.id.mIvHeadWear);
        mTvNick = itemView.findViewById(R.id.tv_nick);
        mTvMsgContent = (TextView) itemView.findViewById(R.id.tv_msg_content);
        // Read before any bind swaps in a bubble, so the stored values are the layout's own.
        mDefaultMsgBackground = mTvMsgContent.getBackground();
        mDefaultMsgTextColors = mTvMsgContent.getTextColors();
        mTvDate = (TextView) itemView.findViewById(R.id.tv_date);
        mIvVip = itemView.findViewById(R.id.mIvVip);
        mIvSayHiTip = itemView.findViewById(R.id.mIvSayHiTip);
        // The holder is the listener: taps work on the avatar and the text, long press only on the
        // text.
        mIvAvatar.setOnClickListener(this);
        mTvMsgContent.setOnClickListener(this);

        mTvMsgContent.setOnLongClickListener(this);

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
        // The tip shows only for msgType "say_hi"; calling equals on the literal gives false
        // rather than throwing when the type is null.
        if ("say_hi".equals(message.getImMessage().getMsgType())) {
            mIvSayHiTip.setVisibility(View.VISIBLE);
        } else {
            mIvSayHiTip.setVisibility(View.GONE);
        }
        mTvMsgContent.setText(EmotionUtils.getEmotionContent(itemView.getContext(), mTvMsgContent, message.getContent()));
        FrescoExtKt.setControllerDefUrl(mIvAvatar, message.getHeader());
        // A non-positive time falls back to the current time in whole seconds, e.g. 5,000 ms
        // becomes "5", so the label is computed from the moment of binding.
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
        // Every bind drops the pending bubble and restores the default background and text colour.
        // Bubble styling applies only when the sender carries bubble info. Without it the corner
        // decorations are hidden.
        if (mBubbleTarget != null) {
            Glide.with(itemView.getContext()).clear(mBubbleTarget);
            mBubbleTarget = null;
        }
        mTvMsgContent.setBackground(mDefaultMsgBackground);
        mTvMsgContent.setTextColor(mDefaultMsgTextColors);
        if (user != null && user.getUser_bubble_info() != null) {
            // Bubble info without a 9-patch URL keeps the default background and text colour, yet
            // its corner GIFs are still applied below.
            if (!TextUtils.isEmpty(user.getUser_bubble_info().getUser_bubble_9patch())) {
                Glide.with(itemView.getContext())
                        .asBitmap()
                        .load(user.getUser_bubble_info().getUser_bubble_9patch())
                        .apply(new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                        .into(mBubbleTarget = new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                // A bitmap that carries a compiled nine-patch chunk stretches by
                                // its own chunk; any other bitmap gets a chunk from
                                // GlideUtil.createNinePic built from its width and height. Both
                                // use a zero padding Rect and turn the text white.
                                if (NinePatch.isNinePatchChunk(resource.getNinePatchChunk())) {
                                    NinePatchDrawable drawable = new NinePatchDrawable(resource, resource.getNinePatchChunk(), new Rect(), null);
                                    mTvMsgContent.setBackground(drawable);
                                    mTvMsgContent.setTextColor(ContextCompat.getColor(HnUiUtils.getContext(), R.color.comm_text_color_white));
                                } else {
                                    NinePatchDrawable drawable = new NinePatchDrawable(resource, GlideUtil.createNinePic(resource.getWidth(), resource.getHeight()), new Rect(), null);
                                    if (mTvMsgContent != null) {
                                        mTvMsgContent.setBackground(drawable);
                                        mTvMsgContent.setTextColor(ContextCompat.getColor(HnUiUtils.getContext(), R.color.comm_text_color_white));
                                    }
                                }
                            }
                        });
            }
            // The sender's GIF list drives the six corner views; passing null, as below, is how
            // they get hidden.
            ChatUiUtils.setBubbleGif(user.getUser_bubble_info().getUser_bubble_gif_list(), mIvLeftTop, mIvLeftBottom, mIvRightTop, mIvRightBottom, mIvBigLeftBottom, mIvBigRightBottom);
        } else {
            ChatUiUtils.setBubbleGif(null, mIvLeftTop, mIvLeftBottom, mIvRightTop, mIvRightBottom, mIvBigLeftBottom, mIvBigRightBottom);
        }

    }

}
