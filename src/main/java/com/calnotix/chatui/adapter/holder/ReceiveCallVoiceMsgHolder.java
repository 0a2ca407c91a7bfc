/*
 * Binds an incoming voice-call record row: a date line, a say-hi marker, the avatar with an
 * optional head frame, an optional custom chat bubble and a status line chosen from the message's
 * text type. The bubble bitmap is loaded by Glide into a SimpleTarget kept in a field. Each bind
 * first clears the previous target and restores the background and text colors captured in
 * initView, so a recycled row does not keep the last message's bubble. Avatar taps, content taps
 * and content long presses go through the base dispatch to the callbacks given to createHolder.
 */
package com.calnotix.chatui.adapter.holder;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.NinePatch;
import android.graphics.Rect;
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
import com.hn.library.view.edit.HnSkinTextView;
import com.calnotix.chatui.R;
import com.calnotix.chatui.enity.IMMessageImpl;
import com.calnotix.chatui.enity.IMessage;
import com.calnotix.chatui.util.ChatUiUtils;

/**
 * 类的功能描述：语音消息
 */

public class ReceiveCallVoiceMsgHolder extends ChatLogBaseHolder {


  private FrescoImageView mIvAvatar;//头像
  private FrescoImageView mIvHeadWear;//头饰
  private TextView mTvNick;//名称
  private HnSkinTextView mTvMsgContent;//消息内容
  private TextView mTvDate;//消息时间
  private ImageView mIvVip;
  private ImageView mIvSayHiTip;

    /**
     * The six corner views are passed together to ChatUiUtils.setBubbleGif in one fixed order,
     * which both call sites in setData share.
     */
    private FrescoImageView mIvLeftTop;
    private FrescoImageView mIvRightTop;
    private FrescoImageView mIvLeftBottom;
    private FrescoImageView mIvBigLeftBottom;
    private FrescoImageView mIvRightBottom;
    private FrescoImageView mIvBigRightBottom;

    /**
     * Read from the inflated layout once and used to undo a custom bubble each time the row is
     * rebound.
     */
    private Drawable mDefaultBackground;
    private ColorStateList mDefaultTextColors;
    /**
     * The bubble load currently running for this row; kept so the next bind can cancel it before
     * its callback paints onto a row that now shows another message.
     */
    private SimpleTarget<Bitmap> mBubbleTarget;


  public static ChatLogBaseHolder createHolder(ViewGroup viewGroup,
                                               OnAvatarClickListener onAvatarClickListener,
                                               OnMsgClickListener onMsgClickListener,
                                               OnMsgLongClickListener onMsgLongClickListener) {
      View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(
              R.layout.item_receive_call_voice_msg,viewGroup,false);
      return new ReceiveCallVoiceMsgHolder(itemView,onAvatarClickListener,
              onMsgClickListener,onMsgLongClickListener);
  }

  private ReceiveCallVoiceMsgHolder(View itemView,
                                    OnAvatarClickListener onAvatarClickListener,
                                    OnMsgClickListener onMsgClickListener,
                                    OnMsgLongClickListener onMsgLongClickListener) {
    super(itemView,onAvatarClickListener,onMsgClickListener,onMsgLongClickListener);
    initView(itemView);
  }

  private void initView(View itemView){
      mIvAvatar = (FrescoImageView) itemView.findViewById(R.id.iv_avatar);
      mIvHeadWear = (FrescoImageView) itemView.findViewById(R.id.mIvHeadWear);
      mTvNick = (TextView) itemView.findViewById(R.id.tv_nick);
      mTvMsgContent = (HnSkinTextView) itemView.findViewById(R.id.tv_msg_content);
      mTvDate = (TextView) itemView.findViewById(R.id.tv_date);
      mIvVip = (ImageView) itemView.findViewById(R.id.mIvVip);
      mIvSayHiTip = (ImageView) itemView.findViewById(R.id.mIvSayHiTip);
      mIvAvatar.setOnClickListener(this);
      // tv_msg_content is in the base message-click id list, so these two listeners reach the
      // message and long-click callbacks.
      mTvMsgContent.setOnClickListener(this);
      mTvMsgContent.setOnLongClickListener(this);
      // Captured before any bind has changed them, so these are the layout's own values that later
      // binds restore.
      mDefaultBackground = mTvMsgContent.getBackground();
      mDefaultTextColors = mTvMsgContent.getTextColors();

      mIvLeftTop = (FrescoImageView) itemView.findViewById(R.id.mIvLeftTop);
      mIvRightTop = (FrescoImageView) itemView.findViewById(R.id.mIvRightTop);
      mIvLeftBottom= (FrescoImageView) itemView.findViewById(R.id.mIvLeftBottom);
      mIvBigLeftBottom= (FrescoImageView) itemView.findViewById(R.id.mIvBigLeftBottom);
      mIvRightBottom = (FrescoImageView) itemView.findViewById(R.id.mIvRightBottom);
      mIvBigRightBottom = (FrescoImageView) itemView.findViewById(R.id.mIvBigRightBottom);

  }

