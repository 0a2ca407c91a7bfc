/*
 * Gives every item the same fixed gap on its right and bottom edges, whatever its position, so
 * items placed side by side and in rows stay apart by exactly those amounts.
 */
package com.hn.library.recycler;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 流式布局（{@link FlowLayoutManager}）的间距：每个条目右边留 horizontalSpace，下边留 verticalSpace。
 */
public class HnSpacesFlowDecoration extends RecyclerView.ItemDecoration {

    private final int horizontalSpace;
    private final int verticalSpace;

    public HnSpacesFlowDecoration(int horizontalSpace, int verticalSpace) {
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Left and top stay 0, so the first item in each row and the first row sit flush against
        // the parent; only the trailing edges carry space.
        outRect.set(0, 0, horizontalSpace, verticalSpace);
    }
}
