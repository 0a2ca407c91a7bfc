/*
 * Binds one rank bean per row of a single layout, and registers the avatar as a child-click view
 * so taps on it reach the page's child-click listener rather than the row listener.
 */
package com.bellenor.live.ui.level.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.fresco.FrescoExtKt;
import com.hn.library.fresco.FrescoImageView;
import com.seldarel.model.HnSuperRichRankModel;
import com.bellenor.live.R;

/**
 * 超级富豪榜第 4 名起的列表行：名次（下标 + 4）、头像、昵称和分数。头像作为子控件点击交给页面。
 */
public class HnSuperRichRankChildAdapter extends BaseQuickAdapter<HnSuperRichRankModel.DBean.ListBean, BaseViewHolder> {

    public HnSuperRichRankChildAdapter() {
        super(R.layout.adapter_super_rich_rank_child);
        addChildClickViewIds(R.id.mIvHead);
    }

    @Override
    protected void convert(BaseViewHolder helper, HnSuperRichRankModel.DBean.ListBean item) {
        // The rank comes from the item's index in the data: index 0 shows "4", and index 2 shows
        // "6".
        helper.setText(R.id.tvRankNum, String.valueOf(getItemPosition(item) + 4));
        FrescoExtKt.setControllerDefUrl((FrescoImageView) helper.getView(R.id.mIvHead), item.getUser_avatar());
        helper.setText(R.id.tvName, item.getUser_nickname());
        helper.setText(R.id.tvScore, item.getScore());
    }
}
