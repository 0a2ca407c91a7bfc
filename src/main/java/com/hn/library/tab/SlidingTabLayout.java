/*
 * Mirrors a ViewPager's pages as a row of wrap-content tabs inside a horizontally scrolling
 * container. setViewPager registers this view as the pager's page-change listener and builds the
 * tabs from the adapter. From then on, onPageScrolled feeds the page and its fractional offset
 * into mCurrentTab and mCurrentPositionOffset. Those two values drive the scroll that centres the
 * tab and the indicator that onDraw slides between neighbouring tabs. onPageSelected only
 * recolours the titles, so text colour changes once per page while the indicator moves
 * continuously.
 */
package com.hn.library.tab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.hn.library.R;
import com.hn.library.tab.listener.OnTabSelectListener;

/**
 * 跟随 ViewPager 的可滑动标签栏：标签标题取自 adapter 的 getPageTitle，当前标签下方画指示条。
 * 每个标签由 libb_layout_tab 生成（RelativeLayout 里的 tv_tab_title）。
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    private final LinearLayout mTabsContainer;
    /**
     * Null until setViewPager is called; without a pager, clicks change the selection directly.
     */
    private ViewPager mViewPager;
    private int mCurrentTab;
    /**
     * How far the pager is from mCurrentTab toward the next page, from 0 to 1; it is 0 when
     * settled.
     */
    private float mCurrentPositionOffset;
    /**
     * The number of tabs built by the last notifyDataSetChanged; it bounds the loops and the draw
     * checks.
     */
    private int mTabCount;
    /**
     * The last scroll position applied, so repeated offsets that land on the same X skip scrollTo.
     */
    private int mLastScrollX;
    private OnTabSelectListener mListener;

    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mIndicatorRect = new RectF();
    private final float mIndicatorWidth;
    private final float mIndicatorHeight;
    private final float mIndicatorMarginBottom;
    private final int mTabPadding;
    private final int mTextSelectColor;
    private final int mTextUnselectColor;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Fill viewport stretches the container to at least this view's width when the tabs are
        // narrower.
        setFillViewport(true);
        setWillNotDraw(false);
        setClipChildren(false);
        setClipToPadding(false);
        setHorizontalScrollBarEnabled(false);
        mTabsContainer = new LinearLayout(context);
        // WRAP_CONTENT width lets the row grow wider than the view, so it can scroll.
        addView(mTabsContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mIndicatorWidth = dp(16);
        mIndicatorHeight = dp(3);
        mIndicatorMarginBottom = dp(4);
        mTabPadding = (int) dp(12);
        mTextSelectColor = ContextCompat.getColor(context, R.color.libb_tab_text_select);
        mTextUnselectColor = ContextCompat.getColor(context, R.color.libb_tab_text_unselect);
        mIndicatorPaint.setColor(ContextCompat.getColor(context, R.color.libb_tab_indicator));
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * 关联 ViewPager，ViewPager 需要已经设置好 adapter
     */
    public void setViewPager(ViewPager vp) {
        if (vp == null || vp.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or ViewPager adapter can not be NULL !");
        }
        mViewPager = vp;
        // Removing before adding means that calling setViewPager twice with the same pager does
        // not register duplicate callbacks.
        mViewPager.removeOnPageChangeListener(this);
        mViewPager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    /**
     * 按 adapter 重新生成标签
     */
    public void notifyDataSetChanged() {
        mTabsContainer.removeAllViews();
        PagerAdapter adapter = mViewPager == null ? null : mViewPager.getAdapter();
        // With no pager the count is 0, so the loop never touches the null adapter.
        mTabCount = adapter == null ? 0 : adapter.getCount();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < mTabCount; i++) {
            // Inflated with the container as parent only to resolve layout params; addTab attaches
            // the view with its own params.
            View tabView = inflater.inflate(R.layout.libb_layout_tab, mTabsContainer, false);
            CharSequence title = adapter.getPageTitle(i);
            addTab(tabView, title == null ? "" : title);
        }
        // Takes the pager's current page, so a rebuild after the pager has moved keeps the right
        // tab selected.
        mCurrentTab = mViewPager == null ? 0 : mViewPager.getCurrentItem();
        mCurrentPositionOffset = 0;
        updateTabSelection(mCurrentTab);
        invalidate();
    }

    private void addTab(View tabView, CharSequence title) {
        TextView tvTitle = tabView.findViewById(R.id.tv_tab_title);
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
        tabView.setPadding(mTabPadding, 0, mTabPadding, 0);
        tabView.setOnClickListener(v -> {
            // The position is looked up from the view's index at click time, which holds as long
            // as the container holds only tabs.
            int position = mTabsContainer.indexOfChild(v);
            if (position < 0) {
                return;
            }
            // With a pager, a click only changes the page; the pager's callbacks then update the
            // selection, the scroll and the indicator.
            if (mViewPager != null && mViewPager.getCurrentItem() != position) {
                mViewPager.setCurrentItem(position);
                if (mListener != null) {
                    mListener.onTabSelect(position);
                }
            } else if (mViewPager == null && mCurrentTab != position) {
                setCurrentTab(position);
                if (mListener != null) {
                    mListener.onTabSelect(position);
                }
            } else if (mListener != null) {
                mListener.onTabReselect(position);
            }
        });
        // Each tab is as wide as its content plus the 12dp padding on each side.
        mTabsContainer.addView(tabView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void updateTabSelection(int position) {
        for (int i = 0; i < mTabCount; i++) {
            View tabView = mTabsContainer.getChildAt(i);
            if (tabView == null) {
                continue;
            }
            boolean isSelect = i == position;
            TextView tvTitle = tabView.findViewById(R.id.tv_tab_title);
            if (tvTitle != null) {
                tvTitle.setTextColor(isSelect ? mTextSelectColor : mTextUnselectColor);
            }
        }
    }

    private void scrollToCurrentTab() {
        if (mTabCount <= 0) {
            return;
        }
        View current = mTabsContainer.getChildAt(mCurrentTab);
        if (current == null) {
            return;
        }
        // Shifts the target partway toward the next tab, e.g. offset 0.5 on a 100px tab adds 50px.
        int offset = (int) (mCurrentPositionOffset * current.getWidth());
        // 让当前标签尽量停在中间
        int newScrollX = current.getLeft() + offset - (getWidth() / 2 - current.getWidth() / 2);
        if (newScrollX != mLastScrollX) {
            mLastScrollX = newScrollX;
            scrollTo(newScrollX, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mTabCount <= 0) {
            return;
        }
        View current = mTabsContainer.getChildAt(mCurrentTab);
        if (current == null) {
            return;
        }
        float left = current.getLeft();
        float right = current.getRight();
        // Interpolates toward the next tab. For example, offset 0.5 from a tab spanning 0 to 100
        // toward one spanning 100 to 250 gives left 50 and right 175, so the centre is 112.5.
        if (mCurrentPositionOffset > 0 && mCurrentTab < mTabCount - 1) {
            View next = mTabsContainer.getChildAt(mCurrentTab + 1);
            if (next != null) {
                left = left + mCurrentPositionOffset * (next.getLeft() - left);
                right = right + mCurrentPositionOffset * (next.getRight() - right);
            }
        }
        // The canvas in onDraw is in scrolled content coordinates, so container-relative positions
        // need no scroll correction.
        float center = mTabsContainer.getLeft() + (left + right) / 2f;
        float bottom = getHeight() - mIndicatorMarginBottom;
        mIndicatorRect.set(center - mIndicatorWidth / 2f, bottom - mIndicatorHeight,
                center + mIndicatorWidth / 2f, bottom);
        canvas.drawRoundRect(mIndicatorRect, mIndicatorHeight / 2f, mIndicatorHeight / 2f, mIndicatorPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The pager reports the left page of the pair on screen. Swiping back from page 2 to page
        // 1 gives position 1 with the offset falling toward 0.
        mCurrentTab = position;
        mCurrentPositionOffset = positionOffset;
        scrollToCurrentTab();
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // Only recolours the titles; the indicator and scroll follow onPageScrolled.
        updateTabSelection(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Calls no listener. With a pager, the following page scroll callbacks overwrite mCurrentTab
     * and the offset again.
     */
    public void setCurrentTab(int currentTab) {
        mCurrentTab = currentTab;
        mCurrentPositionOffset = 0;
        if (mViewPager != null) {
            mViewPager.setCurrentItem(currentTab);
        }
        updateTabSelection(currentTab);
        scrollToCurrentTab();
        invalidate();
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    public int getTabCount() {
        return mTabCount;
    }

    /**
     * 第 tab 个标签的整个view（RelativeLayout）
     */
    public View getTabView(int tab) {
        return mTabsContainer.getChildAt(tab);
    }

    /**
     * 第 tab 个标签的标题
     */
    public TextView getTitleView(int tab) {
        View tabView = mTabsContainer.getChildAt(tab);
        // Null for an out-of-range index or a tab view without tv_tab_title.
        return tabView == null ? null : (TextView) tabView.findViewById(R.id.tv_tab_title);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }
}
