/*
 * Lays out one equal-width TextView per title in a horizontal LinearLayout, over a rounded,
 * outlined background. The selected segment gets a fill in the outline colour and contrasting
 * text. Selection lives in mCurrentTab: setTabData rebuilds every view, while setCurrentTab or a
 * click repaints colours, backgrounds and left icons through updateTabSelection. Clicking the
 * selected segment only reports a reselect to the listener.
 */
package com.hn.library.tab;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.hn.library.R;
import com.hn.library.tab.listener.OnTabSelectListener;

/**
 * 分段标签：等宽的几段，选中段填充颜色。可以给每段设置选中 / 未选中图标（显示在文字左边）。
 */
public class SegmentTabLayout extends FrameLayout {

    private final LinearLayout mTabsContainer;
    private String[] mTitles = new String[0];
    /**
     * Matched to mTitles by index. Either icon array may be null or shorter than the titles; a
     * missing entry means no icon.
     */
    private int[] mUnselectIcons;
    private int[] mSelectIcons;
    private int mCurrentTab;
    private OnTabSelectListener mListener;

    private final int mIndicatorColor;
    private final int mTextSelectColor;
    private final int mTextUnselectColor;
    private final float mCorner;

    public SegmentTabLayout(Context context) {
        this(context, null);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mIndicatorColor = ContextCompat.getColor(context, R.color.libb_tab_indicator);
        mTextSelectColor = ContextCompat.getColor(context, R.color.libb_segment_text_select);
        // Unselected text uses the outline colour, while selected text uses its own colour on a
        // fill of the outline colour.
        mTextUnselectColor = mIndicatorColor;
        mCorner = dp(4);

        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        GradientDrawable bar = new GradientDrawable();
        bar.setCornerRadius(mCorner);
        // The 1dp stroke in the indicator colour draws the outer border around all segments.
        bar.setStroke((int) dp(1), mIndicatorColor);
        setBackground(bar);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * @param titles        每段的标题
     * @param unselectIcons 未选中图标，可以为 null
     * @param selectIcons   选中图标，可以为 null
     */
    public void setTabData(String[] titles, int[] unselectIcons, int[] selectIcons) {
        // Null titles give zero segments rather than an exception.
        mTitles = titles == null ? new String[0] : titles;
        mUnselectIcons = unselectIcons;
        mSelectIcons = selectIcons;
        mTabsContainer.removeAllViews();
        for (int i = 0; i < mTitles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setText(mTitles[i]);
            tab.setCompoundDrawablePadding((int) dp(4));
            final int position = i;
            tab.setOnClickListener(v -> {
                if (mCurrentTab != position) {
                    setCurrentTab(position);
                    if (mListener != null) {
                        mListener.onTabSelect(position);
                    }
                } else if (mListener != null) {
                    mListener.onTabReselect(position);
                }
            });
            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
        // Falls back to the first segment when the old selection is beyond the new titles.
        if (mCurrentTab >= mTitles.length) {
            mCurrentTab = 0;
        }
        updateTabSelection();
    }

    private void updateTabSelection() {
        int count = mTabsContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            TextView tab = (TextView) mTabsContainer.getChildAt(i);
            boolean isSelect = i == mCurrentTab;
            tab.setTextColor(isSelect ? mTextSelectColor : mTextUnselectColor);
            if (isSelect) {
                // A fresh drawable is made on each refresh because its corner radii depend on the
                // segment's position.
                GradientDrawable bg = new GradientDrawable();
                bg.setColor(mIndicatorColor);
                // 只有两端的段带圆角
                float left = i == 0 ? mCorner : 0;
                float right = i == count - 1 ? mCorner : 0;
                // The radii come in x,y pairs for top-left, top-right, bottom-right and
                // bottom-left. With 3 segments, segment 0 rounds its left corners, segment 2 its
                // right corners and segment 1 none; a single segment rounds all four.
                bg.setCornerRadii(new float[]{left, left, right, right, right, right, left, left});
                tab.setBackground(bg);
            } else {
                tab.setBackground(null);
            }
            int[] icons = isSelect ? mSelectIcons : mUnselectIcons;
            // Falls back to 0 when the array is null or too short, e.g. icons of length 2 with 3
            // titles leaves the third segment without an icon.
            int icon = icons != null && i < icons.length ? icons[i] : 0;
            tab.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
        }
    }

    /**
     * Has no range check and calls no listener.
     */
    public void setCurrentTab(int currentTab) {
        mCurrentTab = currentTab;
        updateTabSelection();
    }

    public TextView getTitleView(int tab) {
        // Returns null for an index outside the built segments.
        return (TextView) mTabsContainer.getChildAt(tab);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }
}
