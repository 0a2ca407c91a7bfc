/*
 * Binds one page of the in-room activity carousel by showing the activity's name. initView finds
 * the text view once, and updateUI sets the name only when both the view and the item exist.
 */
package com.bellenor.live.widget;

import android.view.View;
import android.widget.TextView;

import com.bellenor.live.R;
import com.hn.library.banner.convenientbanner.holder.Holder;
import com.seldarel.model.HnRoomActivityBannerModel;

/**
 * 房间内活动轮播的一页：活动名称
 */
public class HnBannerRoomHolderView extends Holder<HnRoomActivityBannerModel.DBean.ListBean> {

    private TextView mTvName;

    public HnBannerRoomHolderView(View itemView) {
        super(itemView);
    }

    @Override
    protected void initView(View itemView) {
        mTvName = itemView.findViewById(R.id.mTvName);
    }

    @Override
    public void updateUI(HnRoomActivityBannerModel.DBean.ListBean model) {
        // A null item leaves the previous name in place.
        if (mTvName != null && model != null) {
            mTvName.setText(model.getActivity_name());
        }
    }
}
