/*
 * Binds PK week ranking entries to rows with a rank in a bold asset font, room name, static cover
 * and score. An animated badge shows only while the room's PK flag is "Y". Ranks start at 4 for
 * the first list item, and avatar taps are child clicks.
 */
package com.bellenor.live.ui.userrank.adapter;

import android.graphics.Typeface;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.fresco.FrescoExtKt;
import com.seldarel.model.HnRankPkWeekModel;
import com.bellenor.live.R;

import java.util.List;

public class HnRankPartyPkAdapter2 extends BaseQuickAdapter<HnRankPkWeekModel.DBean.ListBean, BaseViewHolder> implements LoadMoreModule {

    public HnRankPartyPkAdapter2(List<HnRankPkWeekModel.DBean.ListBean> data) {
        super(R.layout.adapter_rank_party_or_live2, data);
        addChildClickViewIds(R.id.mIvImage);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, HnRankPkWeekModel.DBean.ListBean item) {
        // Index 0 shows 4. The font is loaded from assets again on every bind.
        viewHolder.setText(R.id.mTvRank, "" + (getData().indexOf(item) + 4));
        ((TextView) viewHolder.getView(R.id.mTvRank)).setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/DIN_Alternate_Bold.ttf"));
        viewHolder.setText(R.id.mTvName, item.getRoom_name());
        FrescoExtKt.setControllerDefStatic(viewHolder.getView(R.id.mIvImage), item.getRoom_cover(), 120);
        viewHolder.setText(R.id.mTvNum, "" + item.getScore());
        // Only exactly "Y" shows the badge. Hiding it otherwise clears it from recycled rows.
        if ("Y".equals(item.getIn_pk_flg())) {
            viewHolder.setGone(R.id.mIvGIF, false);
            FrescoExtKt.setGlideGif(viewHolder.getView(R.id.mIvGIF), R.drawable.icon_gif_host_head);
        } else {
            viewHolder.setGone(R.id.mIvGIF, true);
        }
    }

}
