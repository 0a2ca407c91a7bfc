/*
 * Renders the logged-in user's own text message in the chat log, with emoji conversion, a say-hi
 * marker, a send-state indicator and the user's custom chat bubble. Unlike the relation holders,
 * the avatar, frame and bubble all come from HnUserControl's current user, not from the message.
 * The bubble background is loaded asynchronously by Glide and applied in a callback, either from a
 * nine-patch chunk embedded in the image or from one generated for the image's size. The corner
 * decorations are then handed to ChatUiUtils.setBubbleGif along with the six corner views found in
 * initView.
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
import com.hn.library.utils.DataTimeUtils;
import com.calnotix.chatui.R;
import com.calnotix.chatui.enity.IMessage;
import com.calnotix.chatui.util.ChatUiUtils;
import com.calnotix.chatui.util.EmotionUtils;
import com.seldarel.model.HnLoginModel;

public class SendTextMsgHolder extends ChatLogBaseHolder {
    private FrescoImageView mIvAvatar;
    private TextView mTvDate;
    private TextView mTvMsgContent, tvForbidden;
    private TextView mTvNick;
    private ImageView mIvFailed;
    private ProgressBar mPbSending;
    private FrescoImageView mIvHeadWear;
    private ImageView mIvVip;
    private ImageView mIvSayHiTip;
    /**
     * Six corner views for the animated bubble decorations; setBubbleGif receives them in a fixed
     * argument order, so swapping two changes which corner shows which image.
     */
    private FrescoImageView mIvLeftTop;
    private FrescoImageView mIvRightTop;
    private FrescoImageView mIvLeftBottom;
    private FrescoImageView mIvBigLeftBottom;
    private FrescoImageView mIvRightBottom;
    private FrescoImageView mIvBigRightBottom;

    /**
     * The failed-click listener is forwarded to the base class, and initView wires the failed icon
     * to it through this holder.
     */
    private SendTextMsgHolder(View itemView, OnAvatarClickListener onAvatarClickListener,
                              OnMsgClickListener onMsgClickListener, OnMsgLongClickListener onMsgLongClickListener,
                              OnMsgFailedClickListener onMsgFailedClickListener) {
        super(itemView, onAvatarClickListener, onMsgClickListener, onMsgLongClickListener, onMsgFailedClickListener);
        initView(itemView);
    }

    /**
     * Inflates item_send_text_msg without attaching it; the parent adds the row.
     */
    public static ChatLogBaseHolder createHolder(ViewGroup parent, OnAvatarClickListener onAvatarClickListener,
                                                 OnMsgClickListener onMsgClickListener,
                                                 OnMsgLongClickListener onMsgLongClickListener,
                                                 OnMsgFailedClickListener onMsgFailedClickListener) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_send_text_msg, parent, false);
        return new SendTextMsgHolder(view, onAvatarClickListener, onMsgClickListener,
                onMsgLongClickListener,onMsgFailedClickListener);
    }

    /**
     * The avatar, message body and failed icon all use this holder as click listener, and the body
     * also takes long clicks, so the base class routes each tap to the listeners passed to the
     * constructor.
     */
    private void initView(View view) {

        tvForbidden = view.findViewById(R.id.tvForbidden);
        mTvDate = view.findViewById(R.id.tv_date);
        mIvFailed = view.findViewById(R.id.iv_failed);
        mIvVip = view.findViewById(R.id.mIvVip);
        mIvSayHiTip = view.findViewById(R.id.mIvSayHiTip);
        mPbSending = view.findViewById(R.id.pb_sending);
        mIvAvatar = view.findViewById(R.id.iv_avatar);
        mTvNick = view.findViewById(R.id.tv_nick);
        mTvMsgContent = view.findViewById(R.id.tv_msg_content);
        mIvHeadWear = view.findViewById(R.id.mIvHeadWear);
        mIvAvatar.setOnClickListener(this);
        mTvMsgContent.setOnClickListener(this);
        mTvMsgContent.setOnLongClickListener(this);
        mIvFailed.setOnClickListener(this);

        mIvLeftTop = view.findViewById(R.id.mIvLeftTop);
        mIvRightTop = view.findViewById(R.id.mIvRightTop);
        mIvLeftBottom = view.findViewById(R.id.mIvLeftBottom);
        mIvBigLeftBottom = view.findViewById(R.id.mIvBigLeftBottom);
        mIvRightBottom = view.findViewById(R.id.mIvRightBottom);
        mIvBigRightBottom = view.findViewById(R.id.mIvBigRightBottom);
    }

    @Override
    public void setData(IMessage data, boolean needShowTime) {
        if (needShowTime) {
            mTvDate.setVisibility(View.VISIBLE);

        } else {
            mTvDate.setVisibility(View.GONE);

        }

        // Only the exact message type "say_hi" shows the tip; any other type, including null,
        // hides it.
        if ("say_hi".equals(data.getImMessage().getMsgType())) {
            mIvSayHiTip.setVisibility(View.VISIBLE);
        } else {
            mIvSayHiTip.setVisibility(View.GONE);
        }

        // Converts emoji codes in the content into displayable text, using the TextView to match
        // sizes.
        mTvMsgContent.setText(EmotionUtils.getEmotionContent(itemView.getContext(), mTvMsgContent, data.getContent()));

        // A time of 0 or less means no stored time yet, so the current time in seconds is shown
        // instead.
        if (data.getTime() > 0) {
            mTvDate.setText(DataTimeUtils.timecha("" + data.getTime()));
        } else {
            mTvDate.setText(DataTimeUtils.timecha("" + System.currentTimeMillis() / 1000));
        }

        FrescoExtKt.setControllerDefUrl(mIvAvatar, HnUserControl.getInstance().getUserAvatar());

        // 4: failed, 5: sent, 9: forbidden, others: sending
        switch (data.getSendState()) {
            // Failed: the retry icon appears, and taps on it reach the failed-click listener wired
            // in initView.
            case 4:
                mIvFailed.setVisibility(View.VISIBLE);
                mPbSending.setVisibility(View.GONE);
                tvForbidden.setVisibility(View.GONE);
                break;
            case 5:
                mIvFailed.setVisibility(View.GONE);
                mPbSending.setVisibility(View.GONE);
                tvForbidden.setVisibility(View.GONE);
                break;
            // Forbidden: neither the spinner nor the retry icon is shown, only the forbidden
            // label.
            case 9:
                mIvFailed.setVisibility(View.GONE);
                mPbSending.setVisibility(View.GONE);
                tvForbidden.setVisibility(View.VISIBLE);
                break;
            // Any other state, for example 0, is treated as still sending and shows the spinner.
            default:
                mIvFailed.setVisibility(View.GONE);
                mPbSending.setVisibility(View.VISIBLE);
                tvForbidden.setVisibility(View.GONE);
                break;
        }


        // Bubble styling applies only when the current user has bubble info; with none, the
        // TextView keeps its layout background.
        HnLoginModel.DBean userBean = HnUserControl.getInstance().getUserInfo();
        if (userBean != null && userBean.getUser_bubble_info() != null) {
            if (!TextUtils.isEmpty(userBean.getUser_bubble_info().getUser_bubble_9patch())) {
                // Loads the bubble as a Bitmap so its nine-patch chunk can be read; the background
                // is set later in the callback, not before setData returns.
                Glide.with(itemView.getContext())
                        .asBitmap()
                        .load(userBean.getUser_bubble_info().getUser_bubble_9patch())
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

                                // A chunk that passes isNinePatchChunk is used as is, so the
                                // image's own stretch areas decide how the bubble scales.
                                if (NinePatch.isNinePatchChunk(resource.getNinePatchChunk())) {

                                    NinePatchDrawable drawable = new NinePatchDrawable(resource,
                                            resource.getNinePatchChunk(),
                                            new Rect(), null);

                                    mTvMsgContent.setBackground(drawable);
                                } else {
                                    // With no valid chunk, GlideUtil.createNinePic builds one from
                                    // the bitmap's width and height, again with an empty padding
                                    // Rect.
                                    NinePatchDrawable drawable = new NinePatchDrawable(resource,
                                            GlideUtil.createNinePic(resource.getWidth(), resource.getHeight()), new Rect(), null);

                                    if (mTvMsgContent != null) {
                                        mTvMsgContent.setBackground(drawable);
                                    }
                                }
                            }
                        });
            }
            // The GIF corners are set whenever bubble info exists, even when there is no
            // nine-patch URL.
            ChatUiUtils.setBubbleGif(userBean.getUser_bubble_info().getUser_bubble_gif_list(),
                    mIvLeftTop, mIvLeftBottom, mIvRightTop, mIvRightBottom, mIvBigLeftBottom, mIvBigRightBottom);
        }
        // The head frame uses the current user's frame source, and an empty one hides the view.
        if (HnUserControl.getInstance().getUserInfo() != null && !TextUtils.isEmpty(HnUserControl.getInstance().getUserInfo().getUser_frame_source())) {
            mIvHeadWear.setVisibility(View.VISIBLE);
            FrescoExtKt.setControllerHeadWear(mIvHeadWear, HnUserControl.getInstance().getUserInfo().getUser_frame_source());
        } else {
            mIvHeadWear.setVisibility(View.GONE);
        }
    }

}
