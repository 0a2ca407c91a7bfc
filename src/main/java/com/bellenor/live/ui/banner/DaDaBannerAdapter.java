/*
 * Supplies the page holder the carousel uses. createView builds one full-size image view and keeps
 * it in mImageView, and onBind then loads each page's picture into that same view. Calls must
 * therefore come in the order createView, then onBind.
 */
package com.bellenor.live.ui.banner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.drawable.ScalingUtils;
import com.hn.library.banner.mzbanner.holder.MZViewHolder;
import com.hn.library.fresco.FrescoExtKt;
import com.hn.library.fresco.FrescoImageView;
import com.seldarel.model.HnBannerModel;

/**
 * One carousel page: the carousel picture, cropped to fill the page. Clicks are routed by the
 * banner's own page click listener.
 */
public class DaDaBannerAdapter implements MZViewHolder<HnBannerModel.DBean.CarouselBean> {

    /**
     * Assigned in createView and reused by every onBind call on this holder, so onBind depends on
     * createView having run first.
     */
    private FrescoImageView mImageView;

    @Override
    public View createView(Context context) {
        mImageView = new FrescoImageView(context);
        mImageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mImageView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        return mImageView;
    }

    @Override
    public void onBind(Context context, int position, HnBannerModel.DBean.CarouselBean data) {
        // A null item clears the image controller, so the page shows nothing rather than whatever
        // picture the view held before.
        if (data == null) {
            FrescoExtKt.setControllerNull(mImageView);
            return;
        }
        FrescoExtKt.setControllerDefUrl(mImageView, data.getCarousel_url(), 400f);
    }
}
