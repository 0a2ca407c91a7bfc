/*
 * A carousel that builds each page through an MZViewHolder, loops through a large virtual page
 * range when it has two or more items, and shows a row of dots at the bottom center. setPages
 * fills the data, rebuilds the pages and dots and jumps to the middle of the range; start and
 * pause control automatic turns; a touch only postpones the next turn. Virtual positions map to
 * data indexes with a modulo, which the dots and click callbacks use.
 */
package com.hn.library.banner.mzbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.hn.library.R;
import com.hn.library.banner.mzbanner.holder.MZHolderCreator;
import com.hn.library.banner.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：页面由 {@link MZHolderCreator} 创建的 {@link MZViewHolder} 生成，两页以上时循环、自动翻页，
 * 底部居中显示圆点指示器。
 */
public class MZBannerView<T> extends RelativeLayout {

    /**
     * The adapter reports data size times this when looping, and pages start at the middle, size
     * times 150.
     */
    private static final int LOOP_MULTIPLE = 300;
    /**
     * Delay between automatic turns, and also the wait before the first turn and after a touch
     * ends, in milliseconds.
     */
    private static final long DELAYED_TIME = 3000;

    private final ViewPager mViewPager;
    private final LinearLayout mIndicatorContainer;
    private final List<ImageView> mIndicators = new ArrayList<>();
    private final List<T> mDatas = new ArrayList<>();
    private MZHolderCreator mHolderCreator;
    private BannerPageClickListener mBannerPageClickListener;
    /**
     * Index 0 is the unselected dot image and index 1 the selected one; setIndicatorRes replaces
     * the pair.
     */
    private int[] mIndicatorRes = new int[]{R.drawable.libb_indicator_normal, R.drawable.libb_indicator_selected};
    /**
     * Kept so initIndicator can apply the choice to dots built later.
     */
    private boolean mIndicatorVisible = true;
    private final BannerAdapter mAdapter = new BannerAdapter();

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Cleared only by pause; a touch and detaching just drop the pending post.
     */
    private boolean mIsAutoPlay = false;

    private final Runnable mLoopRunnable = new Runnable() {
        @Override
        public void run() {
            // With one item or none the task stops without posting itself again.
            if (mIsAutoPlay && canLoop()) {
                int next = mViewPager.getCurrentItem() + 1;
                if (next >= mAdapter.getCount()) {
                    // With 3 items the count is 900; at 899 this gives 3*150 + 899 % 3 = 452, the
                    // same third item, and the animated step goes to 453, the first item.
                    int middle = mDatas.size() * (LOOP_MULTIPLE / 2) + mViewPager.getCurrentItem() % mDatas.size();
                    mViewPager.setCurrentItem(middle, false);
                    next = middle + 1;
                }
                mViewPager.setCurrentItem(next, true);
                mHandler.postDelayed(this, DELAYED_TIME);
            }
        }
    };

