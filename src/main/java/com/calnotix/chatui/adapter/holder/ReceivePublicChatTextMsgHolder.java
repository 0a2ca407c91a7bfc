/*
 * Binds a received public-chat text message: the text goes through the emotion helper into the
 * bubble, and the header shows the sender's avatar, frame, level, medal and title badges, new-user
 * tag, special-number mark and nickname. createHolder inflates the row, and initView caches the
 * views and routes clicks and long-clicks to this holder's inherited callbacks. Each setData call
 * needs a message with a sender, because the sender is dereferenced from the first badge call
 * onward. The bubble background is either loaded as a nine-patch through Glide, tracked in
 * mBubbleTarget, or reset to the default drawable.
 */
package com.calnotix.chatui.adapter.holder;

import android.graphics.Bitmap;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.hn.library.control.HnUserControl;
import com.hn.library.fresco.FrescoExtKt;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.glide.GlideUtil;
import com.hn.library.utils.HnLevelUtil;
import com.hn.library.view.edit.HnSkinTextView;
import com.calnotix.chatui.R;
import com.calnotix.chatui.enity.IMMessageImpl;
import com.calnotix.chatui.enity.IMessage;
import com.calnotix.chatui.util.ChatUiUtils;
import com.calnotix.chatui.util.EmotionUtils;

public class ReceivePublicChatTextMsgHolder extends ChatLogBaseHolder {

    private FrescoImageView mIvAvatar;
    private FrescoImageView mIvHeadWear;
    private HnSkinTextView mTvNick;
    private ImageView mIvTopUserRichLv;
    private ImageView mIvTopUserCharmLv;
    /**
     * Receives the sender's nobility source through HnLevelUtil.setUserLevel.
     */
    private FrescoImageView mIvMedal; //勋章

    private TextView mTvMsgContent;
    private ImageView mIvVip;
    private HnSkinTextView mIvNewUser;
    private ImageView mIvGoodNumber;
    private FrescoImageView mIvHeadTitle;

    private FrescoImageView mIvLeftTop;
    private FrescoImageView mIvRightTop;
    private FrescoImageView mIvLeftBottom;
    private FrescoImageView mIvBigLeftBottom;
    private FrescoImageView mIvRightBottom;
    private FrescoImageView mIvBigRightBottom;
    /**
     * Glide target of the bubble load started by the last bind, or null. It is cleared at the next
     * bind so an older result cannot set this row's background.
     */
    private SimpleTarget<Bitmap> mBubbleTarget;

