/*
 * Fills one confession wall ranking entry into a banner page: two avatars side by side, taken from
 * user_avatar and gu_user_avatar, plus a rank badge image. Views that are missing are skipped, and
 * any error during binding is swallowed.
 */
package com.bellenor.live.widget;

import android.view.View;
import android.widget.ImageView;

import com.hn.library.banner.convenientbanner.holder.Holder;
import com.hn.library.fresco.FrescoExtKt;
import com.hn.library.fresco.FrescoImageView;
import com.seldarel.model.HnConfessionWallRankModel;
import com.bellenor.live.R;

public class HnBannerWallHolderView extends Holder<HnConfessionWallRankModel.DBean.ListBean> {

    private FrescoImageView mIvLeft, mIvRight;
    private ImageView mTvRank;

    public HnBannerWallHolderView(View itemView) {
        super(itemView);
    }

    @Override
    protected void initView(View itemView) {
        mIvLeft = itemView.findViewById(R.id.mIvLeft);
        mIvRight = itemView.findViewById(R.id.mIvRight);
        mTvRank = itemView.findViewById(R.id.mTvRank);
    }

    @Override
    public void updateUI(HnConfessionWallRankModel.DBean.ListBean model) {
        try {
            if (mIvLeft != null) {
                FrescoExtKt.setControllerDefUrlNoPlace(mIvLeft, model.getUser_avatar());
            }
            if (mIvRight != null) {
                FrescoExtKt.setControllerDefUrlNoPlace(mIvRight, model.getGu_user_avatar());
            }
            if (mTvRank != null) {
                // Only ranks 1, 2 and 3 set a badge. Any other rank leaves the image that the
                // previous bind gave this view, so a reused card can keep an old badge.
                switch (model.getRank()) {
                    case 1:
                        mTvRank.setImageResource(R.drawable.icon_wall_banner1);
                        break;
                    case 2:
                        mTvRank.setImageResource(R.drawable.icon_wall_banner2);
                        break;
                    case 3:
                        mTvRank.setImageResource(R.drawable.icon_wall_banner3);
                        break;
                }
            }
        } catch (Error | Exception e) {
        }
    }
}
