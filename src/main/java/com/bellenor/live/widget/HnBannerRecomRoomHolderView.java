/*
 * Binds one page of the recommended-room carousel. initView looks up the cover and name views
 * once, and updateUI fills them from a room item, skipping any view that was not found.
 */
package com.bellenor.live.widget;

import android.view.View;
import android.widget.TextView;

import com.bellenor.live.R;
import com.hn.library.banner.convenientbanner.holder.Holder;
import com.hn.library.fresco.FrescoExtKt;
import com.hn.library.fresco.FrescoImageView;
import com.seldarel.model.HnRecommendRoomModel;

/**
 * 推荐房间弹窗轮播的一页：房间封面与名称
 */
public class HnBannerRecomRoomHolderView extends Holder<HnRecommendRoomModel.DBean.ListBean> {

    private FrescoImageView mIvImage;
    private TextView mTvName;

    public HnBannerRecomRoomHolderView(View itemView) {
        super(itemView);
    }

    @Override
    protected void initView(View itemView) {
        mIvImage = itemView.findViewById(R.id.mIvImage);
        mTvName = itemView.findViewById(R.id.mTvName);
    }

    @Override
    public void updateUI(HnRecommendRoomModel.DBean.ListBean model) {
        // A null item leaves the page showing whatever it was last bound to.
        if (model == null) {
            return;
        }
        if (mIvImage != null) {
            FrescoExtKt.setControllerDefUrlNoPlace(mIvImage, model.getRoom_cover());
        }
        if (mTvName != null) {
            mTvName.setText(model.getRoom_name());
        }
    }
}
