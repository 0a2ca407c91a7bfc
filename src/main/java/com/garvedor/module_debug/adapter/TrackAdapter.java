/*
 * Binds LogcatInfo entries into logcat_item_logcat rows, colours each row by its log level, and
 * folds long entries to four lines with an arrow that expands them. Expansion state lives in
 * mExpandSet, keyed by adapter position: onItemClick flips it, convert reads it, and clearData
 * resets it along with the data. addItem appends at the end, so existing keys keep pointing at the
 * same entries. convert and the public methods are synchronized on the adapter.
 */
package com.garvedor.module_debug.adapter;

import android.os.Build;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garvedor.module_debug.R;
import com.garvedor.module_debug.bean.LogcatInfo;

import java.util.List;

public class TrackAdapter extends BaseQuickAdapter<LogcatInfo, BaseViewHolder> {

    /** 展开集合 */
    private final SparseBooleanArray mExpandSet = new SparseBooleanArray();

    /** 最大展示的行数 */
    private static final int MAX_LINE = 4;

    public TrackAdapter(List<LogcatInfo> data) {
        super(R.layout.logcat_item_logcat, data);
    }

    @Override
    protected synchronized void convert(BaseViewHolder helper, LogcatInfo item) {
        TextView contentView = helper.getView(R.id.tv_log_content);
        TextView indexView = helper.getView(R.id.tv_log_index);
        ImageView expandView = helper.getView(R.id.iv_log_expand);
        View lineView = helper.getView(R.id.v_log_line);
        contentView.setText(item.toString());

        final int colorId;
        // Any level not listed falls to the other colour.
        switch (item.getLevel()) {
            case "D":
                colorId = R.color.logcat_level_debug_color;
                break;
            case "I":
                colorId = R.color.logcat_level_info_color;
                break;
            case "W":
                colorId = R.color.logcat_level_warn_color;
                break;
            case "E":
                colorId = R.color.logcat_level_error_color;
                break;
            case "V":
                colorId = R.color.logcat_level_verbose_color;
                break;
            default:
                colorId = R.color.logcat_level_other_color;
                break;
        }

        // From API 23 the colour is resolved against the current theme; older versions use the
        // theme-less getColor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            contentView.setTextColor(contentView.getResources().getColor(colorId, contentView.getContext().getTheme()));
        } else {
            contentView.setTextColor(contentView.getResources().getColor(colorId));
        }

        // 设置分割线是否显示
        lineView.setVisibility(helper.getAdapterPosition() == getData().size() - 1 ? View.GONE : View.VISIBLE);
        // An entry needs at least six laid-out lines to fold: 6 lines gives 6 - 4 = 2 > 1, while 5
        // lines gives 1 and is shown whole with its index number.
        if (contentView.getLineCount() - MAX_LINE > 1) {
            if (mExpandSet.get(helper.getAdapterPosition())) {
                // maxLines and the arrow are set only when they differ, which avoids calling
                // setMaxLines again with the same value on every rebind.
                if (contentView.getMaxLines() != Integer.MAX_VALUE) {
                    contentView.setMaxLines(Integer.MAX_VALUE);
                    expandView.setImageResource(R.drawable.logcat_ic_arrows_up);
                }
            } else {
                if (contentView.getMaxLines() != MAX_LINE) {
                    contentView.setMaxLines(MAX_LINE);
                    expandView.setImageResource(R.drawable.logcat_ic_arrows_down);
                }
            }
            expandView.setVisibility(View.VISIBLE);
            indexView.setVisibility(View.GONE);
        } else {
            contentView.setMaxLines(Integer.MAX_VALUE);
            // 设置序号
            indexView.setText(String.valueOf(helper.getAdapterPosition() + 1));
            expandView.setVisibility(View.GONE);
            indexView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 添加一条日志
     */
    public synchronized void addItem(LogcatInfo data) {
        getData().add(data);
        // The whole list is refreshed, not just the new row.
        notifyDataSetChanged();
    }

    /**
     * 清空所有日志
     */
    public synchronized void clearData() {
        // Expansion keys are cleared too; otherwise new entries at old positions would open
        // already expanded.
        mExpandSet.clear();
        getData().clear();
        notifyDataSetChanged();
    }

    public synchronized void onItemClick(int position) {
        // SparseBooleanArray.get returns false for positions it has not seen, so the first click
        // on a row expands it.
        boolean status = mExpandSet.get(position);
        mExpandSet.put(position, !status);
        // 通知内容发生了改变
        notifyDataSetChanged();
    }
}
