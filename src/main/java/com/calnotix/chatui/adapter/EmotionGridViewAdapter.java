/*
 * Backs a grid of emotion icons from a list of emotion codes, with one extra cell after them for
 * delete. getCount, getItem and getView all treat a position equal to the list size as that delete
 * cell. isDeletePosition is public so click handling can tell the two kinds of cell apart. Each
 * cell is a square ImageView of the given width, with its image looked up by code in EmotionUtils.
 */
package com.calnotix.chatui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.calnotix.chatui.R;
import com.calnotix.chatui.util.ChatUiUtils;
import com.calnotix.chatui.util.EmotionUtils;

import java.util.List;

/**
 * 内置表情网格：每格一个表情，最后一格是删除键。
 */
public class EmotionGridViewAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<String> mEmotionNames;
    /**
     * Side length in px of each square cell.
     */
    private final int mItemWidth;

    public EmotionGridViewAdapter(Context context, List<String> emotionNames, int itemWidth) {
        mContext = context;
        mEmotionNames = emotionNames;
        mItemWidth = itemWidth;
    }

    /**
     * 最后一格（位置 = 表情个数）是删除键。
     */
    public boolean isDeletePosition(int position) {
        return position == mEmotionNames.size();
    }

    @Override
    public int getCount() {
        // One more than the number of codes; e.g. 20 codes give 21 cells, with the delete cell at
        // position 20.
        return mEmotionNames.size() + 1;
    }

    @Override
    public String getItem(int position) {
        // Null for the delete cell, which has no code.
        return isDeletePosition(position) ? null : mEmotionNames.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused only if it is an ImageView; every property is reset below
        // because a recycled cell may have been the delete cell.
        ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(mContext);
        int padding = ChatUiUtils.dp2px(mContext, 5);
        imageView.setPadding(padding, padding, padding, padding);
        imageView.setLayoutParams(new AbsListView.LayoutParams(mItemWidth, mItemWidth));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        if (isDeletePosition(position)) {
            imageView.setImageResource(R.drawable.chat_emotion_delete);
        } else {
            // An unknown code gives 0 from getImgByName.
            imageView.setImageResource(EmotionUtils.getImgByName(mEmotionNames.get(position)));
        }
        return imageView;
    }
}
