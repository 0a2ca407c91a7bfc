// Stand-in for WheelView (com.wx.wheelview, JCenter-only, not served here): only the members this
// app calls. A ListView picker showing setWheelSize rows; the row in the middle is the selection.
// Scrolling settles a row into the middle, a tap scrolls the tapped row there, and each change of
// the middle row is reported to the selected-listener. The style colours and sizes the first
// TextView of each visible row (the selected one with the selected colour/size).
package com.wx.wheelview.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.wx.wheelview.adapter.BaseWheelAdapter;

import java.util.ArrayList;
import java.util.List;

public class WheelView<T> extends ListView {

    public enum Skin {
        /** No decoration around the selected row. */
        None
    }

    /** Colours (ARGB) and text sizes (sp); -1 leaves a value as the row layout sets it. */
    public static class WheelViewStyle {
        public int backgroundColor = -1;
        public int textColor = -1;
        public int selectedTextColor = -1;
        public int textSize = -1;
        public int selectedTextSize = -1;
    }

    public interface OnWheelItemSelectedListener<T> {
        void onItemSelected(int position, T t);
    }

    public interface OnWheelItemClickListener<T> {
        void onItemClick(int position, T t);
    }

    private Skin mSkin = Skin.None;
    private WheelViewStyle mStyle = new WheelViewStyle();
    private int mWheelSize = 3;
    private List<T> mList = new ArrayList<>();
    private BaseWheelAdapter<T> mWheelAdapter;
    private int mSelection;
    private int mCurrentPosition = -1;
    private int mItemHeight;
    /** True once the row height is known and the half-wheel padding is in place. */
    private boolean mPadded;
    private OnWheelItemSelectedListener<T> mSelectedListener;
    private OnWheelItemClickListener<T> mClickListener;

    public WheelView(Context context) {
        super(context);
        init();
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setDivider(null);
        setDividerHeight(0);
        setSelector(new ColorDrawable(Color.TRANSPARENT));
        setClipToPadding(false);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE && mPadded) {
                    settle();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Before the padding is in place the middle row means nothing yet.
                int center = mPadded ? centerPosition() : -1;
                if (center >= 0) {
                    refreshCurrentPosition(center);
                }
            }
        });
        super.setOnItemClickListener((parent, view, position, id) -> {
            scrollToCenter(position);
            if (mClickListener != null) {
                mClickListener.onItemClick(position, itemAt(position));
            }
        });
    }

    public void setSkin(Skin skin) {
        mSkin = skin;
    }

    public void setStyle(WheelViewStyle style) {
        mStyle = style != null ? style : new WheelViewStyle();
        if (mStyle.backgroundColor != -1) {
            setBackgroundColor(mStyle.backgroundColor);
        }
        refreshVisibleItems();
    }

    /** Number of rows visible at once (odd numbers keep one row exactly in the middle). */
    public void setWheelSize(int wheelSize) {
        mWheelSize = Math.max(1, wheelSize);
        mItemHeight = 0;
        mPadded = false;
        requestLayout();
    }

    public void setWheelData(List<T> list) {
        mList = list != null ? list : new ArrayList<T>();
        if (mWheelAdapter != null) {
            mWheelAdapter.setData(mList);
            post(this::applySelection);
        }
    }

    public void setWheelAdapter(BaseWheelAdapter<T> adapter) {
        mWheelAdapter = adapter;
        if (adapter != null) {
            adapter.setData(mList);
        }
        super.setAdapter(adapter);
        mCurrentPosition = -1;
        post(this::applySelection);
    }

    /** Puts the given row in the middle; before data is set it is remembered for later. */
    @Override
    public void setSelection(int position) {
        mSelection = position;
        post(this::applySelection);
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener<T> listener) {
        mSelectedListener = listener;
    }

    public void setOnWheelItemClickListener(OnWheelItemClickListener<T> listener) {
        mClickListener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mItemHeight == 0 && getChildCount() > 0 && getChildAt(0).getHeight() > 0) {
            mItemHeight = getChildAt(0).getHeight();
            // Padding of half the wheel above and below lets the first and last rows reach the middle.
            post(() -> {
                int pad = (mWheelSize / 2) * mItemHeight;
                setPadding(getPaddingLeft(), pad, getPaddingRight(), pad);
                ViewGroup.LayoutParams lp = getLayoutParams();
                if (lp != null && lp.height != mItemHeight * mWheelSize) {
                    lp.height = mItemHeight * mWheelSize;
                    setLayoutParams(lp);
                }
                mPadded = true;
                applySelection();
            });
        } else {
            refreshVisibleItems();
        }
    }

    private void applySelection() {
        int count = mWheelAdapter != null ? mWheelAdapter.getCount() : 0;
        if (count == 0) {
            return;
        }
        int position = Math.max(0, Math.min(mSelection, count - 1));
        setSelectionFromTop(position, 0);
        refreshCurrentPosition(position);
    }

    private void scrollToCenter(int position) {
        View child = getChildAt(position - getFirstVisiblePosition());
        if (child == null) {
            return;
        }
        int distance = child.getTop() - getPaddingTop();
        if (distance == 0) {
            refreshCurrentPosition(position);
        } else {
            smoothScrollBy(distance, 200);
        }
    }

    /** After a fling or drag stops, moves the row nearest the middle exactly into it. */
    private void settle() {
        int center = centerPosition();
        if (center >= 0) {
            scrollToCenter(center);
        }
    }

    /** Adapter position of the row covering the middle of the view, or -1. */
    private int centerPosition() {
        int middle = getPaddingTop() + mItemHeight / 2;
        int best = -1;
        int bestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int distance = Math.abs((child.getTop() + child.getBottom()) / 2 - middle);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = getFirstVisiblePosition() + i;
            }
        }
        return best;
    }

    private void refreshCurrentPosition(int position) {
        if (position == mCurrentPosition) {
            return;
        }
        mCurrentPosition = position;
        mSelection = position;
        refreshVisibleItems();
        if (mSelectedListener != null) {
            mSelectedListener.onItemSelected(position, itemAt(position));
        }
    }

    private T itemAt(int position) {
        return mWheelAdapter != null ? mWheelAdapter.getItem(position) : null;
    }

    private void refreshVisibleItems() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView text = findTextView(getChildAt(i));
            if (text == null) {
                continue;
            }
            boolean selected = getFirstVisiblePosition() + i == mCurrentPosition;
            int color = selected ? mStyle.selectedTextColor : mStyle.textColor;
            int size = selected ? mStyle.selectedTextSize : mStyle.textSize;
            if (color != -1) {
                text.setTextColor(color);
            }
            if (size != -1) {
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
            }
        }
    }

    private static TextView findTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findTextView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
