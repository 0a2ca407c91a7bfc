// Stand-in for BasePopup 2.x (razerdp.basepopup; only 3.x is served, and it lacks
// onCreateContentView): only the members this app calls, built on android.widget.PopupWindow.
// The content view (from onCreateContentView, created on first use) sits at the top of a
// full-width mask shown below the anchor; a tap on the mask outside the content dismisses when
// setOutSideDismiss(true), and back always dismisses.
package razerdp.basepopup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public abstract class BasePopupWindow {
    /** The mask colour BasePopup uses by default. */
    private static final int DEFAULT_BACKGROUND = 0x8f000000;

    private final Context mContext;
    private View mContentView;
    private FrameLayout mContainer;
    private PopupWindow mPopupWindow;
    private int mBackgroundColor = DEFAULT_BACKGROUND;
    private boolean mAlignBackground;
    private int mAlignBackgroundGravity = Gravity.TOP;
    private boolean mOutSideDismiss = true;
    private OnDismissListener mOnDismissListener;

    public BasePopupWindow(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context must not be null");
        }
        mContext = context;
    }

    /** The popup's content; usually {@code createPopupById(R.layout.x)}. */
    public abstract View onCreateContentView();

    /** Inflates a layout with layout params from a full-width parent, not attached. */
    public View createPopupById(int layoutId) {
        return LayoutInflater.from(mContext).inflate(layoutId, new FrameLayout(mContext), false);
    }

    public Context getContext() {
        return mContext;
    }

    public View getContentView() {
        ensureContent();
        return mContentView;
    }

    public <T extends View> T findViewById(int id) {
        View content = getContentView();
        return content == null ? null : content.<T>findViewById(id);
    }

    /** When true the mask starts at the anchor's bottom edge instead of covering the whole window. */
    public BasePopupWindow setAlignBackground(boolean alignBackground) {
        mAlignBackground = alignBackground;
        return this;
    }

    /** Which side of the anchor the aligned mask starts from; only TOP (below the anchor) is laid out. */
    public BasePopupWindow setAlignBackgroundGravity(int gravity) {
        mAlignBackgroundGravity = gravity;
        return this;
    }

    public BasePopupWindow setOutSideDismiss(boolean outSideDismiss) {
        mOutSideDismiss = outSideDismiss;
        return this;
    }

    /** Mask colour behind the content. */
    public BasePopupWindow setBackgroundColor(int color) {
        mBackgroundColor = color;
        if (mContainer != null) {
            mContainer.setBackgroundColor(color);
        }
        return this;
    }

    public BasePopupWindow setOnDismissListener(OnDismissListener listener) {
        mOnDismissListener = listener;
        return this;
    }

    /** Shows the content just below the anchor. */
    public void showPopupWindow(View anchor) {
        if (anchor == null || isShowing()) {
            return;
        }
        ensureContent();
        View root = anchor.getRootView();
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        int anchorBottom = location[1] + anchor.getHeight();
        int rootHeight = root.getHeight();

        FrameLayout.LayoutParams contentParams = (FrameLayout.LayoutParams) mContentView.getLayoutParams();
        if (mAlignBackground && (mAlignBackgroundGravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP) {
            // Mask and content both start under the anchor.
            contentParams.topMargin = 0;
            int height = rootHeight > anchorBottom ? rootHeight - anchorBottom : ViewGroup.LayoutParams.WRAP_CONTENT;
            mPopupWindow.setHeight(height);
            mPopupWindow.showAsDropDown(anchor, 0, 0);
        } else {
            // Mask over the whole window, content placed under the anchor.
            contentParams.topMargin = anchorBottom;
            mPopupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            mPopupWindow.showAtLocation(root, Gravity.NO_GRAVITY, 0, 0);
        }
        mContentView.setLayoutParams(contentParams);
    }

    public boolean isShowing() {
        return mPopupWindow != null && mPopupWindow.isShowing();
    }

    /**
     * Closes at once, with no exit animation and without asking the listener first. BasePopup's
     * own OnDismissListener can stop a close through onBeforeDismiss, and its dismiss plays any
     * exit animation set on the popup.
     */
    public void dismiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    private void ensureContent() {
        if (mPopupWindow != null) {
            return;
        }
        mContentView = onCreateContentView();
        if (mContentView == null) {
            throw new IllegalStateException("onCreateContentView() returned null");
        }
        ViewGroup.LayoutParams lp = mContentView.getLayoutParams();
        FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(
                lp != null ? lp.width : ViewGroup.LayoutParams.MATCH_PARENT,
                lp != null ? lp.height : ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP);
        mContainer = new FrameLayout(mContext);
        mContainer.setBackgroundColor(mBackgroundColor);
        mContainer.addView(mContentView, contentParams);
        mContainer.setOnTouchListener((v, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_UP && mOutSideDismiss) {
                Rect bounds = new Rect();
                mContentView.getHitRect(bounds);
                if (!bounds.contains((int) event.getX(), (int) event.getY())) {
                    dismiss();
                }
            }
            return true;
        });

        mPopupWindow = new PopupWindow(mContainer, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setClippingEnabled(false);
        // Touches outside the popup's own window (e.g. on the anchor row above an aligned mask)
        // dismiss only when setOutSideDismiss(true); otherwise they are swallowed.
        mPopupWindow.setTouchInterceptor((v, event) -> {
            boolean outside = event.getActionMasked() == MotionEvent.ACTION_OUTSIDE
                    || event.getX() < 0 || event.getY() < 0
                    || event.getX() >= v.getWidth() || event.getY() >= v.getHeight();
            return outside && !mOutSideDismiss;
        });
        mPopupWindow.setOnDismissListener(() -> {
            if (mOnDismissListener != null) {
                mOnDismissListener.onDismiss();
            }
        });
    }

    /** Told once each time the popup closes, however it closed. */
    public abstract static class OnDismissListener implements PopupWindow.OnDismissListener {
    }
}
