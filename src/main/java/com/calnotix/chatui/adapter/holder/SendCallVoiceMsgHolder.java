/*
 * Binds an outgoing voice-call record in the chat list. It shows an optional date header, a say-hi
 * marker, the current user's avatar and frame, and a send-state indicator. It also shows a text
 * line with a call icon, both chosen from the message's text type. createHolder inflates the row,
 * and the private constructor looks up every view once through initView. setData then runs on each
 * bind and resets each part it sets, because the holder is reused across messages. The bubble
 * behind the text comes from the logged-in user's profile, not from the message: a nine-patch
 * image loaded by Glide, plus corner images placed by ChatUiUtils.setBubbleGif.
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
import com.hn.library.view.edit.HnSkinTextView;
import com.calnotix.chatui.R;
import com.calnotix.chatui.enity.IMessage;
import com.calnotix.chatui.util.ChatUiUtils;
import com.seldarel.model.HnLoginModel;

public class SendCallVoiceMsgHolder extends ChatLogBaseHolder {
    private FrescoImageView mIvAvatar;
    private TextView mTvDate;
    private HnSkinTextView mTvMsgContent;
    private ProgressBar mPbSending;
    private ImageView mIvFailed;
    private ImageView mIvVip;
    private TextView mTvNick;
    private FrescoImageView mIvHeadWear;
    private ImageView mIvSayHiTip;

    /**
     * These six corner views are filled by ChatUiUtils.setBubbleGif, which takes them in the order
     * left-top, left-bottom, right-top, right-bottom, big-left-bottom, big-right-bottom, not in
     * the order declared here.
     */
    private FrescoImageView mIvLeftTop;
    private FrescoImageView mIvRightTop;
    private FrescoImageView mIvLeftBottom;
    private FrescoImageView mIvBigLeftBottom;
    private FrescoImageView mIvRightBottom;
    private FrescoImageView mIvBigRightBottom;


    public static ChatLogBaseHolder createHolder(ViewGroup parent, OnAvatarClickListener onAvatarClickListener, OnMsgClickListener onMsgClickListener, OnMsgLongClickListener onMsgLongClickListener, OnMsgFailedClickListener onMsgFailedClickListener) {
        // Inflating with attachToRoot false applies the parent's layout params without attaching
        // the row, leaving that to the caller.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_send_call_voice_msg, parent, false);
        return new SendCallVoiceMsgHolder(view, onAvatarClickListener, onMsgClickListener, onMsgLongClickListener, onMsgFailedClickListener);
    }

    private SendCallVoiceMsgHolder(View itemView, OnAvatarClickListener onAvatarClickListener, OnMsgClickListener onMsgClickListener, OnMsgLongClickListener onMsgLongClickListener, OnMsgFailedClickListener onMsgFailedClickListener) {
        super(itemView, onAvatarClickListener, onMsgClickListener, onMsgLongClickListener, onMsgFailedClickListener);
        initView(itemView);
    }

    private void initView(View itemView) {
        mTvDate = (TextView) itemView.findViewById(R.id.tv_date);
        mIvFailed = (ImageView) itemView.findViewById(R.id.iv_failed);
        mIvVip = (ImageView) itemView.findViewById(R.id.mIvVip);
        mIvSayHiTip = itemView.findViewById(R.id.mIvSayHiTip);
        mPbSending = itemView.findViewById(R.id.pb_sending);
        mIvAvatar = itemView.findViewById(R.id.iv_avatar);
        mTvNick = itemView.findViewById(R.id.tv_nick);
        mTvMsgContent = itemView.findViewById(R.id.tv_msg_content);
        mIvHeadWear = itemView.findViewById(R.id.mIvHeadWear);
        // The holder itself is passed as listener, so ChatLogBaseHolder must implement the click
        // and long-click interfaces; here the avatar, text bubble and failure icon take taps, and
        // only the bubble takes long presses.
        mIvAvatar.setOnClickListener(this);
        mTvMsgContent.setOnClickListener(this);
        mTvMsgContent.setOnLongClickListener(this);
        mIvFailed.setOnClickListener(this);

        mIvLeftTop = (FrescoImageView) itemView.findViewById(R.id.mIvLeftTop);
        mIvRightTop = (FrescoImageView) itemView.findViewById(R.id.mIvRightTop);
        mIvLeftBottom = (FrescoImageView) itemView.findViewById(R.id.mIvLeftBottom);
        mIvBigLeftBottom = (FrescoImageView) itemView.findViewById(R.id.mIvBigLeftBottom);
        mIvRightBottom = (FrescoImageView) itemView.findViewById(R.id.mIvRightBottom);
        mIvBigRightBottom = (FrescoImageView) itemView.findViewById(R.id.mIvBigRightBottom);
    }

    @Override
    public void setData(IMessage message, boolean showDate) {
        // The date text is filled only when the header is shown; when hidden it is GONE, so it
        // takes no space.
        if (showDate) {
            mTvDate.setVisibility(View.VISIBLE);

            // A non-positive time falls back to the current time in whole seconds, passed to
            // DataTimeUtils.timecha as a decimal string; for example 5,250 ms becomes "5".
            if (message.getTime() > 0) {
                mTvDate.setText(DataTimeUtils.timecha(message.getTime() + ""));
            } else {
                mTvDate.setText(DataTimeUtils.timecha(System.currentTimeMillis() / 1000 + ""));
            }

        } else {
            mTvDate.setVisibility(View.GONE);
        }
        //判断是不是招呼  如果是招呼
        if ("say_hi".equals(message.getImMessage().getMsgType())) {
            mIvSayHiTip.setVisibility(View.VISIBLE);
        } else {
            mIvSayHiTip.setVisibility(View.GONE);
        }
        // The avatar comes from HnUserControl, not from the message.
        FrescoExtKt.setControllerDefUrl(mIvAvatar, HnUserControl.getInstance().getUserAvatar());

        // Send state 4 shows the failure icon, 5 hides both indicators, and any other value shows
        // the spinner; both views are set in every branch, so a reused row keeps no stale
        // indicator.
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
        // Bubble styling depends on the user's profile; with no profile or no bubble info, this
        // block sets neither the background nor the corner images.
        HnLoginModel.DBean dBean = HnUserControl.getInstance().getUserInfo();
        if (dBean != null && dBean.getUser_bubble_info() != null) {
            if (!TextUtils.isEmpty(dBean.getUser_bubble_info().getUser_bubble_9patch())) {
                // Glide delivers the bitmap later through the target, after setData has returned;
                // DiskCacheStrategy.RESOURCE caches the decoded resource on disk rather than the
                // original download.
                Glide.with(itemView.getContext())
                        .asBitmap()
                        .load(dBean.getUser_bubble_info().getUser_bubble_9patch())
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                // getNinePatchChunk returns null for a plain bitmap, and
                                // isNinePatchChunk rejects null, so only images that carry real
                                // nine-patch data take this branch and use their own stretch
                                // regions.
                                if (NinePatch.isNinePatchChunk(resource.getNinePatchChunk())) {
                                    NinePatchDrawable ninePatchDrawable = new NinePatchDrawable(resource, resource.getNinePatchChunk(), new Rect(), null);

                                    mTvMsgContent.setBackground(ninePatchDrawable);

                                } else {
                                    // 图片不带九宫格信息时，生成一个九宫格 chunk
                                    NinePatchDrawable ninePatchDrawable = new NinePatchDrawable(resource, GlideUtil.createNinePic(resource.getWidth(), resource.getHeight()), new Rect(), null);
                                    if(mTvMsgContent!=null)
                                        mTvMsgContent.setBackground(ninePatchDrawable);
                                }
                            }
                        });
            }
            // This runs whenever bubble info exists, even when the nine-patch URL is empty, so the
            // corner images are refreshed on every such bind.
            ChatUiUtils.setBubbleGif(dBean.getUser_bubble_info().getUser_bubble_gif_list(), mIvLeftTop, mIvLeftBottom, mIvRightTop, mIvRightBottom, mIvBigLeftBottom, mIvBigRightBottom);
        }
        // The head-wear frame is hidden when there is no profile or no frame source, and otherwise
        // shown and loaded from that source.
        if (HnUserControl.getInstance().getUserInfo() == null || TextUtils.isEmpty(HnUserControl.getInstance().getUserInfo().getUser_frame_source())) {
            mIvHeadWear.setVisibility(View.GONE);
        } else {
            mIvHeadWear.setVisibility(View.VISIBLE);
            FrescoExtKt.setControllerHeadWear(mIvHeadWear, HnUserControl.getInstance().getUserInfo().getUser_frame_source());
        }


        // The "ok" icon is set first as the default, so only the answered-and-hung-up and busy
        // cases switch to the "no" icon, and a reused row never keeps the previous icon.
        mTvMsgContent.setLeftDrawable(R.drawable.chat_call_voice_right_ok);

        // Text is set only for these seven text types; each check calls equals on the literal, so
        // a null text type matches none of them.
        if ("voice_chat_off_line".equals(message.getImMessage().getTextType())) {//对方离线
            mTvMsgContent.setText("对方离线");
        } else if ("voice_chat_wheat".equals(message.getImMessage().getTextType())) {//对方在麦上
            mTvMsgContent.setText("对方在麦上");
        } else if ("voice_chat_answer_hang_up".equals(message.getImMessage().getTextType())) {
            // Shows 通话时长 (call duration), then the value ChatUiUtils.getChatTime gives for
            // user_chat_duration.
            mTvMsgContent.setText("通话时长 " + ChatUiUtils.getChatTime(message.getImMessage().getUser_chat_duration()));
            mTvMsgContent.setLeftDrawable(R.drawable.chat_call_voice_right_no);
        } else if ("voice_chat_automatic_hang_up".equals(message.getImMessage().getTextType())) {//对方无应答
            mTvMsgContent.setText("对方无应答");
        } else if ("voice_chat_call_in".equals(message.getImMessage().getTextType())) {//对方忙线中
            mTvMsgContent.setText("对方忙线中");
            mTvMsgContent.setLeftDrawable(R.drawable.chat_call_voice_right_no);
        } else if ("voice_chat_hang_up".equals(message.getImMessage().getTextType())) {//取消语音通话
            mTvMsgContent.setText("已取消语音通话");
        } else if ("voice_chat_refuse".equals(message.getImMessage().getTextType())) {//对方拒绝
            mTvMsgContent.setText("对方已拒绝");
        }
    }
}
