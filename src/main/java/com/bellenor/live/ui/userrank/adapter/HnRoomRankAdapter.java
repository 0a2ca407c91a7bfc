/*
 * Binds in-room rank entries to rows with rank, avatar, nickname, a score with a coin or charm
 * icon, and the gap to the entry above. The score view shows only when isRoom is true. The first
 * row's gap is computed against threeCoin, supplied through setThreeCoin.
 */
package com.bellenor.live.ui.userrank.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.fresco.FrescoExtKt;
import com.hn.library.view.edit.HnSkinTextView;
import com.seldarel.model.HnRankModel;
import com.bellenor.live.R;

import java.util.List;

/**
 * 房间内排行
 */
public class HnRoomRankAdapter extends BaseQuickAdapter<HnRankModel.DBean.RankBean, BaseViewHolder> {

    private boolean isRich, isRoom;
    private long threeCoin;
    private String mRankType;

    public HnRoomRankAdapter(boolean isRich, List<HnRankModel.DBean.RankBean> data, String rankType, boolean isRoom) {
        super(R.layout.adapter_room_rank, data);
        this.isRich = isRich;
        this.isRoom = isRoom;
        mRankType = rankType;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, HnRankModel.DBean.RankBean item) {
        // Index 0 shows 4 and index 4 shows 8.
        viewHolder.setText(R.id.mTvNumber, "" + (getData().indexOf(item) + 4));
        FrescoExtKt.setControllerDefUrl(viewHolder.getView(R.id.mIvOther), item.getUser_avatar());
        viewHolder.setText(R.id.mTvName, item.getUser_nickname());
        HnSkinTextView pay = (HnSkinTextView) viewHolder.getView(R.id.mTvPay);
        pay.setVisibility(View.VISIBLE);
        pay.setText(item.getRank_score() + "");
        viewHolder.setGone(R.id.mTvHint, false);
        // Example: threeCoin 900 and a score of 600 show 距前1名300. Rows after the first subtract
        // from the previous item's score.
        if (getData().indexOf(item) == 0) {
            viewHolder.setText(R.id.mTvHint, "距前1名" + (threeCoin - item.getRank_score()));
        } else {
            viewHolder.setText(R.id.mTvHint, "距前1名" + (getData().get(getData().indexOf(item) - 1).getRank_score() - item.getRank_score()));
        }
        if (isRich) {
            pay.setLeftDrawable(R.drawable.icon_coin_36);
        } else {
            pay.setLeftDrawable(R.drawable.icon_rank_charm);
        }
        // Both branches set visibility explicitly because recycled rows keep the state of their
        // last bind.
        if (!isRoom) {
            pay.setVisibility(View.GONE);
        } else {
            pay.setVisibility(View.VISIBLE);
        }
    }

    public void setThreeCoin(long threeCoin) {
        this.threeCoin = threeCoin;
    }
}
