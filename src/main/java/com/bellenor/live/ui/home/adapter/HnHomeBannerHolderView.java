/*
 * Banner page holder that shows one room's cover as a static image; initView caches the image view
 * and updateUI loads the cover into it for each page.
 */
package com.bellenor.live.ui.home.adapter;

import android.view.View;

import com.hn.library.banner.convenientbanner.holder.Holder;
import com.hn.library.fresco.FrescoExtKt;
import com.hn.library.fresco.FrescoImageView;
import com.seldarel.model.HnHomeSkillFunModel;
import com.bellenor.live.R;

public class HnHomeBannerHolderView
        extends Holder<HnHomeSkillFunModel.DBean.ListBean.RoomListBean> {
    public HnHomeBannerHolderView(View itemView) {
        super(itemView);
    }

    private FrescoImageView mIvImg;

    @Override
    protected void initView(View itemView) {
        mIvImg = itemView.findViewById(R.id.mIvImg);
    }

    @Override
    public void updateUI(HnHomeSkillFunModel.DBean.ListBean.RoomListBean data) {
        // Any Exception or Error from loading the cover is caught, so one bad page leaves the
        // image unchanged instead of propagating out of updateUI.
        try {
            if (mIvImg != null) {
                FrescoExtKt.setControllerDefStatic(mIvImg, data.getRoom_cover(), 120);
            }
        } catch (Error | Exception e) {
        }
    }


}
