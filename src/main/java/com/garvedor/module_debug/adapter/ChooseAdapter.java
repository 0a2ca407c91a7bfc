/*
 * Supplies a list of strings to an AdapterView, one row per string, using the logcat_item_choose
 * layout. Rows are recycled through a ViewHolder stored in each view's tag, and the last row hides
 * its divider line. setData swaps the list reference that every other method reads.
 */
package com.garvedor.module_debug.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garvedor.module_debug.R;

import java.util.List;

/**
 * 适配器
 */
public class ChooseAdapter extends BaseAdapter {

    /** 数据集合 */
    private List<String> mDataSet;

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are drawn before setData is called.
        return mDataSet == null ? 0 : mDataSet.size();
    }

    @Override
    public String getItem(int position) {
        return mDataSet.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder viewHolder;
        // A new row gets a holder saved in its tag; a recycled row reuses that holder and skips
        // the findViewById lookups.
        if (convertView == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.logcat_item_choose, parent, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.onBindView(getItem(position), position == getCount() - 1);
        return view;
    }

    public void setData(List<String> list) {
        // Only the reference is stored; the shown rows change once the adapter is asked for its
        // data again, such as after notifyDataSetChanged.
        mDataSet = list;

    }

    private static class ViewHolder {

        private final TextView mContentView;
        private final View mLineView;

        private ViewHolder(View itemView) {
            mContentView = itemView.findViewById(R.id.tv_choose_content);
            mLineView = itemView.findViewById(R.id.v_choose_line);
        }

        private void onBindView(String str, boolean lastPosition) {
            mContentView.setText(str);
            mLineView.setVisibility(lastPosition ? View.GONE : View.VISIBLE);
        }
    }
}
