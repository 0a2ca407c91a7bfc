/*
 * Binds in-room party rank entries to rows with rank, avatar, nickname, score and the score gap to
 * the entry above. The score icon switches between coin and heat by isRich. The first row's gap is
 * taken from threeCoin, which setThreeCoin supplies.
 */
package com.bellenor.live.ui.userrank.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.fresco.FrescoExtKt;
import com.hn.library.view.edit.HnSkinTextView;
import com.seldarel.model.HnRankModel;
import com.bellenor.live.R;

import java.util.List;

public class HnRoomPartyRankAdapter extends BaseQuickAdapter<HnRankModel.DBean.RankBean, BaseViewHolder> {

    private boolean isRich, isRoom;
    /**
     * Score above the first list row. It stays 0 until setThreeCoin is called, which makes that
     * row's gap the negative of its own score.
     */
    private long threeCoin;
    private String mRankType;

    public HnRoomPartyRankAdapter(boolean isRich, List<HnRankModel.DBean.RankBean> data, String rankType, boolean isRoom) {
        super(R.layout.adapter_roomparty_rank, data);
        this.isRich = isRich;
        this.isRoom = isRoom;
        mRankType = rankType;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, HnRankModel.DBean.RankBean item) {
        // The first list item is labelled 4, so index 3 shows 7.
        viewHolder.setText(R.id.mTvNumber, "" + (getData().indexOf(item) + 4));
        FrescoExtKt.setControllerDefUrl(viewHolder.getView(R.id.mIvOther), item.getUser_avatar());
        viewHolder.setText(R.id.mTvName, item.getUser_nickname());
        HnSkinTextView pay = (HnSkinTextView) viewHolder.getView(R.id.mTvPay);
        pay.setVisibility(View.VISIBLE);
        String content = item.getRank_score()+"";
        TextView textView = viewHolder.getView(R.id.mTvCoins);
        viewHolder.setText(R.id.mTvCoins,content);
        if(!isRich){
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_home_hot_value_gif_red,0,0,0);
        }else{
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_coin_36,0,0,0);
        }
        pay.setText(item.getRank_score()+"");
        viewHolder.setGone(R.id.lnTvHint,false);
        // Example: threeCoin 1000 and a score of 800 give " 200". Later rows subtract from the
        // previous item's score instead.
        if (getData().indexOf(item) == 0) {
            viewHolder.setText(R.id.mTvHint, " " + (threeCoin - item.getRank_score()));
        } else {
            viewHolder.setText(R.id.mTvHint, " " + (getData().get(getData().indexOf(item) - 1).getRank_score() - item.getRank_score()));
        }
        if (isRich) {
            pay.setLeftDrawable(R.drawable.icon_coin_36);
        } else {
            pay.setLeftDrawable(R.drawable.icon_home_hot_value_gif_red);
        }
        // mTvPay is filled and given an icon but is always left hidden. The visible score is the
        // one in mTvCoins.
        pay.setVisibility(View.GONE);
    }

    public void setThreeCoin(long threeCoin) {
        this.threeCoin = threeCoin;
    }
}
