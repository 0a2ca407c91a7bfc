/*
 * Binds each room heat ranking entry to a row with its rank, room name, cover, heat total and a
 * go-to-room label. An animated in-room badge shows only when the room's live status is "Y". Rank
 * labels start at 4 for the first list item, and taps on the go label or the cover surface as
 * child clicks.
 */
package com.bellenor.live.ui.userrank.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoExtKt;
import com.seldarel.model.HnRankHotModel;
import com.bellenor.live.R;

import java.util.List;

/**
 * 房间热度排行
 */
public class HnRankPartyHotAdapter extends BaseQuickAdapter<HnRankHotModel.DBean.ListBean, BaseViewHolder> implements LoadMoreModule {


    public HnRankPartyHotAdapter(List<HnRankHotModel.DBean.ListBean> data) {
        super(R.layout.adapter_rank_party_or_live, data);
        addChildClickViewIds(R.id.mTvGo, R.id.mIvImage);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, HnRankHotModel.DBean.ListBean item) {
        // The first list item is labelled 4. A duplicate entry takes the rank of its first
        // occurrence.
        viewHolder.setText(R.id.mTvRank, "" + (getData().indexOf(item) + 4));

        viewHolder.setText(R.id.mTvGo, R.string.go_to_room);
        viewHolder.setText(R.id.mTvName, item.getRoom_name());
        FrescoConfig.getGlideGifControllerMin(getContext(),viewHolder.getView(R.id.mIvImage),item.getRoom_cover(),6);
        viewHolder.setText(R.id.mTvNum, "" + item.getRoom_hot_rank_total_value());
        // Only exactly "Y" shows the badge. The else branch hides it again on recycled rows.
        if("Y".equals(item.getLive_status())){
            viewHolder.setGone(R.id.mIvGIF,false);
            FrescoExtKt.setControllerDefRes(viewHolder.getView(R.id.mIvGIF),R.drawable.gif_icon_home_user_inroom);
        }else{
            viewHolder.setGone(R.id.mIvGIF,true);
        }
    }
}
