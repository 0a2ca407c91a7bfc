/*
 * Binds one outgoing voice-message row in a chat list. A static factory inflates the row layout,
 * and the private constructor looks up the child views once. setData fills the row on each bind:
 * an optional date label, the voice duration, a send-state indicator, and the logged-in user's
 * avatar and avatar frame. It also sets a chat-bubble background and animated corner images, which
 * come from the logged-in user's profile rather than from the message.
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
import android.widget.RelativeLayout;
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
import com.seldarel.model.HnLoginModel;

public class SendVoiceMsgHolder extends ChatLogBaseHolder {
    private TextView mTvDate;
    private ImageView mIvFailed;
    private ImageView mIvVip;
    private FrescoImageView mIvAvatar;
    private TextView mTvNick;
    private ProgressBar mPbSending;
    private ImageView mIvVoiceTint;
    private RelativeLayout mRlMsgContent;
    private TextView mTvVoiceDuration;
    private FrescoImageView mIvHeadWear;

    //聊天气泡效果
    private FrescoImageView mIvLeftTop, mIvRightTop, mIvLeftBottom, mIvBigLeftBottom, mIvRightBottom, mIvBigRightBottom;

    /**
     * This is the only way to build the holder, since the constructor is private. The row is
     * inflated against the parent so it gets the parent's layout params, but with attachToRoot
     * false because the RecyclerView attaches item views itself.
     */
    public static ChatLogBaseHolder createHolder(ViewGroup parent, OnAvatarClickListener onAvatarClickListener, OnMsgClickListener listener, OnMsgLongClickListener longListener,
                                                 OnMsgFailedClickListener onMsgFailedClickListener) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_send_voice_msg, parent, false);
        return new SendVoiceMsgHolder(view, onAvatarClickListener, listener, longListener, onMsgFailedClickListener);
    }

    private SendVoiceMsgHolder(View itemView, OnAvatarClickListener onAvatarClickListener, OnMsgClickListener listener,
                               OnMsgLongClickListener longListener, OnMsgFailedClickListener onMsgFailedClickListener) {
        super(itemView, onAvatarClickListener, listener, longListener, onMsgFailedClickListener);
        initView(itemView);
    }

    /**
     * Caches every child view so later binds do no lookups. The avatar, the failed icon and the
     * message content get the holder as their listener. The six bubble-corner images are only
     * cached here, for setBubbleGif to fill on each bind.
     */
    private void initView(View itemView) {
        mTvDate = (TextView) itemView.findViewById(R.id.tv_date);
        mIvFailed = (ImageView) itemView.findViewById(R.id.iv_failed);
        mIvVip = (ImageView) itemView.findViewById(R.id.mIvVip);
        mPbSending = (ProgressBar) itemView.findViewById(R.id.pb_sending);
        mIvAvatar = (FrescoImageView) itemView.findViewById(R.id.iv_avatar);
        mTvNick = (TextView) itemView.findViewById(R.id.tv_nick);
        mRlMsgContent = (RelativeLayout) itemView.findViewById(R.id.rl_msg_content);
        mTvVoiceDuration = (TextView) itemView.findViewById(R.id.tv_voice_duration);
        mIvVoiceTint = (ImageView) itemView.findViewById(R.id.iv_voice_tint);
        mIvHeadWear = (FrescoImageView) itemView.findViewById(R.id.mIvHeadWear);

        mIvAvatar.setOnClickListener(this);
        mRlMsgContent.setOnClickListener(this);
        mRlMsgContent.setOnLongClickListener(this);
        mIvFailed.setOnClickListener(this);

        //聊天气泡效果
        mIvLeftTop = (FrescoImageView) itemView.findViewById(R.id.mIvLeftTop);
        mIvRightTop = (FrescoImageView) itemView.findViewById(R.id.mIvRightTop);
        mIvLeftBottom = (FrescoImageView) itemView.findViewById(R.id.mIvLeftBottom);
        mIvBigLeftBottom = (FrescoImageView) itemView.findViewById(R.id.mIvBigLeftBottom);
        mIvRightBottom = (FrescoImageView) itemView.findViewById(R.id.mIvRightBottom);
        mIvBigRightBottom = (FrescoImageView) itemView.findViewById(R.id.mIvBigRightBottom);
    }

    @Override
    public void setData(final IMessage msg, boolean isShowDate) {
        //时间
        if (isShowDate) {
            mTvDate.setVisibility(View.VISIBLE);
        } else {
            mTvDate.setVisibility(View.GONE);
        }
        mTvVoiceDuration.setText(ChatUiUtils.formatTime(Long.valueOf(msg.getVoiceTime())));
        // The avatar always comes from the logged-in user, never from msg.
        FrescoExtKt.setControllerDefUrl(mIvAvatar, HnUserControl.getInstance().getUserAvatar());
        // The date text is set even when the label is hidden. A time of zero or less falls back to
        // the current time in whole seconds (milliseconds divided by 1000), passed as a string
        // like the message time, so an unstamped message shows the current moment.
        if (msg.getTime() > 0) {
            mTvDate.setText(DataTimeUtils.timecha(msg.getTime() + ""));
        } else {
            mTvDate.setText(DataTimeUtils.timecha(System.currentTimeMillis() / 1000L + ""));
        }

        //消息发送状态
        if (4 == msg.getSendState()) {//发送失败
            mIvFailed.setVisibility(View.VISIBLE);
            mPbSending.setVisibility(View.GONE);
        } else if (5 == msg.getSendState()) {//发送成功
            mIvFailed.setVisibility(View.GONE);
            mPbSending.setVisibility(View.GONE);
        } else {//发送中
            // Any state other than 4 or 5 counts as still sending and shows the spinner, so after
            // a bind at most one of the two indicators is visible.
            mIvFailed.setVisibility(View.GONE);
            mPbSending.setVisibility(View.VISIBLE);
        }

        // Bubble styling is read from the logged-in user's profile. Without a profile or bubble
        // info, the background and corner images are left untouched.
        HnLoginModel.DBean userInfo = HnUserControl.getInstance().getUserInfo();
        if (userInfo != null && userInfo.getUser_bubble_info() != null) {
            //气泡
            if (!TextUtils.isEmpty(userInfo.getUser_bubble_info().getUser_bubble_9patch())) {
                // Loads the image as a Bitmap with the decoded result kept in Glide's disk cache.
                // The background is set asynchronously once the bitmap is ready.
                Glide.with(itemView.getContext())
                        .asBitmap()
                        .load(userInfo.getUser_bubble_info().getUser_bubble_9patch())
                        .apply(new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                // A bitmap decoded from a downloaded file may carry no nine-patch
                                // chunk, so the chunk is checked first and used as-is when valid.
                                // Otherwise GlideUtil.createNinePic builds one from the bitmap's
                                // width and height. The empty Rect gives zero padding in both
                                // cases.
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
            }

            //气泡gif
            ChatUiUtils.setBubbleGif(userInfo.getUser_bubble_info().getUser_bubble_gif_list(), mIvLeftTop, mIvLeftBottom, mIvRightTop, mIvRightBottom, mIvBigLeftBottom, mIvBigRightBottom);
        }

        //头像框
        if (HnUserControl.getInstance().getUserInfo() != null && !TextUtils.isEmpty(HnUserControl.getInstance().getUserInfo().getUser_frame_source())) {
            mIvHeadWear.setVisibility(View.VISIBLE);
            FrescoExtKt.setControllerHeadWear(mIvHeadWear, HnUserControl.getInstance().getUserInfo().getUser_frame_source());
        } else {
            mIvHeadWear.setVisibility(View.GONE);
        }
    }
}
