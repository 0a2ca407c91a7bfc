/*
 * Binds guard ranking pairs, each a giving user and a receiving user, to rows. A row shows a
 * position badge, the giver's levels, both avatars and nicknames, and a score hint. Positions 0
 * and 1 get image badges and coloured hints, and every later row gets a number in grey. Avatar
 * taps on either side are child clicks.
 */
package com.bellenor.live.ui.userrank.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.fresco.FrescoExtKt;
import com.hn.library.utils.HnLevelUtil;
import com.hn.library.utils.HnUtils;
import com.seldarel.model.HnRoomRankGuardModel;
import com.bellenor.live.R;

import java.util.List;

public class HnRoomRankGuardAdapter extends BaseQuickAdapter<HnRoomRankGuardModel.DBean.RowsBean, BaseViewHolder> {

    public HnRoomRankGuardAdapter(List<HnRoomRankGuardModel.DBean.RowsBean> data) {
        super(R.layout.adapter_room_rank_guard, data);
        addChildClickViewIds(R.id.mIvHeadLeft, R.id.mIvHeadRight);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, HnRoomRankGuardModel.DBean.RowsBean item) {
        // Switches on the holder's layout position, not the item's index in the data list.
        switch (viewHolder.getLayoutPosition()) {
            case 0: {
                viewHolder.setVisible(R.id.mIvNum, true);
                viewHolder.setVisible(R.id.mTvNum, false);
                viewHolder.setImageResource(R.id.mIvNum, R.drawable.tx_icon_rank_guard_2);
                // The hint colour set here is kept when its text is set at the end of convert.
                viewHolder.setTextColor(R.id.mTvHint, Color.parseColor("#5B56FF"));
                break;
            }
            case 1: {
                viewHolder.setVisible(R.id.mIvNum, true);
                viewHolder.setVisible(R.id.mTvNum, false);
                viewHolder.setImageResource(R.id.mIvNum, R.drawable.tx_icon_rank_guard_3);
                viewHolder.setTextColor(R.id.mTvHint, Color.parseColor("#D1701F"));
                break;
            }
            // Later rows show position plus one, so position 2 reads 3 and position 9 reads 10.
            // Every branch sets both badge views' visibility because rows are recycled.
            default: {
                viewHolder.setVisible(R.id.mIvNum, false);
                viewHolder.setVisible(R.id.mTvNum, true);
                viewHolder.setText(R.id.mTvNum, String.valueOf(viewHolder.getLayoutPosition() + 1));
                viewHolder.setTextColor(R.id.mTvHint, Color.parseColor("#333333"));
                break;
            }

        }

        // getUser() and getGet_user() must not be null, since their fields are read directly.
        HnLevelUtil.setUserLevel(viewHolder.getView(R.id.mIvCharmLv), null,
                viewHolder.getView(R.id.mIvRichLv), item.getUser().getUser_rich_level(),
                viewHolder.getView(R.id.mIvMedal), item.getUser().getUser_nobility_source(),
                viewHolder.getView(R.id.mIvHeadTitle), "");
        FrescoExtKt.setControllerDefUrlNoPlace(viewHolder.getView(R.id.mIvHeadLeft), item.getUser().getUser_avatar());
        FrescoExtKt.setControllerDefUrlNoPlace(viewHolder.getView(R.id.mIvHeadRight), item.getGet_user().getUser_avatar());
        viewHolder.setText(R.id.mTvName, item.getUser().getUser_nickname());
        viewHolder.setText(R.id.mTvOtherName, item.getGet_user().getUser_nickname());
        // The hint text comes from HnUtils.setRoomMicHeart applied to rank_score.
        viewHolder.setText(R.id.mTvHint, HnUtils.setRoomMicHeart(item.getRank_score(), false));

    }

    @Override
    public int getDefItemCount() {
        return super.getDefItemCount();
    }
}
