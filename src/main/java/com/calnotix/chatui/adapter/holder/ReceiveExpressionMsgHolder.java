/*
 * Binds an incoming sticker message row: an optional date line, the sender's avatar with an
 * optional head frame, and the sticker image loaded from the message's file URL. Avatar taps go to
 * the avatar callback, while taps and long presses on the sticker go to the message callbacks, all
 * through the base dispatch.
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

/**
 * 类的功能描述：表情
 */

public class ReceiveExpressionMsgHolder extends ChatLogBaseHolder {


  private FrescoImageView mIvAvatar;//头像
  private FrescoImageView mIvHeadWear;//头饰
  private TextView mTvNick;//名称
  private FrescoImageView mIvMsgContent;//消息内容
  private TextView mTvDate;//消息时间
  private ImageView mIvVip;


  public static ChatLogBaseHolder createHolder(ViewGroup viewGroup,
                                               OnAvatarClickListener onAvatarClickListener,
                                               OnMsgClickListener onMsgClickListener,
                                               OnMsgLongClickListener onMsgLongClickListener) {
      View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(
              R.layout.item_receive_expression_msg,viewGroup,false);
      return new ReceiveExpressionMsgHolder(itemView,onAvatarClickListener,
              onMsgClickListener,onMsgLongClickListener);
  }

  private ReceiveExpressionMsgHolder(View itemView,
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
      mIvMsgContent = (FrescoImageView) itemView.findViewById(R.id.iv_msg_content);
      mTvDate = (TextView) itemView.findViewById(R.id.tv_date);
      mIvVip = (ImageView) itemView.findViewById(R.id.mIvVip);
      // The avatar and the sticker get listeners. iv_msg_content is in the base message-click list,
      // so taps and long presses on the sticker reach the message callbacks.
      mIvAvatar.setOnClickListener(this);
      mIvMsgContent.setOnClickListener(this);
      mIvMsgContent.setOnLongClickListener(this);
  }

  public void setData(IMessage msgBean, boolean showDate){
      // The base setData is empty, so this call adds no binding of its own.
      super.setData(msgBean,showDate);
      // Unlike the voice holder, the date text below is set even when the line is hidden.
      if (showDate){
          mTvDate.setVisibility(View.VISIBLE);
      }else {
          mTvDate.setVisibility(View.GONE);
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
      // The sticker comes from the message's file URL, not from its text.
      FrescoExtKt.setControllerDefUrl(mIvMsgContent,msgBean.getFileUrl());

    // Time is taken as seconds; when it is zero or less the current time is used, with
    // milliseconds divided by 1000, e.g. 7000456 ms gives 7000.
    if (msgBean.getTime()>0){
         mTvDate.setText(DataTimeUtils.timecha(msgBean.getTime()+""));
    }else {
         mTvDate.setText(DataTimeUtils.timecha(System.currentTimeMillis()/1000+""));
    }



  }
}
