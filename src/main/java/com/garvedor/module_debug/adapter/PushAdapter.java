/*
 * Binds PushBean items into logcat_item_push rows, writes the content and time into two text
 * views, and tints the content by row position.
 */
package com.garvedor.module_debug.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.PushBean;
import com.garvedor.module_debug.R;

import java.util.List;

public class PushAdapter extends BaseQuickAdapter<PushBean, BaseViewHolder> {

    public PushAdapter(List<PushBean> data) {
        super(R.layout.logcat_item_push, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PushBean item) {
        TextView contentView = helper.getView(R.id.tv_log_content);
        // Text colour cycles every three rows: position 0 uses the debug colour, 1 the other
        // colour and 2 the warn colour, so position 4 (4 % 3 = 1) gets the other colour. A
        // position of -1 falls to default and keeps the view's previous colour.
        switch (helper.getAdapterPosition() % 3) {
            case 0:
                contentView.setTextColor(ContextCompat.getColor(getContext(), R.color.logcat_level_debug_color));
                break;
            case 1:
                contentView.setTextColor(ContextCompat.getColor(getContext(), R.color.logcat_level_other_color));
                break;
            case 2:
                contentView.setTextColor(ContextCompat.getColor(getContext(), R.color.logcat_level_warn_color));
                break;
            default:
                break;
        }

        helper.setText(R.id.tv_log_content, item.getContent());
        helper.setText(R.id.tv_log_index, item.getTime());
    }
}
