/*
 * LinearLayoutManager whose layout pass catches an IndexOutOfBoundsException and logs it; it also
 * reports no predictive animation support.
 */
package com.hn.library.recycler;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearLayoutManager：数据在布局过程中被替换时 RecyclerView 会抛
 * "Inconsistency detected" 的 IndexOutOfBoundsException，这里捕获掉，等下一次布局。
 */
public class HnLinearLayoutManager extends LinearLayoutManager {

    /**
     * Mirror RecyclerView's orientation constants for the orientation argument of the second
     * constructor.
     */
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    public HnLinearLayoutManager(Context context) {
        super(context);
    }

    public HnLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e("HnLinearLayoutManager", "onLayoutChildren: " + e.getMessage());
        }
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        // Returning false means RecyclerView does not ask for predictive pre-layout passes.
        return false;
    }
}
