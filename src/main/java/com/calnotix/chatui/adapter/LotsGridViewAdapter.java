/*
 * Supplies a grid with one image cell for each entry of the static items table, which holds two
 * entries, each with an icon resource, a type string and a subtype string. Every cell gets the
 * width passed to the constructor plus vertical padding, and position i always maps to items[i].
 */
package com.calnotix.chatui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.facebook.drawee.drawable.ScalingUtils;
import com.hn.library.fresco.FrescoExtKt;
import com.hn.library.fresco.FrescoImageView;
import com.calnotix.chatui.R;
import com.calnotix.chatui.util.ChatUiUtils;

public class LotsGridViewAdapter extends BaseAdapter {

    /**
     * Used in pixels by AbsListView.LayoutParams, both as the cell width and as the drawable
     * area's height.
     */
    private int itemWidth;
    /**
     * Shared by all adapter instances; getCount, getItem and getView all index into it, so its
     * order is the grid order.
     */
    public static final LotsItem[] items = new LotsItem[]{
        new LotsItem(R.drawable.shaizi6_static, "dice", "1"), 
        new LotsItem(R.drawable.finger3_static, "rock_paper_scissors", "1"), 
        };

    public LotsGridViewAdapter(int width) {
      this.itemWidth = width;
    }

    @Override
    public int getCount() {
      return items.length;
    }

    @Override
    public Object getItem(int position) {
      return items[position];
    }

    @Override
    public long getItemId(int position) {
      // Position doubles as the id, which stays stable because the table never changes at run
      // time.
      return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      Context context = parent.getContext();
      FrescoImageView imageView = new FrescoImageView(context);
      int padding = ChatUiUtils.dp2px(context,5);
      imageView.setPadding(0,padding,0,padding);
      // Height adds the top and bottom padding to the width so the drawable area stays square; if
      // padding comes to 10 px and itemWidth is 100, the cell is 100 by 120.
      AbsListView.LayoutParams lp = new AbsListView.LayoutParams(itemWidth,itemWidth +2*padding);
      imageView.setLayoutParams(lp);
      imageView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
      // The icon resource of the entry at this position is handed to FrescoExtKt for display.
      FrescoExtKt.setControllerDefRes(imageView,items[position].icon);
      return imageView;
    }

    /**
     * Value holder for one grid entry; fields are set only in the constructor and read through the
     * getters.
     */
    public static class LotsItem {
        private int icon;
        private String type;
        private String subType;

        public LotsItem(int icon,String type,String subType){
            this.icon=icon;
            this.type=type;
            this.subType=subType;
        }

        public int getIcon(){return icon;}
        public String getType(){return type;}
        public String getSubType(){return subType;}
    }
}
