/*
 * Row holder for a match-success message that shows two avatars: the message's header image and
 * the avatar held by the HnUserControl singleton. Only the iv_avatar view is clickable and goes
 * through the base dispatch to the avatar callback.
 */
package com.calnotix.chatui.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hn.library.control.HnUserControl;
import com.hn.library.fresco.FrescoExtKt;
import com.hn.library.fresco.FrescoImageView;
import com.calnotix.chatui.R;
import com.calnotix.chatui.enity.IMessage;

public class ChatMatchSuccessMsgHolder extends ChatLogBaseHolder {

    private FrescoImageView mIvRight;//对方头像
    private FrescoImageView mIvLeft;//我的头像


    public static ChatLogBaseHolder createHolder(ViewGroup viewGroup,
                                                 OnAvatarClickListener onAvatarClickListener) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(
                R.layout.item_chat_match_success_msg,viewGroup,false);
        return new ChatMatchSuccessMsgHolder(itemView,onAvatarClickListener);
    }

    private ChatMatchSuccessMsgHolder(View itemView,
                                      OnAvatarClickListener onAvatarClickListener) {
        // Message, long-click and failed listeners are null, so base onClick drops every tap
        // except on iv_avatar.
        super(itemView,onAvatarClickListener, null, null,null);
        initView(itemView);
    }

    private void initView(View itemView) {
        // The iv_avatar id is what makes the base onClick route this view to the avatar callback.
        mIvRight = (FrescoImageView) itemView.findViewById(R.id.iv_avatar);
        mIvLeft = (FrescoImageView) itemView.findViewById(R.id.mIvLeft);
        mIvRight.setOnClickListener(this);
    }

    public void setData(IMessage msgBean,boolean showDate){
        FrescoExtKt.setControllerDefUrlNoPlace(mIvRight,
                msgBean.getHeader());
        // This image comes from HnUserControl, not from the message, so it is the same on every
        // row of this type.
        FrescoExtKt.setControllerDefUrlNoPlace(mIvLeft, HnUserControl.getInstance().getUserAvatar());
    }
}
