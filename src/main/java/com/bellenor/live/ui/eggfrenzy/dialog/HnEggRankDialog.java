/*
 * The rank variant of HnEggListDialog: it passes its title and the EggRank type to the base
 * constructor, asks HnEggBiz for the rank, and fills each row with an avatar, a numbered nickname
 * and gift_coin.
 */
package com.bellenor.live.ui.eggfrenzy.dialog;

import com.bellenor.live.R;
import com.bellenor.live.biz.HnEggBiz;
import com.bellenor.live.ui.eggfrenzy.model.HnEggLogModel;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.fresco.FrescoExtKt;
import com.hn.library.fresco.FrescoImageView;

/**
 * 砸蛋排行：用户头像、昵称与砸中礼物的价值。
 */
public class HnEggRankDialog extends HnEggListDialog {

    public static HnEggRankDialog newInstance() {
        return new HnEggRankDialog();
    }

    public HnEggRankDialog() {
        super(R.string.egg_rank_title, HnEggBiz.EggRank);
    }

    @Override
    protected void request(HnEggBiz eggBiz) {
        eggBiz.getEggRank();
    }

    @Override
    protected void bind(BaseViewHolder holder, HnEggLogModel.DBean.ListBean item) {
        FrescoExtKt.setControllerDefUrl((FrescoImageView) holder.getView(R.id.fivEggListIcon), item.getUser_avatar());
        // The rank number comes from the row's adapter position, so the first row reads 1.
        // followed by the nickname.
        holder.setText(R.id.tvEggListName, (holder.getAdapterPosition() + 1) + ". " + item.getUser_nickname());
        holder.setText(R.id.tvEggListValue, item.getGift_coin());
    }
}
