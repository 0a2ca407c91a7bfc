/*
 * Wraps page content in a FrameLayout and, for any status other than Success, hides every other
 * child and shows one state view on top, which is inflated on first use. When Success returns,
 * each child gets back the visibility it had before it was hidden. setStatus drives everything: it
 * inflates the state view if needed, saves or restores content visibility through mHiddenContent,
 * then fills in the image, text and progress bar for the chosen status. The text and image setters
 * re-run setStatus when their state is already showing, so a change appears at once. Clicks on the
 * state view reach the reload listener only in Empty, Error and No_Network.
 */
package com.hn.library.loadstate;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hn.library.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 加载状态布局：包住页面内容，按状态显示内容、加载中、空数据、加载失败或无网络。
 * <p>
 * 状态值（调用方直接传数字）：0 成功（显示内容），1 空数据，2 加载失败，3 无网络，4 加载中。
 * 空数据、失败和无网络时点击状态页会回调 {@link #setOnReloadListener} 设置的监听。
 */
public class HnLoadingLayout extends FrameLayout {

    /**
     * The status values are plain ints compared with ==; any other value falls into the Empty
     * branch of setStatus.
     */
    public static final int Success = 0;
    public static final int Empty = 1;
    public static final int Error = 2;
    public static final int No_Network = 3;
    public static final int Loading = 4;

    /**
     * Starts as Success with no state view inflated, so the content stays as laid out until
     * setStatus is first called.
     */
    private int mStatus = Success;

    private View mStateView;
    private ImageView mIvState;
    private TextView mTvState;
    private ProgressBar mPbLoading;

    /**
     * Shared by two branches: Empty shows it as it is, and No_Network shows it unless it is empty.
     * Set from a string resource in the constructor.
     */
    private CharSequence mEmptyText;
    /**
     * Zero hides the image in the Empty state instead of showing one.
     */
    private int mEmptyImage = R.drawable.libb_ic_state_empty;
    private OnClickListener mReloadListener;

    /**
     * 内容子view在被隐藏前的可见性，恢复成功状态时还原。
     */
    private final Map<View, Integer> mHiddenContent = new HashMap<>();

    public HnLoadingLayout(Context context) {
        this(context, null);
    }

    public HnLoadingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HnLoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mEmptyText = context.getString(R.string.libb_loading_empty);
    }

    /**
     * Inflates only once, because later calls return at the first check. Inflating with
     * attachToRoot false and then calling addView keeps the layout params built from this
     * FrameLayout, and the view stays hidden until a non-Success status.
     */
    private void ensureStateView() {
        if (mStateView != null) {
            return;
        }
        mStateView = LayoutInflater.from(getContext()).inflate(R.layout.libb_layout_loading_state, this, false);
        mIvState = mStateView.findViewById(R.id.libb_state_image);
        mTvState = mStateView.findViewById(R.id.libb_state_text);
        mPbLoading = mStateView.findViewById(R.id.libb_state_progress);
        mStateView.setOnClickListener(v -> {
            // 只有空数据、失败、无网络时可以点击重新加载，加载中和成功时不响应
            if (mReloadListener != null && (mStatus == Empty || mStatus == Error || mStatus == No_Network)) {
                mReloadListener.onClick(v);
            }
        });
        mStateView.setVisibility(GONE);
        // Added after the content children; showContent skips it by identity, so it never enters
        // mHiddenContent.
        addView(mStateView);
    }

    public int getStatus() {
        return mStatus;
    }

    public void setStatus(int status) {
        // mStatus is stored first so the click handler and refreshTextIfShowing see the new status
        // even before the views are updated.
        mStatus = status;
        ensureStateView();
        if (status == Success) {
            mStateView.setVisibility(GONE);
            showContent(true);
            return;
        }
        // Content is hidden before the state view is shown. bringToFront keeps the state view
        // above children added after it was inflated.
        showContent(false);
        mStateView.setVisibility(VISIBLE);
        mStateView.bringToFront();
        switch (status) {
            case Loading:
                mPbLoading.setVisibility(VISIBLE);
                mIvState.setVisibility(GONE);
                mTvState.setVisibility(VISIBLE);
                mTvState.setText(R.string.libb_loading_loading);
                break;
            case Error:
                mPbLoading.setVisibility(GONE);
                mIvState.setVisibility(VISIBLE);
                mIvState.setImageResource(R.drawable.libb_ic_state_error);
                mTvState.setVisibility(VISIBLE);
                mTvState.setText(R.string.libb_loading_error);
                break;
            case No_Network:
                // 无网络时显示调用方设置的提示（BaseActivity.setNetwork 会先设置为网络提示）
                mPbLoading.setVisibility(GONE);
                mIvState.setVisibility(VISIBLE);
                mIvState.setImageResource(R.drawable.libb_ic_state_error);
                mTvState.setVisibility(VISIBLE);
                // Because the constructor fills mEmptyText from a resource, the no-network string
                // appears only after a caller has set the empty text to an empty or null value.
                mTvState.setText(TextUtils.isEmpty(mEmptyText)
                        ? getContext().getString(R.string.libb_loading_no_network) : mEmptyText);
                break;
            case Empty:
            default:
                mPbLoading.setVisibility(GONE);
                if (mEmptyImage != 0) {
                    mIvState.setVisibility(VISIBLE);
                    mIvState.setImageResource(mEmptyImage);
                } else {
                    mIvState.setVisibility(GONE);
                }
                // Unlike No_Network, an empty text here has no fallback: the text view is simply
                // hidden.
                mTvState.setText(mEmptyText);
                mTvState.setVisibility(TextUtils.isEmpty(mEmptyText) ? GONE : VISIBLE);
                break;
        }
    }

    /**
     * 与 BaseActivity.setLoadViewState 相同：状态和当前不同才设置。
     */
    public void setLoadViewState(int state, HnLoadingLayout loadingLayout) {
        // Acts on the layout passed in, which need not be this instance; a null layout does
        // nothing.
        if (loadingLayout == null) {
            return;
        }
        // Skipping an equal status avoids rebinding the state view; for example, calling with
        // Loading twice binds it once.
        if (state != loadingLayout.getStatus()) {
            loadingLayout.setStatus(state);
        }
    }

    /**
     * Hiding saves a child's visibility only if none is saved yet, so repeated non-Success
     * statuses never overwrite it with GONE. Showing restores and removes each entry, and leaves
     * children that were never hidden untouched. Example: an INVISIBLE child gets Loading
     * (INVISIBLE saved, set to GONE), then Error (entry kept), then Success (set back to
     * INVISIBLE).
     */
    private void showContent(boolean show) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == mStateView) {
                continue;
            }
            if (show) {
                Integer old = mHiddenContent.remove(child);
                if (old != null) {
                    child.setVisibility(old);
                }
            } else if (!mHiddenContent.containsKey(child)) {
                mHiddenContent.put(child, child.getVisibility());
                child.setVisibility(GONE);
            }
        }
    }

    /**
     * Returns this so setters can be chained, and redraws at once when Empty or No_Network is
     * showing.
     */
    public HnLoadingLayout setEmptyText(String text) {
        mEmptyText = text;
        refreshTextIfShowing();
        return this;
    }

    public HnLoadingLayout setEmptyText(int resId) {
        return setEmptyText(getContext().getString(resId));
    }

    public HnLoadingLayout setEmptyImage(int resId) {
        mEmptyImage = resId;
        // Only the Empty branch uses mEmptyImage, so only that state is redrawn. A null mStateView
        // means nothing has been inflated yet, so the next setStatus picks up the value.
        if (mStatus == Empty && mStateView != null) {
            setStatus(Empty);
        }
        return this;
    }

    private void refreshTextIfShowing() {
        // Checking mStateView keeps a text change from inflating the state view before any status
        // has been set.
        if (mStateView != null && (mStatus == Empty || mStatus == No_Network)) {
            setStatus(mStatus);
        }
    }

    /**
     * 点击空数据/失败/无网络页面时回调。{@link OnReloadListener} 也是一个 {@link View.OnClickListener}。
     */
    public void setOnReloadListener(OnClickListener listener) {
        // Takes any OnClickListener, so a plain lambda works as well as an OnReloadListener.
        mReloadListener = listener;
    }

    /**
     * Lets callers implement onReload; the default onClick forwards to it, so it can be passed
     * straight to setOnReloadListener.
     */
    public interface OnReloadListener extends OnClickListener {
        void onReload(View v);

        @Override
        default void onClick(View v) {
            onReload(v);
        }
    }
}