  public void setData(IMessage msgBean, boolean showDate){
      // Time is taken as seconds and passed to timecha as a string; when it is zero or less the
      // current time is used, and dividing milliseconds by 1000 gives seconds, e.g. 5000123 ms
      // becomes 5000.
      if (showDate){
          mTvDate.setVisibility(View.VISIBLE);
          if (msgBean.getTime()>0){
              mTvDate.setText(DataTimeUtils.timecha(msgBean.getTime()+""));
          }else {
              mTvDate.setText(DataTimeUtils.timecha(System.currentTimeMillis()/1000+""));
          }

      }else {
          mTvDate.setVisibility(View.GONE);
      }

      //是否加招呼icon
      if ("say_hi".equals(msgBean.getImMessage().getMsgType())){
          mIvSayHiTip.setVisibility(View.VISIBLE);
      }else {
          mIvSayHiTip.setVisibility(View.GONE);
      }

     FrescoExtKt.setControllerDefUrl(mIvAvatar,msgBean.getHeader());
     // The frame shows only when the sender exists and has a non-empty frame source; otherwise it
     // is hidden so a recycled row drops the previous frame.
     if (msgBean.getImMessage().getFromUser()!=null && !TextUtils.isEmpty(msgBean.getImMessage().getFromUser().getUser_frame_source())){
         mIvHeadWear.setVisibility(View.VISIBLE);
         FrescoExtKt.setControllerHeadWear(mIvHeadWear, msgBean.getImMessage().getFromUser().getUser_frame_source());
     }else {
         mIvHeadWear.setVisibility(View.GONE);
     }
      IMMessageImpl.UserBean userBean = msgBean.getImMessage().getFromUser();
      // Cancels the earlier load before the reset below; a load that finished later would
      // otherwise overwrite the default background.
      if (mBubbleTarget != null) {
          Glide.with(itemView.getContext()).clear(mBubbleTarget);
          mBubbleTarget = null;
      }
      // Layout defaults are restored first, and the new sender's bubble, if any, replaces them
      // only when its bitmap arrives.
      mTvMsgContent.setBackground(mDefaultBackground);
      mTvMsgContent.setTextColor(mDefaultTextColors);
      if (userBean!=null && userBean.getUser_bubble_info()!=null) {
          if (!TextUtils.isEmpty(userBean.getUser_bubble_info().getUser_bubble_9patch())) {
              // Loaded as a Bitmap so its nine-patch chunk can be read; DiskCacheStrategy.RESOURCE
              // keeps the decoded resource in Glide's disk cache.
              Glide.with(itemView.getContext())
                      .asBitmap()
                      .load(userBean.getUser_bubble_info().getUser_bubble_9patch())
                      .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                      .into(mBubbleTarget = new SimpleTarget<Bitmap>() {
                          @Override
                          public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                              // A bitmap that carries a valid chunk uses it as is; otherwise
                              // GlideUtil.createNinePic builds a chunk from the bitmap's width and
                              // height. In both branches the text turns white against the bubble.
                              if (NinePatch.isNinePatchChunk(bitmap.getNinePatchChunk())) {
                                  NinePatchDrawable ninePatchDrawable = new NinePatchDrawable(bitmap, bitmap.getNinePatchChunk(), new Rect(), null);
                                  mTvMsgContent.setBackground(ninePatchDrawable);
                                  mTvMsgContent.setTextColor(ContextCompat.getColor(HnUiUtils.getContext(),R.color.comm_text_color_white));
                              } else {
                                  NinePatchDrawable ninePatchDrawable = new NinePatchDrawable(bitmap, GlideUtil.createNinePic(bitmap.getWidth(), bitmap.getHeight()), new Rect(), null);
                                  mTvMsgContent.setBackground(ninePatchDrawable);
                                  mTvMsgContent.setTextColor(ContextCompat.getColor(HnUiUtils.getContext(),R.color.comm_text_color_white));
                              }
                          }
                      });
          }
          // Corner decorations are set whenever bubble info exists, even when the nine-patch URL
          // is empty; null is passed when there is no bubble info.
          ChatUiUtils.setBubbleGif(userBean.getUser_bubble_info().getUser_bubble_gif_list(),
                  mIvLeftTop,mIvLeftBottom,mIvRightTop,mIvRightBottom,mIvBigLeftBottom,mIvBigRightBottom);
      } else {
          ChatUiUtils.setBubbleGif(null, mIvLeftTop,mIvLeftBottom,mIvRightTop,mIvRightBottom,mIvBigLeftBottom,mIvBigRightBottom);
      }

