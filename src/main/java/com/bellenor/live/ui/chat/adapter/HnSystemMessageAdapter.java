/*
 * Binds system-message rows through HnSystemNoticeAdapter.bind, so both system lists show and
 * react the same way; only the model type differs.
 */
package com.bellenor.live.ui.chat.adapter;

import android.app.Activity;

import com.bellenor.live.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldarel.model.HnSystemMessageModel;

import java.util.List;

/**
 * 系统消息 rows, shown like the system notices (a guild invite with its 拒绝/同意 buttons).
 */
public class HnSystemMessageAdapter extends BaseQuickAdapter<HnSystemMessageModel.DBean.ListBean, BaseViewHolder>
        implements LoadMoreModule {

    public HnSystemMessageAdapter(List<HnSystemMessageModel.DBean.ListBean> data, Activity activity) {
        super(R.layout.adapter_system_msg, data);
        // Both buttons report through the child-click listener, so the host decides what a tap on
        // refuse or accept does for that row.
        addChildClickViewIds(R.id.mTvLeft, R.id.mTvRight);
    }

    @Override
    protected void convert(BaseViewHolder holder, HnSystemMessageModel.DBean.ListBean item) {
        HnSystemNoticeAdapter.bind(holder, item.getTitle(), item.getContent(), item.getCreate_time(), item.getType(), item.getStatus());
    }
}
