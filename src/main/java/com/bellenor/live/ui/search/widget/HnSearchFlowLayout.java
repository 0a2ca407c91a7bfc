/*
 * Turns a BaseAdapter into a wrapping flow of child views. setAdapter registers an observer, and
 * every change report runs reload, which drops all children and asks the adapter for a fresh view
 * per position. onMeasure and onLayout apply the same wrap rule: a child starts a new line when it
 * would pass the right padding edge and the line already holds something. Taps on any child go to
 * the single OnTagClickListener with that child's adapter position.
 */
package com.bellenor.live.ui.search.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Lays the views of a BaseAdapter out left to right, wrapping to a new line when a row is full
 * (the search-history tags). Rebuilt whenever the adapter notifies a change.
 */
public class HnSearchFlowLayout extends ViewGroup {

    public interface OnTagClickListener {
        void onTagClick(int position);
    }

    private BaseAdapter mAdapter;
    private OnTagClickListener mListener;
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            reload();
        }

        @Override
        public void onInvalidated() {
            reload();
        }
    };

    public HnSearchFlowLayout(Context context) {
        super(context);
    }

    public HnSearchFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(BaseAdapter adapter) {
        // The old adapter is unregistered first; otherwise its later changes would still rebuild
        // this layout.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        reload();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mListener = listener;
    }

    private void reload() {
        removeAllViews();
        if (mAdapter == null) {
            return;
        }
        for (int i = 0; i < mAdapter.getCount(); i++) {
            final int position = i;
            // convertView is always null, so no view is reused and every reload builds each child
            // anew.
            View child = mAdapter.getView(i, null, this);
            // This replaces any click listener the adapter put on the view. The captured position
            // stays correct because any data change rebuilds every child.
            child.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onTagClick(position);
                }
            });
            addView(child, new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // With an UNSPECIFIED width there is no limit, so no wrap happens and all children end up
        // on one line.
        boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int lineWidth = 0, lineHeight = 0, height = 0, width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int cw = child.getMeasuredWidth(), ch = child.getMeasuredHeight();
            // Example: with maxWidth 300 and child widths 120, 120 and 100, the third child gives
            // 240 + 100 > 300 and starts line two. The width becomes 240 plus padding, and the
            // height is the two line heights plus padding. The lineWidth > 0 check keeps a child
            // wider than maxWidth on a line of its own instead of leaving an empty line before it.
            if (!unbounded && lineWidth + cw > maxWidth && lineWidth > 0) {
                width = Math.max(width, lineWidth);
                height += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += cw;
            lineHeight = Math.max(lineHeight, ch);
        }
        width = Math.max(width, lineWidth) + getPaddingLeft() + getPaddingRight();
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int cw = child.getMeasuredWidth(), ch = child.getMeasuredHeight();
            // Same rule as onMeasure, with x > getPaddingLeft() playing the part of lineWidth > 0.
            if (x + cw > maxRight && x > getPaddingLeft()) {
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            child.layout(x, y, x + cw, y + ch);
            x += cw;
            lineHeight = Math.max(lineHeight, ch);
        }
    }
}
