/*
 * Builds one equal-width TextView per CustomTabEntity inside a horizontal LinearLayout and keeps
 * the selected index in mCurrentTab. Each selection change recolours the titles, swaps each tab's
 * top icon and invalidates, so dispatchDraw paints a short rounded indicator centred under the
 * selected tab. Clicks go through setCurrentTab and then to the listener, while a click on the tab
 * already selected only reports a reselect. Until setTabData has run there are no children, so no
 * indicator is drawn.
 */
package com.hn.library.tab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.hn.library.R;
import com.hn.library.tab.listener.CustomTabEntity;
import com.hn.library.tab.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * 不关联 ViewPager 的普通标签栏：等宽标签，选中标签文字高亮并在下方画指示条，可带图标（在文字上方）。
 */
public class CommonTabLayout extends FrameLayout {

    /**
     * Child index i matches mTabEntitys index i; updateTabSelection relies on this to pick each
     * tab's icons.
     */
    private final LinearLayout mTabsContainer;
    private final ArrayList<CustomTabEntity> mTabEntitys = new ArrayList<>();
    private int mCurrentTab;
    private OnTabSelectListener mListener;

    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mIndicatorRect = new RectF();
    private final float mIndicatorWidth;
    private final float mIndicatorHeight;
    private final int mTextSelectColor;
    private final int mTextUnselectColor;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        // The indicator is a fixed 12dp by 2dp, whatever the tab width.
        mIndicatorWidth = dp(12);
        mIndicatorHeight = dp(2);
        mTextSelectColor = ContextCompat.getColor(context, R.color.libb_common_tab_text_select);
        mTextUnselectColor = ContextCompat.getColor(context, R.color.libb_tab_text_unselect);
        mIndicatorPaint.setColor(ContextCompat.getColor(context, R.color.libb_tab_indicator));
        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntitys) {
        if (tabEntitys == null || tabEntitys.size() == 0) {
            throw new IllegalStateException("TabEntitys can not be NULL or EMPTY !");
        }
        // Copies the entries, so later changes to the caller's list do not shift the mapping from
        // tab to entity.
        mTabEntitys.clear();
        mTabEntitys.addAll(tabEntitys);
        mTabsContainer.removeAllViews();
        for (int i = 0; i < mTabEntitys.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setText(mTabEntitys.get(i).getTabTitle());
            // Each click lambda captures its own index, because the loop variable cannot be
            // captured.
            final int position = i;
            tab.setOnClickListener(v -> {
                // setCurrentTab runs before onTabSelect, so the highlight has already moved when
                // the listener is called.
                if (mCurrentTab != position) {
                    setCurrentTab(position);
                    if (mListener != null) {
                        mListener.onTabSelect(position);
                    }
                } else if (mListener != null) {
                    mListener.onTabReselect(position);
                }
            });
            // Width 0 with weight 1 splits the width evenly, e.g. 4 tabs in 360px gives 90px each.
            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
        // Keeps the previous selection when it still fits. For example, tab 3 selected and new
        // data with 2 tabs resets the selection to 0.
        if (mCurrentTab >= mTabEntitys.size()) {
            mCurrentTab = 0;
        }
        updateTabSelection();
    }

    private void updateTabSelection() {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) mTabsContainer.getChildAt(i);
            boolean isSelect = i == mCurrentTab;
            tab.setTextColor(isSelect ? mTextSelectColor : mTextUnselectColor);
            CustomTabEntity entity = mTabEntitys.get(i);
            // 0 means no icon, and passing 0 clears the top drawable.
            int icon = isSelect ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon();
            tab.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // getChildAt returns null for an out-of-range index, so an invalid current tab just draws
        // no indicator.
        View current = mTabsContainer.getChildAt(mCurrentTab);
        if (current == null) {
            return;
        }
        // Child positions are relative to the container, so the container's left is added to get
        // this view's coordinates. A tab spanning 90 to 180 gives a centre of 135.
        float center = mTabsContainer.getLeft() + (current.getLeft() + current.getRight()) / 2f;
        float bottom = getHeight() - getPaddingBottom();
        mIndicatorRect.set(center - mIndicatorWidth / 2f, bottom - mIndicatorHeight,
                center + mIndicatorWidth / 2f, bottom);
        // A corner radius of half the height gives fully rounded ends.
        canvas.drawRoundRect(mIndicatorRect, mIndicatorHeight / 2f, mIndicatorHeight / 2f, mIndicatorPaint);
    }

    /**
     * Has no range check and calls no listener; an out-of-range index leaves every tab in the
     * unselected style.
     */
    public void setCurrentTab(int currentTab) {
        mCurrentTab = currentTab;
        updateTabSelection();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }
}
