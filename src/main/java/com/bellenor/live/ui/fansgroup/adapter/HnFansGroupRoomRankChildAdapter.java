/*
 * Binds ranking rows from fourth place down for HnFansGroupRankModel lists: rank number, avatar,
 * nickname, fan group level with a background chosen by level, and intimacy value. Because it
 * implements LoadMoreModule, BaseQuickAdapter adds its load-more support to this list.
 */
package com.bellenor.live.ui.fansgroup.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.fresco.FrescoExtKt;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.utils.HnLevelUtil;
import com.seldarel.model.HnFansGroupRankModel;
import com.bellenor.live.R;

/**
 * 粉丝团排行第 4 名起的列表行：名次、头像、昵称、粉丝团等级和亲密值。
 * 前三名在页面头部的领奖台上，所以这里的名次是下标 + 4。
 */
public class HnFansGroupRoomRankChildAdapter extends BaseQuickAdapter<HnFansGroupRankModel.DBean.ListBean, BaseViewHolder> implements LoadMoreModule {

    public HnFansGroupRoomRankChildAdapter() {
        super(R.layout.adapter_fans_group_rank_child);
    }

    @Override
    protected void convert(BaseViewHolder helper, HnFansGroupRankModel.DBean.ListBean item) {
        // The rank is the item's index in the adapter's data plus 4, so the first row shows 4 and
        // the tenth shows 13.
        helper.setText(R.id.tvRankNum, String.valueOf(getItemPosition(item) + 4));
        FrescoExtKt.setControllerDefUrl((FrescoImageView) helper.getView(R.id.ivHead), item.getUser_avatar());
        helper.setText(R.id.tvName, item.getUser_nickname());
        TextView level = helper.getView(R.id.tvFansLevel);
        level.setText(String.valueOf(item.getUser_group_level()));
        // The level text and its background are both driven by the same user_group_level value, so
        // the two always agree.
        HnLevelUtil.setFansGroupBg(helper.getView(R.id.rlFans), level, item.getUser_group_level());
        helper.setText(R.id.tvHeart, item.getFans_value());
    }
}
