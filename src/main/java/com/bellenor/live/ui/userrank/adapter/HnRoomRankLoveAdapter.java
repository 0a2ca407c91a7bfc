/*
 * Binds love ranking records, each a gift from one user to another, to rows. A row shows both
 * avatars and nicknames, the gift logo, a time text from the gift record and a gender icon for
 * each side. Avatar taps on either side are reported as child clicks.
 */
package com.bellenor.live.ui.userrank.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.fresco.FrescoExtKt;
import com.hn.library.utils.DataTimeUtils;
import com.seldarel.model.HnRoomRankLoveModel;
import com.bellenor.live.R;

import java.util.List;

public class HnRoomRankLoveAdapter extends BaseQuickAdapter<HnRoomRankLoveModel.DBean.RowsBean, BaseViewHolder> {

    public HnRoomRankLoveAdapter(List<HnRoomRankLoveModel.DBean.RowsBean> data) {
        super(R.layout.adapter_room_rank_love, data);
        addChildClickViewIds(R.id.mIvHeadLeft,R.id.mIvHeadRight);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, HnRoomRankLoveModel.DBean.RowsBean item) {

        // getUser() and getGet_user() must be non-null, since their fields are read without
        // checks.
        FrescoExtKt.setControllerDefUrlNoPlace(viewHolder.getView(R.id.mIvHeadLeft), item.getUser().getUser_avatar());
        FrescoExtKt.setControllerOriginal(viewHolder.getView(R.id.mIvGift), item.getGift_log_gift_logo());
        FrescoExtKt.setControllerDefUrlNoPlace(viewHolder.getView(R.id.mIvHeadRight), item.getGet_user().getUser_avatar());
        viewHolder.setText(R.id.mTvName, item.getUser().getUser_nickname());
        viewHolder.setText(R.id.mTvOtherName, item.getGet_user().getUser_nickname());
        // The text is produced by DataTimeUtils.timecha from the gift log's create time.
        viewHolder.setText(R.id.mTvHint,DataTimeUtils.timecha(item.getGift_log_create_time()));
        // On both sides only "male" gives the boy icon. Any other gender, null included, gives the
        // girl icon.
        FrescoExtKt.setControllerDefRes(viewHolder.getView(R.id.mIvAvater), "male".equals(item.getUser().getUser_gender())?R.drawable.icon_ranklover_boy: R.drawable.icon_ranklover_girl);
        FrescoExtKt.setControllerDefRes(viewHolder.getView(R.id.mIvOtherAvater), !"male".equals(item.getGet_user().getUser_gender())?R.drawable.icon_ranklover_girl:R.drawable.icon_ranklover_boy);

    }

    @Override
    public int getDefItemCount() {
        return super.getDefItemCount();
    }
}
