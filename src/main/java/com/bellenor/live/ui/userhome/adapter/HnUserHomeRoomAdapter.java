/*
 * Binds a user's room list, showing for each row the cover, name, room number with an optional
 * good-number icon, an owner or admin badge, open and lock state, and a category tab.
 * Swipe-to-reveal is allowed only when the adapter is built for the collected-rooms list and the
 * user is not the room's owner. Clicks on the delete button and the row area, and long clicks on
 * the row area, reach callers through the base adapter's child listeners. Paging comes from its
 * load-more module.
 */
package com.bellenor.live.ui.userhome.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.fresco.FrescoExtKt;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.view.edit.HnSkinTextView;
import com.seldarel.model.HnHomeCateRoomModel;
import com.bellenor.live.R;
import com.bellenor.live.room.TtRoomConstans;
import com.bellenor.live.widget.SwipeMenuLayout;

import java.util.List;

public class HnUserHomeRoomAdapter extends BaseQuickAdapter<HnHomeCateRoomModel.DBean.ListBean, BaseViewHolder> implements LoadMoreModule {


    /**
     * Set only by the constructor; when false, no row can be swiped open.
     */
    private boolean isCollect = false;

    public HnUserHomeRoomAdapter(boolean isCollect, List<HnHomeCateRoomModel.DBean.ListBean> data) {
        super(R.layout.adapter_user_home_room, data);
        this.isCollect = isCollect;
        // Registering these ids lets callers handle delete and row taps through the base adapter's
        // child click listener, and row long-presses through its child long-click listener.
        addChildClickViewIds(R.id.mTvDelete, R.id.mRlClick);
        addChildLongClickViewIds(R.id.mRlClick);
    }

    @Override
    protected void convert(BaseViewHolder helper, HnHomeCateRoomModel.DBean.ListBean item) {
        ((SwipeMenuLayout) helper.getView(R.id.mSwipeLayout)).setSwipeEnable(true);
        if (!isCollect) {
            ((SwipeMenuLayout) helper.getView(R.id.mSwipeLayout)).setSwipeEnable(false);
        }

        if (TtRoomConstans.userIsOwner(item.getUser_role_flg())){
            ((SwipeMenuLayout) helper.getView(R.id.mSwipeLayout)).setSwipeEnable(false);
        }


        FrescoExtKt.setControllerDefUrl((FrescoImageView) helper.getView(R.id.mIvHead), item.getRoom_cover(), 120f);
        helper.setText(R.id.mTvRoomName, item.getRoom_name());
        helper.getView(R.id.mTvRoomName).setSelected(true);



        helper.setText(R.id.mTvRoomId, "房间号:" + item.getRoom_number());
        // Passing 0 as the left drawable removes the good-number icon, so recycled rows for
        // ordinary numbers do not keep it.
        if (TtRoomConstans.isGoodRoomNumber(item.getRoom_number(), "")){
            ((HnSkinTextView)helper.getView(R.id.mTvRoomId)).setLeftDrawable(R.drawable.icon_goodnumber_type);
        }else {
            ((HnSkinTextView)helper.getView(R.id.mTvRoomId)).setLeftDrawable(0);
        }
        // Owner is checked before admin, so a role flag that matches both shows only the house
        // badge. setGone(id, false) makes the badge visible, and having neither role hides it.
        if (TtRoomConstans.userIsOwner(item.getUser_role_flg())) {
            helper.setImageResource(R.id.mIvAdmin, R.drawable.icon_room_house);
            helper.setGone(R.id.mIvAdmin, false);
        }else if (TtRoomConstans.userIsAdmin(item.getUser_role_flg())) {
            helper.setImageResource(R.id.mIvAdmin, R.drawable.icon_room_admin);
            helper.setGone(R.id.mIvAdmin, false);
        }else {
            helper.setGone(R.id.mIvAdmin, true);
        }

        // The selected state icon appears only when the open flag is "Y". The lock appears only
        // when both the open and auth flags are "Y", so a closed room hides the lock whatever its
        // auth flag.
        if (!"Y".equals(item.getRoom_open_flg())){
            helper.setImageResource(R.id.mIvState, R.drawable.icon_userhome_room_unselect);
            helper.setGone(R.id.mIvLock, true);
        }else {
            if ("Y".equals(item.getRoom_auth_flg())){
                helper.setImageResource(R.id.mIvState, R.drawable.icon_userhome_room_select);
                helper.setGone(R.id.mIvLock, false);
            }else {
                helper.setImageResource(R.id.mIvState, R.drawable.icon_userhome_room_select);
                helper.setGone(R.id.mIvLock, true);
            }
        }

        LinearLayout llUserHomeRoomType = helper.getView(R.id.llUserHomeRoomType);
        // "live" gets the live-room gradient and label, and any other non-empty category gets the
        // normal-room gradient and label. An empty or null category hides the tab entirely.
        if("live".equals(item.getRoom_category())){
            llUserHomeRoomType.setVisibility(View.VISIBLE);
            llUserHomeRoomType.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_gradient_live_room_tab));
            FrescoExtKt.setControllerDefRes((FrescoImageView) helper.getView(R.id.mIvGIF), R.drawable.gif_icon_room_cate, 30f);
            helper.setText(R.id.tvRoomTypeName, "直播间");
        }else{
            if(TextUtils.isEmpty(item.getRoom_category())){
                llUserHomeRoomType.setVisibility(View.GONE);
            }else{
                llUserHomeRoomType.setVisibility(View.VISIBLE);
                llUserHomeRoomType.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_gradient_normal_room_tab));
                FrescoExtKt.setControllerDefRes((FrescoImageView) helper.getView(R.id.mIvGIF), R.drawable.gif_icon_room_cate, 30f);
                helper.setText(R.id.tvRoomTypeName, "玩柚房间");
            }
        }
    }


}
