/*
 * Moves a header, one content child and an optional footer together by a shared vertical offset
 * kept in PtrIndicator. Touch handling in dispatchTouchEvent and the ScrollChecker animation both
 * change that offset through updatePos. Dragging down while the content is at its top pulls the
 * header out (positive offset), and dragging up at the bottom pulls the footer out (negative
 * offset). Releasing past the threshold sets LOADING and calls the PtrHandler. Status then runs
 * INIT, PREPARE, LOADING, COMPLETE and back to INIT, and the client must call refreshComplete to
 * close the view and let the cycle reset.
 */
package com.hn.library.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;
import android.widget.TextView;

import com.hn.library.R;
import com.hn.library.refresh.indicator.PtrIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉刷新 / 上拉加载容器：持有一个内容子view，头部在内容上方，拉出超过刷新距离松手后开始刷新，
 * 调用 {@link #refreshComplete()} 后收回。
 * <p>
 * 头部由子类（{@link PtrClassicFrameLayout}）通过 {@link #setHeaderView} 设置；
 * 上拉加载（{@link Mode#LOAD_MORE} / {@link Mode#BOTH}，处理器为 {@link PtrDefaultHandler2}）时底部显示一行提示文字。
 */
public class PtrFrameLayout extends ViewGroup {

    /**
     * NONE disables both gestures, REFRESH allows only the header pull, LOAD_MORE allows only the
     * footer pull, and BOTH allows either one.
     */
    public enum Mode {
        NONE, REFRESH, LOAD_MORE, BOTH
    }

    /**
     * Only a release made in PREPARE can start loading. LOADING blocks new drags, and COMPLETE
     * waits for the offset to reach 0 before tryToReset returns to INIT.
     */
    public static final byte PTR_STATUS_INIT = 1;
    public static final byte PTR_STATUS_PREPARE = 2;
    public static final byte PTR_STATUS_LOADING = 3;
    public static final byte PTR_STATUS_COMPLETE = 4;

    private static final int DURATION_TO_CLOSE = 200;
    private static final int DURATION_TO_CLOSE_HEADER = 400;
    /**
     * With a measured 50px header the refresh threshold is 60px. Until the header has a height,
     * the 60dp default is used instead.
     */
    private static final float RATIO_OF_HEADER_TO_REFRESH = 1.2f;
    /**
     * 收回动画每帧的间隔（毫秒）
     */
    private static final long FRAME_DELAY = 16;

    private byte mStatus = PTR_STATUS_INIT;
    private Mode mMode = Mode.REFRESH;

    private View mHeaderView;
    private TextView mFooterView;
    protected View mContent;
    /**
     * Both heights are recomputed on every onMeasure and include margins. The header height is
     * where the header parks while loading. The footer height is both the load-more trigger
     * distance and the footer's parked offset.
     */
    private int mHeaderHeight;
    private int mFooterHeight;

    private PtrHandler mPtrHandler;
    private final List<PtrUIHandler> mUIHandlers = new ArrayList<>();
    private final PtrIndicator mPtrIndicator = new PtrIndicator();

    private boolean mDisableWhenHorizontalMove = false;
    /**
     * Set once per gesture when horizontal movement wins. From then on, moves go to the children
     * until the next ACTION_DOWN.
     */
    private boolean mPreventForHorizontal = false;
    private boolean mIsDragging = false;
    /**
     * True once the children have received a synthetic ACTION_CANCEL for this gesture. It is
     * cleared on ACTION_DOWN and after a synthetic ACTION_DOWN hands the touch back.
     */
    private boolean mHasSendCancelEvent = false;
    /**
     * 当前这次拖动 / 加载是底部的上拉加载
     */
    private boolean mLoadingMore = false;
    private boolean mPullToRefresh = false;
    /**
     * When true, the header stays open at its own height during loading; otherwise it closes as
     * loading starts.
     */
    private boolean mKeepHeaderWhenRefresh = true;
    /**
     * Copy of the latest move event. It is recycled before each replacement and supplies the
     * coordinates and times for the synthetic cancel and down events.
     */
    private MotionEvent mLastMoveEvent;

    private final int mTouchSlop;
    private final int mDefaultOffsetToRefresh;
    private final ScrollChecker mScrollChecker;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // A 60dp fallback threshold, used while the header height is still 0.
        mDefaultOffsetToRefresh = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                context.getResources().getDisplayMetrics());
        mScrollChecker = new ScrollChecker(context);
    }

    // ------------------------------------------------------------------ 设置

    public void setPtrHandler(PtrHandler ptrHandler) {
        mPtrHandler = ptrHandler;
    }

    public PtrHandler getPtrHandler() {
        return mPtrHandler;
    }

    public void setMode(Mode mode) {
        mMode = mode == null ? Mode.NONE : mode;
        // The footer is created here rather than on the first upward drag, so it already exists
        // when the view is measured.
        if (allowLoadMore()) {
            ensureFooter();
        }
    }

    public Mode getMode() {
        return mMode;
    }

    /**
     * 横向滑动（如外层 ViewPager 翻页）时不触发下拉
     */
    public void disableWhenHorizontalMove(boolean disable) {
        mDisableWhenHorizontalMove = disable;
    }

    public void addPtrUIHandler(PtrUIHandler handler) {
        // Null and duplicate handlers are ignored, so each handler is called once per event, in
        // the order it was registered.
        if (handler != null && !mUIHandlers.contains(handler)) {
            mUIHandlers.add(handler);
        }
    }

    public void setHeaderView(View header) {
        // The previous header is removed first; otherwise it would stay a child, and
        // resolveContent could take it as the content.
        if (mHeaderView != null && header != null && mHeaderView != header) {
            removeView(mHeaderView);
        }
        ViewGroup.LayoutParams lp = header.getLayoutParams();
        // Measure and layout cast these params to MarginLayoutParams. A header without params gets
        // full width and wrap-content height.
        if (lp == null) {
            lp = new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            header.setLayoutParams(lp);
        }
        mHeaderView = header;
        addView(header, 0);
    }

    /**
     * 拉出多少距离后松手开始刷新
     */
    public int getOffsetToRefresh() {
        if (mHeaderHeight <= 0) {
            return mDefaultOffsetToRefresh;
        }
        return (int) (mHeaderHeight * RATIO_OF_HEADER_TO_REFRESH);
    }

    /**
     * true 表示拉到刷新距离立即刷新，false（默认）表示松手后才刷新
     */
    public boolean isPullToRefresh() {
        return mPullToRefresh;
    }

    private boolean allowRefresh() {
        // Refresh also requires a handler because onRelease calls onRefreshBegin on it. Load more
        // checks the handler's type separately, both when the drag starts and on release.
        return mPtrHandler != null && (mMode == Mode.REFRESH || mMode == Mode.BOTH);
    }

    private boolean allowLoadMore() {
        return (mMode == Mode.LOAD_MORE || mMode == Mode.BOTH);
    }

    private void ensureFooter() {
        // The footer is built once and reused; it is added after the existing children.
        if (mFooterView != null) {
            return;
        }
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14,
                getResources().getDisplayMetrics());
        mFooterView = new TextView(getContext());
        mFooterView.setGravity(Gravity.CENTER);
        mFooterView.setPadding(0, padding, 0, padding);
        mFooterView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mFooterView.setTextColor(0xFF999999);
        mFooterView.setText(R.string.libb_ptr_pull_up_to_load);
        addView(mFooterView, new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    // ------------------------------------------------------------------ 布局

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        resolveContent();
    }

    private void resolveContent() {
        // The cached content is kept while it is still a child. Otherwise the first child that is
        // neither the header nor the footer becomes the content, so only one content view is
        // handled.
        if (mContent != null && mContent.getParent() == this) {
            return;
        }
        mContent = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeaderView && child != mFooterView) {
                mContent = child;
                break;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        resolveContent();
        if (mHeaderView != null) {
            measureChildWithMargins(mHeaderView, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) mHeaderView.getLayoutParams();
            mHeaderHeight = mHeaderView.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        if (mFooterView != null) {
            measureChildWithMargins(mFooterView, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) mFooterView.getLayoutParams();
            mFooterHeight = mFooterView.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        // The content's spec subtracts both padding and margins, so it fills the space left inside
        // them.
        if (mContent != null) {
            MarginLayoutParams lp = (MarginLayoutParams) mContent.getLayoutParams();
            int widthSpec = getChildMeasureSpec(widthMeasureSpec,
                    getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin, lp.width);
            int heightSpec = getChildMeasureSpec(heightMeasureSpec,
                    getPaddingTop() + getPaddingBottom() + lp.topMargin + lp.bottomMargin, lp.height);
            mContent.measure(widthSpec, heightSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Every child is placed relative to the current offset. A layout pass during a drag
        // therefore matches the incremental offsetTopAndBottom calls made in updatePos.
        int offset = mPtrIndicator.getCurrentPosY();
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        if (mHeaderView != null) {
            MarginLayoutParams lp = (MarginLayoutParams) mHeaderView.getLayoutParams();
            int left = paddingLeft + lp.leftMargin;
            // The header ends where the content begins. At offset 0 it lies fully above the
            // visible area, and at offset mHeaderHeight it is fully shown.
            int top = paddingTop + lp.topMargin + offset - mHeaderHeight;
            mHeaderView.layout(left, top, left + mHeaderView.getMeasuredWidth(), top + mHeaderView.getMeasuredHeight());
        }
        if (mContent != null) {
            MarginLayoutParams lp = (MarginLayoutParams) mContent.getLayoutParams();
            int left = paddingLeft + lp.leftMargin;
            int top = paddingTop + lp.topMargin + offset;
            mContent.layout(left, top, left + mContent.getMeasuredWidth(), top + mContent.getMeasuredHeight());
        }
        if (mFooterView != null) {
            MarginLayoutParams lp = (MarginLayoutParams) mFooterView.getLayoutParams();
            int left = paddingLeft + lp.leftMargin;
            // The footer starts just below the bottom padding edge, so an offset of minus
            // mFooterHeight brings it fully into view.
            int top = getMeasuredHeight() - getPaddingBottom() + lp.topMargin + offset;
            mFooterView.layout(left, top, left + mFooterView.getMeasuredWidth(), top + mFooterView.getMeasuredHeight());
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Children added without params fill the container.
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops any pending animation frame, so the Runnable no longer posts to a detached view.
        mScrollChecker.abort();
    }

    // ------------------------------------------------------------------ 触摸

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // In Mode NONE, touches are still handled while the offset is not 0, so a view left open
        // can still be dragged closed.
        if (!isEnabled() || mContent == null
                || (mMode == Mode.NONE && mPtrIndicator.isInStartPosition())) {
            return super.dispatchTouchEvent(e);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mHasSendCancelEvent = false;
                mPreventForHorizontal = false;
                mPtrIndicator.onPressDown(e.getX(), e.getY());
                mScrollChecker.abort();
                // 头部 / 底部正在收回时按下，接着拖动它
                mIsDragging = !mPtrIndicator.isInStartPosition() && mStatus != PTR_STATUS_LOADING;
                super.dispatchTouchEvent(e);
                // The down event also reaches the children. Returning true keeps the rest of the
                // gesture coming here even when no child consumed it.
                return true;

            case MotionEvent.ACTION_MOVE:
                saveLastMove(e);
                mPtrIndicator.onMove(e.getX(), e.getY());
                // Each move's finger delta is divided by the resistance, so a 34px move shifts the
                // views by 20px.
                float offsetY = mPtrIndicator.getOffsetY();
                if (mDisableWhenHorizontalMove && !mPreventForHorizontal && !mIsDragging) {
                    float dx = mPtrIndicator.getTotalDx();
                    // Horizontal movement wins only when the total sideways travel exceeds both
                    // the touch slop and the total vertical travel.
                    if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(mPtrIndicator.getTotalDy())) {
                        mPreventForHorizontal = true;
                    }
                }
                if (mPreventForHorizontal || mStatus == PTR_STATUS_LOADING) {
                    return super.dispatchTouchEvent(e);
                }
                if (!mIsDragging) {
                    // A drag starts only once the total vertical travel reaches the slop. The sign
                    // of this event's delta then chooses between the header and the footer.
                    if (Math.abs(mPtrIndicator.getTotalDy()) < mTouchSlop) {
                        return super.dispatchTouchEvent(e);
                    }
                    if (offsetY > 0 && allowRefresh()
                            && mPtrHandler.checkCanDoRefresh(this, mContent, mHeaderView)) {
                        mLoadingMore = false;
                        mIsDragging = true;
                    } else if (offsetY < 0 && allowLoadMore() && mPtrHandler instanceof PtrDefaultHandler2
                            && ((PtrDefaultHandler2) mPtrHandler).checkCanDoLoadMore(this, mContent, mFooterView)) {
                        ensureFooter();
                        mLoadingMore = true;
                        mIsDragging = true;
                    } else {
                        return super.dispatchTouchEvent(e);
                    }
                }
                // Once a drag has started, every delta moves the views, including moves back
                // toward 0.
                movePos(offsetY);
                return true;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mPtrIndicator.onRelease();
                if (mIsDragging) {
                    mIsDragging = false;
                    if (!mPtrIndicator.isInStartPosition()) {
                        // onRelease decides whether to start loading or to animate back to 0.
                        onRelease();
                    }
                    if (mHasSendCancelEvent) {
                        // The children already received ACTION_CANCEL, so the up event is not
                        // passed on to them.
                        return true;
                    }
                } else if (mStatus == PTR_STATUS_COMPLETE && !mPtrIndicator.isInStartPosition()) {
                    // 刷新在按住期间完成，松手后收回
                    mScrollChecker.tryToScrollTo(0, mLoadingMore ? DURATION_TO_CLOSE : DURATION_TO_CLOSE_HEADER);
                }
                return super.dispatchTouchEvent(e);

            default:
                return super.dispatchTouchEvent(e);
        }
    }

    private void saveLastMove(MotionEvent e) {
        if (mLastMoveEvent != null) {
            mLastMoveEvent.recycle();
        }
        mLastMoveEvent = MotionEvent.obtain(e);
    }

    private void movePos(float deltaY) {
        // Fractional deltas are cut toward zero, so a move under 1px after resistance does not
        // shift the views.
        int to = mPtrIndicator.getCurrentPosY() + (int) deltaY;
        // 头部只能向下拉出，底部只能向上拉出，都不越过起点
        if (mLoadingMore) {
            // The header can only be pulled down and the footer only pulled up; neither can pass
            // the start position.
            to = Math.min(to, 0);
        } else {
            to = Math.max(to, 0);
        }
        updatePos(to);
    }

    private void updatePos(int to) {
        int current = mPtrIndicator.getCurrentPosY();
        if (to == current) {
            return;
        }
        boolean underTouch = mPtrIndicator.isUnderTouch();
        if (underTouch && mIsDragging && !mHasSendCancelEvent) {
            // 开始拖动后，子view不再收到这次触摸
            sendCancelEvent();
        }
        mPtrIndicator.setCurrentPos(to);
        // Leaving 0 while in INIT is the only way into PREPARE. UI handlers hear about it only for
        // header pulls.
        if (current == 0 && mStatus == PTR_STATUS_INIT) {
            mStatus = PTR_STATUS_PREPARE;
            if (!mLoadingMore) {
                for (PtrUIHandler handler : mUIHandlers) {
                    handler.onUIRefreshPrepare(this);
                }
            }
        }
        // Children are shifted by the difference instead of being laid out again.
        int change = to - current;
        if (mHeaderView != null) {
            mHeaderView.offsetTopAndBottom(change);
        }
        if (mContent != null) {
            mContent.offsetTopAndBottom(change);
        }
        if (mFooterView != null) {
            mFooterView.offsetTopAndBottom(change);
        }
        invalidate();

        // Footer pulls update the footer text, while header pulls notify the UI handlers with the
        // live status.
        if (mLoadingMore) {
            updateFooterText();
        } else {
            for (PtrUIHandler handler : mUIHandlers) {
                handler.onUIPositionChange(this, underTouch, mStatus, mPtrIndicator);
            }
        }

        // Reaching 0 lets tryToReset move a COMPLETE or PREPARE status back to INIT.
        if (to == 0) {
            tryToReset();
            if (underTouch && mIsDragging) {
                // 推回起点后把触摸还给子view，让它继续滚动
                mIsDragging = false;
                sendDownEvent();
            }
        }
    }

    private void updateFooterText() {
        if (mFooterView == null) {
            return;
        }
        if (mStatus == PTR_STATUS_LOADING) {
            mFooterView.setText(R.string.libb_ptr_loading_more);
        } else if (-mPtrIndicator.getCurrentPosY() >= mFooterHeight) {
            mFooterView.setText(R.string.libb_ptr_release_to_load);
        } else {
            mFooterView.setText(R.string.libb_ptr_pull_up_to_load);
        }
    }

    private void onRelease() {
        int pos = mPtrIndicator.getCurrentPosY();
        if (!mLoadingMore) {
            // Refresh starts only from PREPARE and only past the threshold. With a 50px header, a
            // release at 59px animates back to 0, while a release at 60px starts loading.
            if (mStatus == PTR_STATUS_PREPARE && pos >= getOffsetToRefresh() && allowRefresh()) {
                mStatus = PTR_STATUS_LOADING;
                for (PtrUIHandler handler : mUIHandlers) {
                    handler.onUIRefreshBegin(this);
                }
                mScrollChecker.tryToScrollTo(mKeepHeaderWhenRefresh ? mHeaderHeight : 0, DURATION_TO_CLOSE);
                // The opening animation starts before onRefreshBegin, so a refreshComplete called
                // inside it replaces that animation with the closing one.
                mPtrHandler.onRefreshBegin(this);
            } else {
                mScrollChecker.tryToScrollTo(0, DURATION_TO_CLOSE);
            }
        } else {
            // Load more also needs a measured footer height above 0 and a PtrDefaultHandler2.
            if (mStatus == PTR_STATUS_PREPARE && -pos >= mFooterHeight && mFooterHeight > 0
                    && mPtrHandler instanceof PtrDefaultHandler2) {
                mStatus = PTR_STATUS_LOADING;
                updateFooterText();
                // The footer parks fully visible while loading.
                mScrollChecker.tryToScrollTo(-mFooterHeight, DURATION_TO_CLOSE);
                ((PtrDefaultHandler2) mPtrHandler).onLoadMoreBegin(this);
            } else {
                mScrollChecker.tryToScrollTo(0, DURATION_TO_CLOSE);
            }
        }
    }

    /**
     * 刷新（或加载）完成，收回头部 / 底部。没有正在进行的刷新时只确保回到起点。
     */
    public void refreshComplete() {
        // Outside LOADING, this only closes a leftover offset, and never while a drag is in
        // progress.
        if (mStatus != PTR_STATUS_LOADING) {
            if (!mIsDragging && !mPtrIndicator.isInStartPosition()) {
                mScrollChecker.tryToScrollTo(0, DURATION_TO_CLOSE);
            }
            return;
        }
        mStatus = PTR_STATUS_COMPLETE;
        if (!mLoadingMore) {
            for (PtrUIHandler handler : mUIHandlers) {
                handler.onUIRefreshComplete(this, true);
            }
        }
        if (mPtrIndicator.isInStartPosition()) {
            tryToReset();
        } else if (!mPtrIndicator.isUnderTouch()) {
            mScrollChecker.tryToScrollTo(0, mLoadingMore ? DURATION_TO_CLOSE : DURATION_TO_CLOSE_HEADER);
        }
    }

    private void tryToReset() {
        // A LOADING status is never reset here. A refresh that closed to 0 with the header not
        // kept stays LOADING until refreshComplete moves it to COMPLETE and calls this again.
        if ((mStatus == PTR_STATUS_COMPLETE || mStatus == PTR_STATUS_PREPARE)
                && mPtrIndicator.isInStartPosition()) {
            if (!mLoadingMore) {
                for (PtrUIHandler handler : mUIHandlers) {
                    handler.onUIReset(this);
                }
            } else if (mFooterView != null) {
                mFooterView.setText(R.string.libb_ptr_pull_up_to_load);
            }
            mStatus = PTR_STATUS_INIT;
            // Clearing the direction lets the next gesture choose header or footer afresh.
            mLoadingMore = false;
        }
    }

    private void sendCancelEvent() {
        if (mLastMoveEvent == null) {
            return;
        }
        mHasSendCancelEvent = true;
        MotionEvent last = mLastMoveEvent;
        // The cancel is built from the last move's coordinates and times, so it ends the gesture
        // the children have been tracking.
        MotionEvent e = MotionEvent.obtain(last.getDownTime(),
                last.getEventTime() + ViewConfiguration.getLongPressTimeout(),
                MotionEvent.ACTION_CANCEL, last.getX(), last.getY(), last.getMetaState());
        // super.dispatchTouchEvent delivers the event straight to the children and skips this
        // class's own handling.
        super.dispatchTouchEvent(e);
        e.recycle();
    }

    private void sendDownEvent() {
        if (mLastMoveEvent == null) {
            return;
        }
        MotionEvent last = mLastMoveEvent;
        // The synthetic down starts a new gesture for the children at the current finger position,
        // so the following moves scroll the content again.
        MotionEvent e = MotionEvent.obtain(last.getDownTime(), last.getEventTime(),
                MotionEvent.ACTION_DOWN, last.getX(), last.getY(), last.getMetaState());
        super.dispatchTouchEvent(e);
        e.recycle();
        mHasSendCancelEvent = false;
    }

    /**
     * 用 Scroller 把位置平滑移动到目标位置
     */
    private class ScrollChecker implements Runnable {
        private final Scroller mScroller;
        private int mLastFlingY;
        private boolean mIsRunning = false;

        ScrollChecker(Context context) {
            mScroller = new Scroller(context);
        }

        /**
         * The target is absolute. The scroller runs from 0 to the distance, and run applies only
         * the change since the last frame. Going from 120 to 0, the scroller runs 0 to -120, and
         * frames at -40 and -90 move the views by -40 and then -50.
         */
        void tryToScrollTo(int to, int duration) {
            int current = mPtrIndicator.getCurrentPosY();
            abort();
            if (current == to) {
                // When already at 0 nothing animates, so the reset that updatePos would have done
                // must happen here.
                if (to == 0) {
                    tryToReset();
                }
                return;
            }
            mLastFlingY = 0;
            mScroller.startScroll(0, 0, 0, to - current, duration);
            mIsRunning = true;
            postDelayed(this, FRAME_DELAY);
        }

        @Override
        public void run() {
            // The last value is still applied on the final frame, so the views land exactly on the
            // target.
            boolean finish = !mScroller.computeScrollOffset() || mScroller.isFinished();
            int curY = mScroller.getCurrY();
            int delta = curY - mLastFlingY;
            mLastFlingY = curY;
            if (delta != 0) {
                updatePos(mPtrIndicator.getCurrentPosY() + delta);
            }
            if (finish) {
                mIsRunning = false;
            } else {
                postDelayed(this, FRAME_DELAY);
            }
        }

        void abort() {
            if (mIsRunning) {
                if (!mScroller.isFinished()) {
                    mScroller.forceFinished(true);
                }
                removeCallbacks(this);
                mIsRunning = false;
            }
        }
    }
}
