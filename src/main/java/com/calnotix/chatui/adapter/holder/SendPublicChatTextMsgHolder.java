/*
 * Binds the stored user's outgoing text message in a public chat, decorating it with that user's
 * badges and chat bubble. The factory inflates the layout, and the constructor passes the
 * listeners to ChatLogBaseHolder before caching every child view. setData reads the user record
 * from HnUserControl repeatedly and sets the charm, rich, nobility and title icons plus the
 * new-user and good-number badges. It then writes the nickname and the emotion-processed text and
 * picks the failed or sending indicator. It styles the text bubble from a Glide-loaded nine-patch
 * image or a default shape, hands the bubble's gif list to ChatUiUtils for six corner views, and
 * ends with the head frame. No date is bound by this holder.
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
import android.widget.ProgressBar;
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
import com.calnotix.chatui.enity.IMessage;
import com.calnotix.chatui.util.ChatUiUtils;
import com.calnotix.chatui.util.EmotionUtils;
import com.seldarel.model.HnLoginModel;

public class SendPublicChatTextMsgHolder extends ChatLogBaseHolder {

    public static ChatLogBaseHolder createHolder(ViewGroup parent, OnAvatarClickListener avatarClickListener,
                                                 OnMsgClickListener msgClickListener, OnMsgLongClickListener msgLongClickListener,
                                                 OnMsgFailedClickListener msgFailedClickListener) {
        // The root gets the parent's layout params but is not attached, leaving that to the
        // caller.
        View root = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_send_public_chat_text_msg, parent, false);
        return new SendPublicChatTextMsgHolder(root, avatarClickListener, msgClickListener, msgLongClickListener, msgFailedClickListener);
    }

    private SendPublicChatTextMsgHolder(View itemView, OnAvatarClickListener avatarClickListener,
                                        OnMsgClickListener msgClickListener, OnMsgLongClickListener msgLongClickListener,
                                        OnMsgFailedClickListener msgFailedClickListener) {
        super(itemView, avatarClickListener, msgClickListener, msgLongClickListener, msgFailedClickListener);
        initView(itemView);
    }

    private ImageView mIvFailed;
    private ImageView mIvVip;
    private ProgressBar mPbSending;
    private FrescoImageView mIvAvatar;
    private TextView mTvMsgContent;
    private FrescoImageView mIvHeadWear;
    private ImageView mIvGoodNumber;
    private HnSkinTextView mIvNewUser;
    private HnSkinTextView mTvNick;
    private ImageView mIvTopUserRichLv;
    private ImageView mIvTopUserCharmLv;
    private FrescoImageView mIvMedal;
    private FrescoImageView mIvHeadTitle;
    private FrescoImageView mIvLeftTop;
    private FrescoImageView mIvRightTop;
    private FrescoImageView mIvLeftBottom;
    private FrescoImageView mIvBigLeftBottom;
    private FrescoImageView mIvRightBottom;
    private FrescoImageView mIvBigRightBottom;

    /**
     * Only the avatar, message text and failure icon get listeners, and the text takes both click
     * and long click. The six corner image views are cached so the bubble gif helper can fill them
     * on each bind.
     */
    private void initView(View itemView) {
        mIvFailed = itemView.findViewById(R.id.iv_failed);
        mIvVip = itemView.findViewById(R.id.mIvVip);
        mPbSending = itemView.findViewById(R.id.pb_sending);
        mIvAvatar = itemView.findViewById(R.id.iv_avatar);
        mTvMsgContent = itemView.findViewById(R.id.tv_msg_content);
        mIvHeadWear = itemView.findViewById(R.id.mIvHeadWear);
        mIvGoodNumber = itemView.findViewById(R.id.mIvGoodNumber);
        mIvNewUser = itemView.findViewById(R.id.mIvNewUser);
        mTvNick = itemView.findViewById(R.id.tv_nick);
        mIvTopUserRichLv = itemView.findViewById(R.id.mIvRichLv);
        mIvTopUserCharmLv = itemView.findViewById(R.id.mIvCharmLv);
        mIvMedal = itemView.findViewById(R.id.mIvMedal);
        mIvHeadTitle = itemView.findViewById(R.id.mIvHeadTitle);
        mIvAvatar.setOnClickListener(this);
        mTvMsgContent.setOnClickListener(this);
        mTvMsgContent.setOnLongClickListener(this);
        mIvFailed.setOnClickListener(this);
        mIvLeftTop = itemView.findViewById(R.id.mIvLeftTop);
        mIvRightTop = itemView.findViewById(R.id.mIvRightTop);
        mIvLeftBottom = itemView.findViewById(R.id.mIvLeftBottom);
        mIvBigLeftBottom = itemView.findViewById(R.id.mIvBigLeftBottom);
        mIvRightBottom = itemView.findViewById(R.id.mIvRightBottom);
        mIvBigRightBottom = itemView.findViewById(R.id.mIvBigRightBottom);
    }

    @Override
    public void setData(IMessage data, boolean isShowDate) {
        // With a user record, levels and badges come from it. Without one, the fallback branch
        // resets each badge, so no icons from an earlier bind remain.
        if (HnUserControl.getInstance().getUserInfo() != null) {
            // Each view is passed next to its value: the charm level, the rich level, the nobility
            // source for the medal and the title source for the head title.
            HnLevelUtil.setUserLevel(mIvTopUserCharmLv, HnUserControl.getInstance().getUserInfo().getUser_charm_level(),
                    mIvTopUserRichLv, HnUserControl.getInstance().getUserInfo().getUser_rich_level(), mIvMedal,
                    HnUserControl.getInstance().getUserInfo().getUser_nobility_source(), mIvHeadTitle,
                    HnUserControl.getInstance().getUserInfo().getUser_title_source());
            // The new-user badge depends on the show-new flag, and the agent category is passed to
            // HnLevelUtil to set its content.
            if (HnUserControl.getInstance().getUserShowNew()) {
                HnLevelUtil.setNewUserIcon(mIvNewUser, HnUserControl.getInstance().getUserAgentCategory());
                mIvNewUser.setVisibility(View.VISIBLE);
            } else {
                mIvNewUser.setVisibility(View.GONE);
            }

            // isGoodUserNumber gets the user number and an empty second argument. The badge is
            // visible only when it returns true.
            if (HnUserControl.getInstance().isGoodUserNumber(HnUserControl.getInstance().getUserNumber(), "")) {
                mIvGoodNumber.setVisibility(View.VISIBLE);
            } else {
                mIvGoodNumber.setVisibility(View.GONE);
            }
        } else {
            // The fallback uses level "1" for both charm and rich and null for the medal source.
            // It uses the six-argument overload, which takes no head title view.
            HnLevelUtil.setUserLevel(mIvTopUserCharmLv, "1", mIvTopUserRichLv, "1", mIvMedal, null);
            mTvNick.setLeftDrawable(0);
            mIvGoodNumber.setVisibility(View.GONE);
            mIvNewUser.setVisibility(View.GONE);
        }

        // The nickname comes from a separate getter, so it is set even when the user record is
        // null.
        mTvNick.setText(HnUserControl.getInstance().getUserName());
        // The raw content is passed to EmotionUtils together with the target TextView, and the
        // text it returns is shown instead of the plain string.
        mTvMsgContent.setText(EmotionUtils.getEmotionContent(itemView.getContext(), mTvMsgContent, data.getContent()));
        FrescoExtKt.setControllerDefUrl(mIvAvatar, HnUserControl.getInstance().getUserAvatar());

        // 4: send failed, 5: send succeeded, otherwise still sending
        if (4 == data.getSendState()) {
            mIvFailed.setVisibility(View.VISIBLE);
            mPbSending.setVisibility(View.GONE);
        } else if (5 == data.getSendState()) {
            mIvFailed.setVisibility(View.GONE);
            mPbSending.setVisibility(View.GONE);
        } else {
            // Any send state other than 4 or 5, such as 0, shows the spinner.
            mIvFailed.setVisibility(View.GONE);
            mPbSending.setVisibility(View.VISIBLE);
        }

        // The record is fetched once here for the bubble logic. A missing record or missing bubble
        // info both lead to the default branch below.
        HnLoginModel.DBean user = HnUserControl.getInstance().getUserInfo();
        if (user != null && user.getUser_bubble_info() != null) {
            // A non-empty nine-patch URL is loaded as a Bitmap. DiskCacheStrategy.RESOURCE keeps
            // the decoded result in Glide's disk cache, so a later bind of the same bubble can
            // reuse it.
            if (!TextUtils.isEmpty(user.getUser_bubble_info().getUser_bubble_9patch())) {
                Glide.with(itemView.getContext()).asBitmap().load(user.getUser_bubble_info().getUser_bubble_9patch())
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                // A bitmap that carries compiled nine-patch data has a valid chunk
                                // and is used directly. A plain image has none, so
                                // GlideUtil.createNinePic builds a chunk from its width and
                                // height, for example 120 by 80. In both branches an empty Rect is
                                // passed as the drawable's padding.
                                if (NinePatch.isNinePatchChunk(resource.getNinePatchChunk())) {
                                    NinePatchDrawable mDrawable = new NinePatchDrawable(resource, resource.getNinePatchChunk(), new Rect(), null);
                                    // This runs in Glide's callback after setData has returned, so
                                    // the background changes only once the bitmap is ready.
                                    if (mTvMsgContent != null) {
                                        mTvMsgContent.setBackground(mDrawable);
                                    }
                                } else {
                                    NinePatchDrawable mDrawable = new NinePatchDrawable(resource, GlideUtil.createNinePic(resource.getWidth(), resource.getHeight()), new Rect(), null);
                                    if (mTvMsgContent != null) {
                                        mTvMsgContent.setBackground(mDrawable);
                                    }
                                }
                            }
                        });
            } else {
                // Bubble info without a nine-patch URL gets the default right-side bubble shape.
                // The gif list from the same bubble info is still passed to the corner views
                // afterwards.
                mTvMsgContent.setBackgroundResource(R.drawable.shape_public_chat_right_normal_bg);
            }
            //设置gif
            ChatUiUtils.setBubbleGif(user.getUser_bubble_info().getUser_bubble_gif_list(), mIvLeftTop,
                    mIvLeftBottom, mIvRightTop, mIvRightBottom, mIvBigLeftBottom, mIvBigRightBottom);

        } else {
            // Without a user record or bubble info, the default shape is set and setBubbleGif
            // receives null instead of a list, with the same six corner views in the same order as
            // the branch above.
            mTvMsgContent.setBackgroundResource(R.drawable.shape_public_chat_right_normal_bg);
            ChatUiUtils.setBubbleGif(null, mIvLeftTop,
                    mIvLeftBottom, mIvRightTop, mIvRightBottom, mIvBigLeftBottom, mIvBigRightBottom);
        }

        // The head frame shows only when the record exists and its frame source is non-empty, and
        // is hidden explicitly otherwise.
        if (HnUserControl.getInstance().getUserInfo() != null &&
                !TextUtils.isEmpty(HnUserControl.getInstance().getUserInfo().getUser_frame_source())) {
            mIvHeadWear.setVisibility(View.VISIBLE);
            FrescoExtKt.setControllerHeadWear(mIvHeadWear, HnUserControl.getInstance().getUserInfo().getUser_frame_source());
        } else {
            mIvHeadWear.setVisibility(View.GONE);
        }
    }
}
