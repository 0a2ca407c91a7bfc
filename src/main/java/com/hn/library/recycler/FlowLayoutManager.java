/*
 * Lays out every adapter item on each pass, left to right, moving to a new line when the next item
 * would pass the right padding. Auto-measure lets RecyclerView size itself from the children
 * placed here. No scroll methods are overridden, so it never scrolls.
 */
package com.hn.library.recycler;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 流式布局：子项从左到右排列，一行放不下时换行。不滚动，高度随内容（wrap_content）。
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Every attached view is scrapped and all items are re-added in order, so each pass
        // rebuilds the whole layout.
        detachAndScrapAttachedViews(recycler);
        int itemCount = getItemCount();
        // An empty adapter or a pre-layout pass returns after scrapping, so nothing is attached
        // this pass.
        if (itemCount == 0 || state.isPreLayout()) {
            return;
        }
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int x = left;
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < itemCount; i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Width and height include item decorations and margins, so x advances by the full
            // space an item takes.
            int width = getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
            int height = getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
            // 放不下时换行（一行的第一个除外）
            if (x + width > right && x > left) {
                x = left;
                y += lineHeight;
                lineHeight = 0;
            }
            layoutDecoratedWithMargins(child, x, y, x + width, y + height);
            x += width;
            // The next line starts below the tallest item of the current line.
            lineHeight = Math.max(lineHeight, height);
        }
    }
}
