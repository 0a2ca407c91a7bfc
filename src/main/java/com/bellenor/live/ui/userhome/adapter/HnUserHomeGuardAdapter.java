/*
 * Binds guard ranking rows, showing each user's avatar, a rank number derived from list position,
 * nickname, score, and charm, rich, medal and number icons.
 */
package com.bellenor.live.ui.userhome.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.fresco.FrescoExtKt;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.utils.HnLevelUtil;
import com.seldarel.model.HnRankModel;
import com.bellenor.live.R;

import java.util.List;

public class HnUserHomeGuardAdapter extends BaseQuickAdapter<HnRankModel.DBean.RankBean, BaseViewHolder> {

    public HnUserHomeGuardAdapter(List<HnRankModel.DBean.RankBean> data) {
        super(R.layout.adapter_user_home_guard, data);
    }



    @Override
    protected void convert(BaseViewHolder helper, HnRankModel.DBean.RankBean item) {
        // 图片
        FrescoExtKt.setControllerDefUrl((FrescoImageView) helper.getView(R.id.mIvMyHead), item.getUser_avatar());

        // Displayed ranks start at 4, so the item at list index 0 shows "4" and index 2 shows "6".
        // indexOf scans the data with equals, so equal items would both get the first match's
        // rank.
        helper.setText(R.id.mTvMyRankNum, (getData().indexOf(item)+4)+ "");
        helper.setText(R.id.mTvMyName, item.getUser_nickname() );
        helper.setText(R.id.mTvCoin, item.getRank_score()+ "");


        // Charm level, rich level, nobility source and user number are each passed to HnLevelUtil
        // right after the icon view they pair with.
        HnLevelUtil.setUserLevelAndNumber(
                (ImageView) helper.getView(R.id.mIvCharmLv),
                item.getUser_charm_level(),
                (ImageView) helper.getView(R.id.mIvRichLv),
                item.getUser_rich_level(),
                (FrescoImageView) helper.getView(R.id.mIvMedal),
                item.getUser_nobility_source(),
                (ImageView) helper.getView(R.id.mIvMobileNumber),
                item.getUser_number());

    }

}
