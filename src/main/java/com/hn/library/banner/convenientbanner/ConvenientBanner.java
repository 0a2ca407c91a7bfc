/*
 * An image carousel built from a ViewPager and a row of indicator dots added in code. setPages
 * copies the data, makes the adapter rebuild its pages through the holder creator, and jumps to
 * the middle of a long virtual page range so a list of two or more items can be swiped both ways;
 * it then rebuilds the dots and restarts auto turning if it was asked for earlier. The turn task
 * and the touch handling share mTurning, while mCanTurn remembers that turning was requested so
 * setPages and a lifted finger can restart it. Virtual positions are always mapped to data indexes
 * with a modulo.
 */
package com.hn.library.banner.convenientbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.hn.library.banner.convenientbanner.holder.CBViewHolderCreator;
import com.hn.library.banner.convenientbanner.holder.Holder;
import com.hn.library.banner.convenientbanner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：页面由 {@link CBViewHolderCreator} 生成，两页以上时可以循环滑动和自动翻页，可带圆点指示器。
 */
public class ConvenientBanner<T> extends RelativeLayout {

    /**
     * 占位图片地址：数据的图片是这个值时表示没有图片（调用方据此不响应点击）
     */
    public static final String NO_IMAGE = "no_image";

    public enum PageIndicatorAlign {
        ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT, CENTER_HORIZONTAL
    }

    /**
     * 循环时 adapter 的页数是数据数的倍数，从中间开始
     */
    private static final int LOOP_MULTIPLE = 300;
    /**
     * Default delay between automatic page turns, in milliseconds.
     */
    private static final long DEFAULT_TURNING_TIME = 3000;

    private final ViewPager mViewPager;
    private final LinearLayout mIndicatorContainer;
    /**
     * One dot per data item, in data order; empty when the dots are not shown.
     */
    private final List<ImageView> mPointViews = new ArrayList<>();
    private final List<T> mDatas = new ArrayList<>();
    private CBViewHolderCreator mHolderCreator;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Two drawable ids: index 0 for unselected dots and 1 for the selected one; kept so setPages
     * can rebuild the dots for new data.
     */
    private int[] mPageIndicatorId;
    private final BannerAdapter mAdapter = new BannerAdapter();

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * True while a turn is scheduled; cleared by stopTurning, by a finger going down and by
     * detaching.
     */
    private boolean mTurning = false;
    /**
     * Set once startTurning has run; setPages and the end of a touch restart turning while it is
     * set.
     */
    private boolean mCanTurn = false;
    private long mTurningTime = DEFAULT_TURNING_TIME;

