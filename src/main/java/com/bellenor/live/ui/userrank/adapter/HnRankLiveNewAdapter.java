/*
 * Binds each anchor ranking entry to a row showing its rank, nickname with a gender icon, total
 * score and avatar, plus live badges when the entry has a room. The list holds entries from rank 4
 * onward, so each rank comes from the item's list index. Taps on the avatar are reported as child
 * clicks.
 */
package com.bellenor.live.ui.userrank.adapter;

import android.graphics.Typeface;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.fresco.FrescoExtKt;
import com.seldarel.model.HnLiveAnchorRankModel;
import com.bellenor.live.R;

import java.util.List;

public class HnRankLiveNewAdapter extends BaseQuickAdapter<HnLiveAnchorRankModel.DBean.ListBean, BaseViewHolder> implements LoadMoreModule {

    public HnRankLiveNewAdapter(boolean isLive, List<HnLiveAnchorRankModel.DBean.ListBean> data) {
        super(R.layout.adapter_rank_live_new, data);
        addChildClickViewIds(R.id.mIvImage);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, HnLiveAnchorRankModel.DBean.ListBean item) {
        // indexOf finds the first equal entry, so index 0 shows 4 and index 5 shows 9. A duplicate
        // entry takes the rank of its first occurrence.
        viewHolder.setText(R.id.mTvRank, "" + (getData().indexOf(item) + 4));
        ((TextView) viewHolder.getView(R.id.mTvRank)).setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/DIN_Alternate_Bold.ttf"));
        viewHolder.setText(R.id.mTvName, item.getUser_nickname());
        TextView tvName = viewHolder.getView(R.id.mTvName);
        // Any gender other than "male", null included, gets the girl icon.
        if ("male".equals(item.getUser_gender())) {
            tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_boy_single_community, 0);
        } else {
            tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_gril_single_cummunity, 0);
        }
        viewHolder.setText(R.id.mTvNum, "" + item.getTotal_score());
        FrescoExtKt.setControllerDefUrl(viewHolder.getView(R.id.mIvImage), item.getUser_avatar());
        // Any room_id other than "0", null included, counts as being in a room. Both branches set
        // visibility because rows are recycled.
        if (!"0".equals(item.getRoom_id())) {
            viewHolder.setGone(R.id.tvLiving, false);
            viewHolder.setGone(R.id.mIvGIF, false);
            FrescoExtKt.setControllerDefRes(viewHolder.getView(R.id.mIvGIF), R.drawable.gif_icon_home_user_inroom, 30);
        } else {
            viewHolder.setGone(R.id.mIvGIF, true);
            viewHolder.setGone(R.id.tvLiving, true);
        }
    }

}
