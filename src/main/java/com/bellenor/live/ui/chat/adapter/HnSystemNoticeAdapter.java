/*
 * Binds system-notice rows and holds the static bind that both system adapters use. bind fills
 * title, content and time, then sets the invite area and its buttons from the type and status
 * strings.
 */
package com.bellenor.live.ui.chat.adapter;

import android.view.View;

import com.bellenor.live.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.utils.DataTimeUtils;
import com.seldarel.model.HnSystemNotifyModel;

import java.util.List;

/**
 * 系统通知 rows: title, content, time; a guild invite shows 拒绝/同意 while it waits (status C),
 * then 已同意 or 已拒绝.
 */
public class HnSystemNoticeAdapter extends BaseQuickAdapter<HnSystemNotifyModel.DBean.ListBean, BaseViewHolder>
        implements LoadMoreModule {

    public HnSystemNoticeAdapter(List<HnSystemNotifyModel.DBean.ListBean> data) {
        super(R.layout.adapter_system_msg, data);
        addChildClickViewIds(R.id.mTvLeft, R.id.mTvRight);
    }

    @Override
    protected void convert(BaseViewHolder holder, HnSystemNotifyModel.DBean.ListBean item) {
        bind(holder, item.getTitle(), item.getContent(), item.getCreate_time(), item.getType(), item.getStatus());
    }

    /**
     * Package-private so HnSystemMessageAdapter can reuse it. Example: type organization_invite
     * with status Y hides both buttons and shows the accepted text, while any status other than C
     * or Y, null included, shows the refused text.
     */
    static void bind(BaseViewHolder holder, String title, String content, String time, String type, String status) {
        holder.setText(R.id.mTvTitle, title);
        holder.setText(R.id.mTvContent, content);
        // A null time leaves the field blank instead of passing null to timecha.
        holder.setText(R.id.mTvTime, time == null ? "" : DataTimeUtils.timecha(time));
        boolean invite = "organization_invite".equals(type);
        boolean waiting = "C".equals(status);
        holder.getView(R.id.mLlInvite).setVisibility(invite ? View.VISIBLE : View.GONE);
        holder.setGone(R.id.mTvLeft, !waiting);
        holder.setGone(R.id.mTvRight, !waiting);
        holder.setGone(R.id.mTvState, waiting);
        // Set even while waiting, when the state view is hidden anyway.
        holder.setText(R.id.mTvState, "Y".equals(status) ? R.string.system_h7_accepted : R.string.system_h7_refused);
    }
}
