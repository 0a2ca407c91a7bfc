/*
 * Supplies history keyword chips to a flow layout, inflating one rounded button per stored string
 * and reusing recycled rows through a tagged ViewHolder. It also answers which positions start out
 * selected.
 */
package com.bellenor.live.ui.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.hn.library.view.flowlayout.OnInitSelectedPosition;
import com.hn.library.view.roundbutton.RoundButton;
import com.bellenor.live.R;

import java.util.List;

public class HnSearchHistoryAdapter extends BaseAdapter implements OnInitSelectedPosition{
    private Context mContext;
    /**
     * The list is held by reference, so the caller must call notifyDataSetChanged after changing
     * it.
     */
    private List<String> mDataList;

    public HnSearchHistoryAdapter(Context context, List<String> datas) {
        this.mContext = context;
        this.mDataList = datas;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        // A fresh row is inflated only when no recycled view is offered; otherwise the holder
        // stored in the view's tag is reused, which skips the findViewById lookup.
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.adapter_search_history,null);
            holder.mTvHistory = (RoundButton) view.findViewById(R.id.mTvHistory);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (HnSearchHistoryAdapter.ViewHolder) view.getTag();
        }
        holder.mTvHistory.setText(mDataList.get(position));
        return view;
    }



    @Override
    public boolean isSelectedPosition(int position) {
        // Even positions report as selected at start: with five chips, positions 0, 2 and 4 are
        // selected and 1 and 3 are not.
        return (position % 2 == 0);
    }

    static class ViewHolder {
        RoundButton  mTvHistory;
    }
}
