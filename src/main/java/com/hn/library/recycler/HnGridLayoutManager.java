/*
 * GridLayoutManager whose layout pass catches an IndexOutOfBoundsException and logs it, leaving
 * that pass unfinished; it also reports no predictive animation support.
 */
package com.hn.library.recycler;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * GridLayoutManager：与 {@link HnLinearLayoutManager} 一样捕获布局时数据不一致的异常。
 */
public class HnGridLayoutManager extends GridLayoutManager {

    public HnGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // Only IndexOutOfBoundsException is caught; any other exception still reaches
            // RecyclerView.
            Log.e("HnGridLayoutManager", "onLayoutChildren: " + e.getMessage());
        }
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        // Returning false means RecyclerView does not ask for predictive pre-layout passes.
        return false;
    }
}
