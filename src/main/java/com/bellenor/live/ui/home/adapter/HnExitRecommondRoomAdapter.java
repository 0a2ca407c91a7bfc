/*
 * Adapter for a list of recommended rooms: each ListBean row from HnLoginTargetModel is drawn with
 * its cover image loaded through Fresco and its room name set as text.
 */
package com.bellenor.live.ui.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.fresco.FrescoExtKt;
import com.hn.library.fresco.FrescoImageView;
import com.seldarel.model.HnLoginTargetModel;
import com.bellenor.live.R;

import java.util.List;

public class HnExitRecommondRoomAdapter extends BaseQuickAdapter<HnLoginTargetModel.DBean.TargetInfoBean.ListBean, BaseViewHolder> {

    public HnExitRecommondRoomAdapter(List<HnLoginTargetModel.DBean.TargetInfoBean.ListBean> mlist) {
        super(R.layout.adapter_exit_room_recommond_item, mlist);
    }

    @Override
    protected void convert(BaseViewHolder helper, HnLoginTargetModel.DBean.TargetInfoBean.ListBean bean) {
        // getView returns a plain View, so it is cast to FrescoImageView for the Fresco extension
        // function.
        FrescoExtKt.setControllerDefUrl((FrescoImageView) helper.getView(R.id.mIvImg), bean.getRoom_cover(), 120);
        helper.setText(R.id.mTvRoomName, bean.getRoom_name());
    }
}
