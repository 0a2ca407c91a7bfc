/*
 * RecyclerView that measures its height against a very large AT_MOST limit, so it grows to fit all
 * its items. It turns nested scrolling off so that an outer scroller moves it.
 */
package com.hn.library.recycler;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 高度按全部内容测量的 RecyclerView，用在 ScrollView 等可滚动容器里（自身不嵌套滚动）。
 */
public class HnMeaRecyclerView extends RecyclerView {

    public HnMeaRecyclerView(Context context) {
        this(context, null);
    }

    public HnMeaRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HnMeaRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setNestedScrollingEnabled(false);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size that fits in a MeasureSpec's size bits. The
        // incoming height spec is ignored, and only the width spec from the parent is kept.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, expandSpec);
    }
}
