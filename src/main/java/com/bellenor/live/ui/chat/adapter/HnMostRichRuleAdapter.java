/*
 * Fills a rule list, setting a title and a content text for each entry. Null entries are skipped.
 * An empty or null field leaves whatever text the recycled view already shows.
 */
package com.bellenor.live.ui.chat.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellenor.live.R;
import com.bellenor.live.ui.chat.model.HnMostRichModel;

import java.util.List;

public class HnMostRichRuleAdapter extends BaseQuickAdapter<HnMostRichModel.DBean.RuleBean, BaseViewHolder> {
    public HnMostRichRuleAdapter(List<HnMostRichModel.DBean.RuleBean> data) {
        super(R.layout.adapter_item_rule_pop, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HnMostRichModel.DBean.RuleBean item) {
        if (item == null) {
            return;
        }
        if (!TextUtils.isEmpty(item.getTitle())) {
            // The title view id is taken from the chat UI module's resource class, not from this
            // app's R.
            helper.setText(com.calnotix.chatui.R.id.tvTitle, item.getTitle());
        }
        if (!TextUtils.isEmpty(item.getContent())) {
            helper.setText(R.id.tvContent, item.getContent());
        }
    }
}