    public MZBannerView(Context context) {
        this(context, null);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MZBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new ViewPager(context);
        // ViewPager needs an id of its own to save and restore its state.
        mViewPager.setId(View.generateViewId());
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator();
            }
        });
        addView(mViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mIndicatorContainer = new LinearLayout(context);
        mIndicatorContainer.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        lp.bottomMargin = dp(6);
        addView(mIndicatorContainer, lp);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private boolean canLoop() {
        return mDatas.size() > 1;
    }

    /**
     * 设置数据和页面创建器
     */
    public void setPages(List<T> datas, MZHolderCreator mzHolderCreator) {
        mHolderCreator = mzHolderCreator;
        mDatas.clear();
        if (datas != null) {
            mDatas.addAll(datas);
        }
        // getItemPosition returns POSITION_NONE, so every page is rebuilt with the new data.
        mAdapter.notifyDataSetChanged();
        // With 3 items this starts at 450, where 450 % 3 = 0 shows the first item.
        mViewPager.setCurrentItem(canLoop() ? mDatas.size() * (LOOP_MULTIPLE / 2) : 0, false);
        // Auto play is not started here; start must be called after the data is set, since with
        // fewer than two items start does nothing.
        initIndicator();
    }

    public void setIndicatorVisible(boolean visible) {
        mIndicatorVisible = visible;
        // Dots for one item or none stay hidden whatever this is set to, because initIndicator
        // hides the row then.
        mIndicatorContainer.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * @param unSelectRes 未选中圆点
     * @param selectRes   选中圆点
     */
    public void setIndicatorRes(int unSelectRes, int selectRes) {
        mIndicatorRes = new int[]{unSelectRes, selectRes};
        // Applies the new images to any dots that already exist.
        updateIndicator();
    }

    public void setBannerPageClickListener(BannerPageClickListener bannerPageClickListener) {
        mBannerPageClickListener = bannerPageClickListener;
    }

    /**
     * 开始自动轮播
     */
    public void start() {
        // Cancels any scheduled turn first so repeated calls keep a single chain.
        pause();
        if (!canLoop()) {
            return;
        }
        mIsAutoPlay = true;
        // The first turn comes one full period after the call.
        mHandler.postDelayed(mLoopRunnable, DELAYED_TIME);
    }

    /**
     * 停止自动轮播
     */
    public void pause() {
        mIsAutoPlay = false;
        mHandler.removeCallbacks(mLoopRunnable);
    }

    private void initIndicator() {
        mIndicatorContainer.removeAllViews();
        mIndicators.clear();
        // One item or none gets no dots and the row is hidden.
        if (mDatas.size() <= 1) {
            mIndicatorContainer.setVisibility(GONE);
            return;
        }
        mIndicatorContainer.setVisibility(mIndicatorVisible ? VISIBLE : GONE);
        for (int i = 0; i < mDatas.size(); i++) {
            ImageView point = new ImageView(getContext());
            point.setPadding(dp(3), 0, dp(3), 0);
            mIndicators.add(point);
            mIndicatorContainer.addView(point);
        }
        updateIndicator();
    }

    private void updateIndicator() {
        if (mIndicators.isEmpty() || mDatas.isEmpty()) {
            return;
        }
        // Maps the virtual position to a data index: at 452 with 3 items, the third dot is
        // selected.
        int real = mViewPager.getCurrentItem() % mDatas.size();
        for (int i = 0; i < mIndicators.size(); i++) {
            mIndicators.get(i).setImageResource(i == real ? mIndicatorRes[1] : mIndicatorRes[0]);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // 手指按住时暂停，松开后继续
            if (mIsAutoPlay) {
                // Only the pending post is removed; mIsAutoPlay stays true so the lift below can
                // reschedule.
                mHandler.removeCallbacks(mLoopRunnable);
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (mIsAutoPlay) {
                mHandler.removeCallbacks(mLoopRunnable);
                // Removing before posting keeps a single scheduled turn and gives a full period
                // after the finger lifts.
                mHandler.postDelayed(mLoopRunnable, DELAYED_TIME);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mHandler.removeCallbacks(mLoopRunnable);
    }

    public interface BannerPageClickListener {
        void onPageClick(View view, int position);
    }

    /**
     * Creates a fresh holder and view for every position it is asked for and maps each virtual
     * position to a data index.
     */
    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // With 3 items this is 900 when looping; with no data it is 0, so instantiateItem is
            // never called and the modulo never divides by zero.
            return canLoop() ? mDatas.size() * LOOP_MULTIPLE : mDatas.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Every page counts as changed, so notifyDataSetChanged recreates them with the
            // current data.
            return POSITION_NONE;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // With 3 items, virtual position 452 shows data item 2.
            final int realPosition = position % mDatas.size();
            MZViewHolder<T> holder = mHolderCreator.createViewHolder();
            final View view = holder.createView(container.getContext());
            // The holder is bound with the data index, the same one later given to the click
            // listener.
            holder.onBind(container.getContext(), realPosition, mDatas.get(realPosition));
            view.setOnClickListener(v -> {
                if (mBannerPageClickListener != null) {
                    mBannerPageClickListener.onPageClick(v, realPosition);
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
