/*
 * Binds room or anchor ranking entries to a shared row layout, choosing the fields by the mode
 * fixed at construction. In party mode a row shows room name, cover and the price gap to the entry
 * above it. In anchor mode it shows nickname, avatar, live price and whether the anchor is in a
 * room. The first row's gap needs threeCoin, so setThreeCoin should be called before those rows
 * bind.
 */
package com.bellenor.live.ui.userrank.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoExtKt;
import com.seldarel.model.HnRankPartyOrLiveModel;
import com.bellenor.live.R;

import java.util.List;

/**
 * 房间或主播排行
 */
public class HnRankPartyOrLiveAdapter extends BaseQuickAdapter<HnRankPartyOrLiveModel.DBean.ListBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * True selects the room view. It is set once in the constructor.
     */
    private boolean mIsParty;
    /**
     * Score used as the entry above the first list row. It stays 0 until setThreeCoin is called.
     */
    private long threeCoin;

    public HnRankPartyOrLiveAdapter(boolean isParty, List<HnRankPartyOrLiveModel.DBean.ListBean> data) {
        super(R.layout.adapter_rank_party_or_live, data);
        mIsParty = isParty;
        addChildClickViewIds(R.id.mTvGo, R.id.mIvImage);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, HnRankPartyOrLiveModel.DBean.ListBean item) {
        viewHolder.setText(R.id.mTvRank, "" + (getData().indexOf(item) + 4));
        if (mIsParty) {
            viewHolder.setText(R.id.mTvGo, R.string.go_to_room);
            viewHolder.setText(R.id.mTvName, item.getRoom_name());
            FrescoConfig.getGlideGifControllerMin(getContext(), viewHolder.getView(R.id.mIvImage), item.getRoom_cover(), 6);
            if (getData().indexOf(item) == 0) {
                // party_price must parse as a long, or Long.parseLong throws. Example: threeCoin
                // 500 and a price of 320 show a gap of 180.
                viewHolder.setText(R.id.mTvNum, "距前1名" + (threeCoin - Long.parseLong(item.getParty_price())));
            } else {
                // Subtracts this price from the previous item's price. With 320 above and 250
                // here, the row shows 70.
                viewHolder.setText(R.id.mTvNum, "距前1名" + (Long.parseLong(getData().get(getData().indexOf(item) - 1).getParty_price()) - Long.parseLong(item.getParty_price())));
            }
            if ("Y".equals(item.getLive_status())) {
                viewHolder.setGone(R.id.mIvGIF, false);
                FrescoExtKt.setControllerDefRes(viewHolder.getView(R.id.mIvGIF), R.drawable.gif_icon_home_user_inroom);
            } else {
                viewHolder.setGone(R.id.mIvGIF, true);
            }
        } else {
            viewHolder.setText(R.id.mTvName, item.getUser_nickname());
            viewHolder.setText(R.id.mTvNum, "" + item.getLive_price());
            FrescoConfig.getGlideGifControllerMin(getContext(), viewHolder.getView(R.id.mIvImage), item.getUser_avatar(), 6);
            if ("Y".equals(item.getUser_live_flg())) {
                viewHolder.setText(R.id.mTvGo, R.string.living_in_room);
                viewHolder.setGone(R.id.mIvGIF, false);
                FrescoExtKt.setControllerDefRes(viewHolder.getView(R.id.mIvGIF), R.drawable.gif_icon_home_user_inroom);
            } else {
                viewHolder.setGone(R.id.mIvGIF, true);
                viewHolder.setText(R.id.mTvGo, R.string.living_not_in_room);
            }
        }
    }

    public void setThreeCoin(long threeCoin) {
        this.threeCoin = threeCoin;
    }
}