    // Default icon: chat_call_voice_right_ok when a nine-patch URL is present,
    // chat_call_voice_left_ok otherwise; the hang-up and busy cases below swap in the matching _no
    // icon by the same rule.
    if (userBean!=null && userBean.getUser_bubble_info()!=null) {
        if (!TextUtils.isEmpty(userBean.getUser_bubble_info().getUser_bubble_9patch())) {
            mTvMsgContent.setLeftDrawable(R.drawable.chat_call_voice_right_ok);
        } else {
            mTvMsgContent.setLeftDrawable(R.drawable.chat_call_voice_left_ok);
        }
    }else {
        mTvMsgContent.setLeftDrawable(R.drawable.chat_call_voice_left_ok);
    }
      //异常消息
    if ("voice_chat_off_line".equals(msgBean.getImMessage().getTextType())){//离线
        mTvMsgContent.setText("离线未接听");
    }else if ("voice_chat_wheat".equals(msgBean.getImMessage().getTextType())){//麦上
        mTvMsgContent.setText("在麦上未接听");
    }else if ("voice_chat_answer_hang_up".equals(msgBean.getImMessage().getTextType())){//通话结束
        // The call duration is formatted by ChatUiUtils.getChatTime and put after the label.
        mTvMsgContent.setText("通话时长 " + ChatUiUtils.getChatTime(msgBean.getImMessage().getUser_chat_duration()));
        if (userBean!=null && userBean.getUser_bubble_info()!=null) {
            if (!TextUtils.isEmpty(userBean.getUser_bubble_info().getUser_bubble_9patch())) {
                mTvMsgContent.setLeftDrawable(R.drawable.chat_call_voice_right_no);
            } else {
                mTvMsgContent.setLeftDrawable(R.drawable.chat_call_voice_left_no);
            }
        }else {
            mTvMsgContent.setLeftDrawable(R.drawable.chat_call_voice_left_no);
        }
    }else if ("voice_chat_automatic_hang_up".equals(msgBean.getImMessage().getTextType())){//自动取消语音通话
        // The automatic hang-up and plain hang-up types share this same text.
        mTvMsgContent.setText("对方已取消语音通话");
    }else if ("voice_chat_call_in".equals(msgBean.getImMessage().getTextType())){//通话中
        mTvMsgContent.setText("忙线未接听");
        if (userBean!=null && userBean.getUser_bubble_info()!=null) {
            if (!TextUtils.isEmpty(userBean.getUser_bubble_info().getUser_bubble_9patch())) {
                mTvMsgContent.setLeftDrawable(R.drawable.chat_call_voice_right_no);
            } else {
                mTvMsgContent.setLeftDrawable(R.drawable.chat_call_voice_left_no);
            }
        }else {
            mTvMsgContent.setLeftDrawable(R.drawable.chat_call_voice_left_no);
        }
    }else if ("voice_chat_hang_up".equals(msgBean.getImMessage().getTextType())){//对方已取消
        mTvMsgContent.setText("对方已取消语音通话");
    }else if ("voice_chat_refuse".equals(msgBean.getImMessage().getTextType())){//拒绝
        mTvMsgContent.setText("已拒绝语音通话");
    }


  }
}
