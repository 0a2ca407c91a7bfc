/*
 * Spaces a grid evenly. A fixed 10dp gutter is split across the columns so that every cell gives
 * up the same width, and every row after the first gets 10dp above it.
 */
package com.hn.library.recycler;

import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 拍拍房麦位网格的间距：列之间平分 10dp，行之间 10dp。
 */
public class HnSpacesPattedDecoration extends RecyclerView.ItemDecoration {

    private static final float SPACE_DP = 10f;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position < 0) {
            return;
        }
        int space = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, SPACE_DP,
                view.getResources().getDisplayMetrics());
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        // Without a GridLayoutManager spanCount is 1, so every item is column 0, gets no side
        // offsets, and gets a top gap unless it is first. Column and row come from position alone,
        // so every item is assumed to take one span.
        int spanCount = lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : 1;
        int column = position % spanCount;
        // With spanCount 3 and space 30px, column 0 gets left 0 and right 20, column 1 gets 10 and
        // 10, and column 2 gets 20 and 0. Every cell loses 20px, and each gap between columns is
        // 30px.
        outRect.left = column * space / spanCount;
        outRect.right = space - (column + 1) * space / spanCount;
        outRect.top = position < spanCount ? 0 : space;
        outRect.bottom = 0;
    }
}