    private final Runnable mTurnTask = new Runnable() {
        @Override
        public void run() {
            // With one item or none the task does nothing and does not post itself again.
            if (mTurning && canLoop()) {
                int current = mViewPager.getCurrentItem();
                if (current + 1 >= mAdapter.getCount()) {
                    // 到达末尾时无动画跳回中间对应的同一页，再继续翻
                    current = mDatas.size() * (LOOP_MULTIPLE / 2) + current % mDatas.size();
                    mViewPager.setCurrentItem(current, false);
                }
                mViewPager.setCurrentItem(current + 1, true);
                // Re-posted only after a turn, so the chain ends once mTurning is cleared or
                // looping is no longer possible.
                mHandler.postDelayed(this, mTurningTime);
            }
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConvenientBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new ViewPager(context);
        // ViewPager needs an id of its own to save and restore its state.
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the dots in step with both swipes and automatic turns.
                updateIndicator();
            }
        });

        mIndicatorContainer = new LinearLayout(context);
        mIndicatorContainer.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        // Default distance of the dots from the bottom; setPageIndicatorAlign can replace it.
        lp.bottomMargin = dp(6);
        addView(mIndicatorContainer, lp);
    }

    private int dp(float value) {
        // The cast truncates: 3 dp at a density of 2.625 is 7.875 px and becomes 7.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private boolean canLoop() {
        // Looping and auto turning both need at least two items; with one item the pager is not
        // circular.
        return mDatas.size() > 1;
    }

    /**
     * Returns this so calls can be chained. A null list leaves the banner empty, with a page count
     * of 0.
     */
    public ConvenientBanner<T> setPages(CBViewHolderCreator holderCreator, List<T> datas) {
        mHolderCreator = holderCreator;
        mDatas.clear();
        if (datas != null) {
            mDatas.addAll(datas);
        }
        // Because getItemPosition returns POSITION_NONE, this makes the pager drop and rebuild
        // every page with the new data.
        mAdapter.notifyDataSetChanged();
        // 循环时从中间的第一页开始，左右都可以滑
        mViewPager.setCurrentItem(canLoop() ? mDatas.size() * (LOOP_MULTIPLE / 2) : 0, false);
        if (mPageIndicatorId != null) {
            // Builds the dots again so their number matches the new data.
            setPageIndicator(mPageIndicatorId);
        }
        if (mCanTurn) {
            startTurning(mTurningTime);
        }
        return this;
    }

    /**
     * 设置圆点指示器
     *
     * @param pageIndicatorId [未选中, 选中] 的图片
     */
    public ConvenientBanner<T> setPageIndicator(int[] pageIndicatorId) {
        // The ids are stored before the checks below, so dots asked for before any data exist
        // appear on the next setPages.
        mPageIndicatorId = pageIndicatorId;
        mIndicatorContainer.removeAllViews();
        mPointViews.clear();
        // No dots are shown for one item or none, or when fewer than two images are given.
        if (pageIndicatorId == null || pageIndicatorId.length < 2 || mDatas.size() <= 1) {
            return this;
        }
        for (int i = 0; i < mDatas.size(); i++) {
            ImageView point = new ImageView(getContext());
            point.setPadding(dp(3), 0, dp(3), 0);
            mPointViews.add(point);
            mIndicatorContainer.addView(point);
        }
        updateIndicator();
        return this;
    }

    /**
     * 指示器位置
     *
     * @param margin 与底边（以及左右对齐时与侧边）的距离，单位 px
     */
    public ConvenientBanner<T> setPageIndicatorAlign(PageIndicatorAlign align, int margin) {
        // Reuses the container's existing RelativeLayout params and changes them in place.
        LayoutParams lp = (LayoutParams) mIndicatorContainer.getLayoutParams();
        // A value of 0 removes a rule, so only the chosen alignment is left set.
        lp.addRule(ALIGN_PARENT_LEFT, align == PageIndicatorAlign.ALIGN_PARENT_LEFT ? TRUE : 0);
        lp.addRule(ALIGN_PARENT_RIGHT, align == PageIndicatorAlign.ALIGN_PARENT_RIGHT ? TRUE : 0);
        lp.addRule(CENTER_HORIZONTAL, align == PageIndicatorAlign.CENTER_HORIZONTAL ? TRUE : 0);
        lp.leftMargin = align == PageIndicatorAlign.ALIGN_PARENT_LEFT ? margin : 0;
        lp.rightMargin = align == PageIndicatorAlign.ALIGN_PARENT_RIGHT ? margin : 0;
        // The bottom margin is always set, whatever the alignment.
        lp.bottomMargin = margin;
        mIndicatorContainer.setLayoutParams(lp);
        return this;
    }

    public ConvenientBanner<T> setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
        return this;
    }

    private void updateIndicator() {
        if (mPageIndicatorId == null || mPointViews.isEmpty() || mDatas.isEmpty()) {
            return;
        }
        // Maps the virtual position to a data index: at position 603 with 4 items, the fourth dot
        // is the selected one.
        int real = mViewPager.getCurrentItem() % mDatas.size();
        for (int i = 0; i < mPointViews.size(); i++) {
            mPointViews.get(i).setImageResource(i == real ? mPageIndicatorId[1] : mPageIndicatorId[0]);
        }
    }

    /**
     * 开始自动翻页（数据不足两页时不翻）
     */
    public ConvenientBanner<T> startTurning() {
        // Repeats the last delay used, which is 3000 ms unless changed.
        return startTurning(mTurningTime);
    }

    private ConvenientBanner<T> startTurning(long turningTime) {
        // Removing any pending task first keeps only one turn chain alive.
        stopTurning();
        mCanTurn = true;
        mTurningTime = turningTime;
        mTurning = true;
        // The first turn happens one full period after the call, not at once.
        mHandler.postDelayed(mTurnTask, turningTime);
        return this;
    }

    public void stopTurning() {
        mTurning = false;
        mHandler.removeCallbacks(mTurnTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // 手指按住时暂停自动翻页
            if (mTurning) {
                // Only the scheduled turn is dropped; mCanTurn stays set, so the turning resumes
                // when the finger lifts.
                mHandler.removeCallbacks(mTurnTask);
                mTurning = false;
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL
                || action == MotionEvent.ACTION_OUTSIDE) {
            if (mCanTurn && !mTurning) {
                // Restarts with a full period, so the page does not turn right after the finger
                // lifts.
                startTurning(mTurningTime);
            }
        }
        // Always passes the event on, so pager swipes and page clicks still work.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the pending turn so the handler does not keep calling into a detached view.
        mHandler.removeCallbacks(mTurnTask);
        mTurning = false;
    }

    /**
     * Builds a new page view for every position it is asked for, with no reuse, and maps each
     * virtual position to a data index.
     */
    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // With 4 items the count is 1200 when looping and 4 otherwise; with no data it is 0,
            // so instantiateItem is never called and the modulo below never divides by zero.
            return canLoop() ? mDatas.size() * LOOP_MULTIPLE : mDatas.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Makes every page count as changed, so notifyDataSetChanged recreates all pages
            // instead of keeping old views with old data.
            return POSITION_NONE;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // With 4 items, virtual position 603 shows data item 3.
            final int realPosition = position % mDatas.size();
            View itemView = LayoutInflater.from(container.getContext())
                    .inflate(mHolderCreator.getLayoutId(), container, false);
            Holder<T> holder = mHolderCreator.createHolder(itemView);
            holder.updateUI(mDatas.get(realPosition));
            itemView.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    // Reports the data index, not the virtual position, so position 603 reports 3.
                    mOnItemClickListener.onItemClick(realPosition);
                }
            });
            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
