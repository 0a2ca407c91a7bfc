/*
 * Binds gift-wall rows in a RecyclerView. For each gift entry it loads the logo, name and received
 * count, and greys out and locks gifts whose type is not "get". It also shows the protector's name
 * and avatar, with a tap that opens that user's home page, and reveals at most one of four tag
 * badges. Every visual branch sets both its on and off state, because view holders are recycled
 * between entries. Paging comes from the base adapter's load-more module.
 */
package com.bellenor.live.ui.userhome.adapter;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.fresco.FrescoExtKt;
import com.hn.library.fresco.FrescoImageView;
import com.seldarel.model.HnUserHomeGiftWallModel;
import com.bellenor.live.R;
import com.bellenor.live.ui.userhome.activity.HnUserHomeActivity;

import java.util.List;

/**
 * Implementing LoadMoreModule gives the base adapter its load-more support, while every row's
 * content is built in convert.
 */
public class HnUserGiftAdapter extends BaseQuickAdapter<HnUserHomeGiftWallModel.DBean.ListBean, BaseViewHolder> implements LoadMoreModule {


    /**
     * Each row inflates the adapter_user_home_gift layout, and the given list becomes the
     * adapter's data.
     */
    public HnUserGiftAdapter(List<HnUserHomeGiftWallModel.DBean.ListBean> data) {
        super(R.layout.adapter_user_home_gift,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HnUserHomeGiftWallModel.DBean.ListBean item) {

        // The gift logo is loaded from the gift log URL into the image view, which the type check
        // below may then tint grey.
        FrescoExtKt.setControllerOriginal(helper.getView(R.id.mIvImage), item.getGift_log_gift_logo());
        helper.setText(R.id.mTvGiftName, item.getGift_log_gift_name());
        // A total of exactly "0" blanks the count, and any other value gets an x prefix, so "3"
        // shows as x3.
        if ("0".equals(item.getTotal_number())){
            helper.setText(R.id.mTvGiftNum, "");
        }else {
            helper.setText(R.id.mTvGiftNum, "x" + item.getTotal_number());
        }


        // Any type other than "get", including null, is drawn greyscale through a saturation-0
        // color matrix and covered by the lock layout. The else branch must clear the filter and
        // hide the lock, because a recycled holder may still carry the grey filter from an earlier
        // locked row.
        if (!"get".equals(item.getType())){
            ColorMatrix  matrix  =   new  ColorMatrix();
            matrix.setSaturation(0);
            ColorMatrixColorFilter  filter  =   new  ColorMatrixColorFilter(matrix);
            ((FrescoImageView)helper.getView(R.id.mIvImage)).setColorFilter(filter);
            helper.findView(R.id.lockLayout).setVisibility(View.VISIBLE);
        }else{
            ((FrescoImageView)helper.getView(R.id.mIvImage)).clearColorFilter();
            helper.findView(R.id.lockLayout).setVisibility(View.GONE);
        }

        if(item.getProtector() == null || TextUtils.isEmpty(item.getProtector().getUser_nickname())){
            helper.setText(R.id.tvProtect,"暂无守护者");
        }else{
            helper.setText(R.id.tvProtect, item.getProtector().getUser_nickname().length()>5 ? item.getProtector().getUser_nickname()+"..." : item.getProtector().getUser_nickname());
        }
        helper.setText(R.id.tvProtect, item.getProtector() != null && item.getProtector().getUser_nickname() != null ? item.getProtector().getUser_nickname() : "暂无守护者");
        // With no protector or no nickname, the avatar falls back to a placeholder drawable.
        // Otherwise the protector area opens that user's home page on tap, using the protector's
        // user id, and shows their avatar.
        if(item.getProtector() == null || item.getProtector().getUser_nickname() == null){
            FrescoExtKt.setControllerDefRes(helper.getView(R.id.ivProtect), R.drawable.icon_def_place_one);
        }else{
            helper.findView(R.id.lvProtect).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HnUserHomeActivity.luncher(getContext(), item.getProtector().getUser_id());
                }
            });
            FrescoExtKt.setControllerOriginal(helper.getView(R.id.ivProtect), item.getProtector().getUser_avatar());
        }

        // Tags "1" to "4" each show one badge (all-room, label, wall, activity, in that order) and
        // hide the other three. Unknown and empty tags hide all four. INVISIBLE rather than GONE
        // keeps the badges' space in the row layout.
        if(!TextUtils.isEmpty(item.getTag())){
            switch (item.getTag()){
                case "1":
                    helper.getView(R.id.mTvAllRoom).setVisibility(View.VISIBLE);
                    helper.getView(R.id.mLabel).setVisibility(View.INVISIBLE);
                    helper.getView(R.id.mTvWall).setVisibility(View.INVISIBLE);
                    helper.getView(R.id.mTvActivity).setVisibility(View.INVISIBLE);
                    break;
                case "2":
                    helper.getView(R.id.mTvAllRoom).setVisibility(View.INVISIBLE);
                    helper.getView(R.id.mLabel).setVisibility(View.VISIBLE);
                    helper.getView(R.id.mTvWall).setVisibility(View.INVISIBLE);
                    helper.getView(R.id.mTvActivity).setVisibility(View.INVISIBLE);
                    break;
                case "3":
                    helper.getView(R.id.mTvAllRoom).setVisibility(View.INVISIBLE);
                    helper.getView(R.id.mLabel).setVisibility(View.INVISIBLE);
                    helper.getView(R.id.mTvWall).setVisibility(View.VISIBLE);
                    helper.getView(R.id.mTvActivity).setVisibility(View.INVISIBLE);
                    break;
                case "4":
                    helper.getView(R.id.mTvAllRoom).setVisibility(View.INVISIBLE);
                    helper.getView(R.id.mLabel).setVisibility(View.INVISIBLE);
                    helper.getView(R.id.mTvWall).setVisibility(View.INVISIBLE);
                    helper.getView(R.id.mTvActivity).setVisibility(View.VISIBLE);
                    break;
                default:
                    helper.getView(R.id.mTvAllRoom).setVisibility(View.INVISIBLE);
                    helper.getView(R.id.mLabel).setVisibility(View.INVISIBLE);
                    helper.getView(R.id.mTvWall).setVisibility(View.INVISIBLE);
                    helper.getView(R.id.mTvActivity).setVisibility(View.INVISIBLE);
                    break;
            }
        }else{
            helper.getView(R.id.mTvAllRoom).setVisibility(View.INVISIBLE);
            helper.getView(R.id.mLabel).setVisibility(View.INVISIBLE);
            helper.getView(R.id.mTvWall).setVisibility(View.INVISIBLE);
            helper.getView(R.id.mTvActivity).setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getDefItemCount() {
        return super.getDefItemCount();
    }
}
