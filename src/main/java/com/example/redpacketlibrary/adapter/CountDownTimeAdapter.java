/*
 * Renders CountDownTimeModel entries as wheel rows using their display time text, and marks the
 * row at selPos with the countdown_item background. The dialog writes selPos from wheel scroll and
 * click events, and getSelectItem returns the model at that position when the choice is confirmed.
 */
package com.example.redpacketlibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.example.redpacketlibrary.R;
import com.example.redpacketlibrary.bean.CountDownTimeModel;
import com.hn.library.view.edit.HnSkinTextView;
import com.wx.wheelview.adapter.BaseWheelAdapter;

public class CountDownTimeAdapter extends BaseWheelAdapter<CountDownTimeModel> {
    private Context mContext;

    public CountDownTimeAdapter(Context context){
        this.mContext = context;
    }

    /**
     * Index of the selected row; it stays -1 until setSelectItem is called, so no row is
     * highlighted at first.
     */
    public int selPos = -1;

    public void setSelectItem(int pos){
        selPos = pos;
    }

    public CountDownTimeModel getSelectItem(){
        return getItem(selPos);
    }

    @Override
    protected View bindView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates a row and caches its two views in a ViewHolder on the tag only when no recycled
        // view is supplied.
        if(convertView==null)
        {
            holder			= new ViewHolder();
            convertView 	= LayoutInflater.from(mContext).inflate(R.layout.adapter_countdown_time_item, null);
            holder.layoutView  = convertView.findViewById(R.id.mRl);
            holder.textView  = convertView.findViewById(R.id.mTvTimeItem);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder)convertView.getTag();
        }
        // mList is the data list held by BaseWheelAdapter, and position indexes straight into it.
        holder.textView.setText(mList.get(position).getDisplayTime());
        if(selPos == position){
            holder.layoutView.setBackgroundResource(R.drawable.countdown_item);
        }else{
            // Clearing with 0 is needed because a recycled row may still carry the highlight from
            // its previous position.
            holder.layoutView.setBackgroundResource(0);
        }
        return convertView;
    }

    static class ViewHolder
    {
        RelativeLayout layoutView;
        HnSkinTextView textView;
    }
}