    /**
     * Inflates the text row layout without attaching it; RecyclerView adds the view itself.
     */
    public static ChatLogBaseHolder createHolder(ViewGroup parent,
                                                 OnAvatarClickListener onAvatarClickListener,
                                                 OnMsgClickListener onMsgClickListener,
                                                 OnMsgLongClickListener onMsgLongClickListener) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_receive_public_chat_text_msg, parent, false);
        return new ReceivePublicChatTextMsgHolder(view, onAvatarClickListener, onMsgClickListener, onMsgLongClickListener);
    }

    private ReceivePublicChatTextMsgHolder(View itemView,
                                           OnAvatarClickListener onAvatarClickListener,
                                           OnMsgClickListener onMsgClickListener,
                                           OnMsgLongClickListener onMsgLongClickListener) {
        super(itemView, onAvatarClickListener, onMsgClickListener, onMsgLongClickListener);
        initView(itemView);
    }

    /**
     * Each view is looked up once per holder; the six corner views are passed together to
     * ChatUiUtils.setBubbleGif during binding.
     */
    private void initView(View itemView) {
        mIvAvatar = (FrescoImageView) itemView.findViewById(R.id.iv_avatar);
        mIvHeadWear = itemView.findViewById(R.id.mIvHeadWear);
        mTvNick = (HnSkinTextView) itemView.findViewById(R.id.tv_nick);
        mIvTopUserRichLv = itemView.findViewById(R.id.mIvRichLv);
        mIvTopUserCharmLv = itemView.findViewById(R.id.mIvCharmLv);
        mIvMedal = itemView.findViewById(R.id.mIvMedal);
        mTvMsgContent = (TextView) itemView.findViewById(R.id.tv_msg_content);
        mIvVip = (ImageView) itemView.findViewById(R.id.mIvVip);
        mIvGoodNumber = (ImageView) itemView.findViewById(R.id.mIvGoodNumber);
        mIvNewUser = (HnSkinTextView) itemView.findViewById(R.id.mIvNewUser);
        mIvHeadTitle = itemView.findViewById(R.id.mIvHeadTitle);

        // The avatar and bubble use this holder as their listener, so taps and long-presses reach
        // the inherited ChatLogBaseHolder handlers.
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
    public void setData(IMessage message, boolean isSystemMsg) {
        // The raw message text goes through EmotionUtils, which receives the target TextView along
        // with the content.
        mTvMsgContent.setText(EmotionUtils.getEmotionContent(itemView.getContext(), mTvMsgContent, message.getContent()));
        // Unlike the gift row, the header URL is always taken from the message, with no check for
        // a sender.
        FrescoExtKt.setControllerDefUrl(mIvAvatar, message.getHeader());
        // getFromUser() is dereferenced with no null check from here on, so every message bound
        // here must carry a sender.
        HnLevelUtil.setUserLevel(mIvTopUserCharmLv, message.getImMessage().getFromUser().getUser_charm_level(),
                mIvTopUserRichLv, message.getImMessage().getFromUser().getUser_rich_level(),
                mIvMedal, message.getImMessage().getFromUser().getUser_nobility_source(),
                mIvHeadTitle, message.getImMessage().getFromUser().getUser_title_source());
        // Visibility is set in both branches so a recycled row drops the tag from its previous
        // message.
        if (message.getImMessage().getFromUser().getUserShowNew()) {
            HnLevelUtil.setNewUserIcon(mIvNewUser, message.getImMessage().getFromUser().getUser_agent_category());
            mIvNewUser.setVisibility(View.VISIBLE);
        } else {
            mIvNewUser.setVisibility(View.GONE);
        }
        // Passes an empty second argument to the special-number check; only the visibility of the
        // mark depends on the result.
        if (HnUserControl.getInstance().isGoodUserNumber(message.getImMessage().getFromUser().getUser_number(), "")) {
            mIvGoodNumber.setVisibility(View.VISIBLE);
        } else {
            mIvGoodNumber.setVisibility(View.GONE);
        }
        mTvNick.setText(message.getImMessage().getFromUser().getUser_nickname());

        // The frame shows only for a non-empty frame source; otherwise it is hidden so an old
        // frame does not remain on a reused row.
        if (message.getImMessage().getFromUser() != null && !TextUtils.isEmpty(message.getImMessage().getFromUser().getUser_frame_source())) {
            mIvHeadWear.setVisibility(View.VISIBLE);
            FrescoExtKt.setControllerHeadWear(mIvHeadWear, message.getImMessage().getFromUser().getUser_frame_source());
        } else {
            mIvHeadWear.setVisibility(View.GONE);
        }
        IMMessageImpl.UserBean mFrom = message.getImMessage().getFromUser();
        // Cancels the previous load before the bubble is chosen, so a slower download for an
        // earlier message cannot replace this message's background.
        if (mBubbleTarget != null) {
            Glide.with(itemView.getContext()).clear(mBubbleTarget);
            mBubbleTarget = null;
        }
        // A non-empty nine-patch URL gives an asynchronous background. Bubble info without a URL
        // gives the default background. No bubble info gives the default background and cleared
        // corner gifs.
        if (mFrom.getUser_bubble_info() != null) {
            if (!TextUtils.isEmpty(mFrom.getUser_bubble_info().getUser_bubble_9patch())) {
                // RESOURCE caching stores the decoded bitmap; the target is saved so the next bind
                // can clear it.
                mBubbleTarget = Glide.with(itemView.getContext())
                        .asBitmap()
                        .load(mFrom.getUser_bubble_info().getUser_bubble_9patch())
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                // A bitmap with a valid embedded chunk is stretched according to
                                // that chunk.
                                if (NinePatch.isNinePatchChunk(resource.getNinePatchChunk())) {
                                    NinePatchDrawable drawable = new NinePatchDrawable(resource, resource.getNinePatchChunk(), new Rect(), null);
                                    if (mTvMsgContent != null) {
                                        mTvMsgContent.setBackground(drawable);
                                    }
                                } else {
                                    // Otherwise a chunk is generated from the bitmap size by
                                    // GlideUtil.createNinePic before the drawable is built.
                                    NinePatchDrawable drawable = new NinePatchDrawable(resource, GlideUtil.createNinePic(resource.getWidth(), resource.getHeight()), new Rect(), null);
                                    if (mTvMsgContent != null) {
                                        mTvMsgContent.setBackground(drawable);
                                    }
                                }
                            }
                        });
            } else {
                setContentBgSex(message.getImMessage().getFromUser().getUser_gender());
            }
            // Corner gifs follow the bubble info whenever it is present, whether or not a
            // nine-patch was loaded.
            ChatUiUtils.setBubbleGif(mFrom.getUser_bubble_info().getUser_bubble_gif_list(), mIvLeftTop, mIvLeftBottom, mIvRightTop, mIvRightBottom, mIvBigLeftBottom, mIvBigRightBottom);
        } else {
            setContentBgSex(message.getImMessage().getFromUser().getUser_gender());
            ChatUiUtils.setBubbleGif(null, mIvLeftTop, mIvLeftBottom, mIvRightTop, mIvRightBottom, mIvBigLeftBottom, mIvBigRightBottom);
        }
    }

    /**
     * The gender parameter does not affect the result: the same left-side default drawable is
     * always applied when the content view exists.
     */
    private void setContentBgSex(String gender) {
        if (mTvMsgContent == null) {
            return;
        }
        mTvMsgContent.setBackgroundResource(R.drawable.shape_public_chat_left_normal_bg);
    }
}
