/*
 * Binds each online user to a row showing the avatar, the nickname, an owner badge and an invite
 * label chosen by room_seat_flg. Only mRlClick is registered for child clicks, so the click
 * handler gets seated and unseated users alike and must tell them apart itself.
 */
package com.bellenor.live.room.adapter;

import com.bellenor.live.R;
import com.bellenor.live.room.model.TtRoomOnlineUserModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.fresco.FrescoExtKt;
import com.hn.library.fresco.FrescoImageView;

import java.util.List;

/**
 * Online users of a room who can be invited to a seat. A row shows the user and, on the right,
 * either "已在麦上" (already seated) or the "邀请上麦" button; a tap on the row (mRlClick) is handed
 * to the item-child listener.
 */
public class HnRoomUserNoSeatAdapter extends BaseQuickAdapter<TtRoomOnlineUserModel.DBean.OnlineUserBean, BaseViewHolder> {

    public HnRoomUserNoSeatAdapter(List<TtRoomOnlineUserModel.DBean.OnlineUserBean> data) {
        super(R.layout.adapter_room_user_no_seat, data);
        addChildClickViewIds(R.id.mRlClick);
    }

    @Override
    protected void convert(BaseViewHolder holder, TtRoomOnlineUserModel.DBean.OnlineUserBean item) {
        FrescoExtKt.setControllerDefUrl((FrescoImageView) holder.getView(R.id.mIvHead), item.getUser_avatar());
        holder.setText(R.id.mTvName, item.getUser_nickname());
        // setGone with true hides the badge, so it is hidden for every role flag except "owner",
        // null included.
        holder.setGone(R.id.mTvOwner, !"owner".equals(item.getUser_role_flg()));
        // Any value other than "Y", null included, counts as not seated and shows the invite
        // label.
        holder.setText(R.id.mTvInvite, "Y".equals(item.getRoom_seat_flg()) ? "已在麦上" : "邀请上麦");
    }
}
