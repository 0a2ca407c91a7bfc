/*
 * Separates the items of a linear list with a fixed gap before each item except the first. On
 * every call it reads the layout manager's orientation to put the gap on the left edge or the top
 * edge.
 */
package com.hn.library.recycler;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 线性列表的条目间距：第一个条目之外，每个条目前面留 space 像素（横向列表留在左边，纵向留在上边）。
 */
public class HnSpacesLinearDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public HnSpacesLinearDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Position 0 gets no gap. So does NO_POSITION (-1), which getChildAdapterPosition returns
        // for a view that is being removed or is not bound.
        if (position <= 0) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        // Any layout manager that is not a LinearLayoutManager falls through to the vertical
        // branch and gets the gap on top.
        boolean horizontal = lm instanceof LinearLayoutManager
                && ((LinearLayoutManager) lm).getOrientation() == RecyclerView.HORIZONTAL;
        if (horizontal) {
            outRect.set(space, 0, 0, 0);
        } else {
            outRect.set(0, space, 0, 0);
        }
    }
}
