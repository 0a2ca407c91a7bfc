/*
 * Shows an inflated layout in a PopupWindow next to an anchor view, drawn on a bubble-shaped
 * background. The constructor inflates the layout into a FrameLayout whose background is the inner
 * BubbleDrawable, wraps that in the popup, then calls initView. The chained setters only store
 * values, converted from dp when called; show reads them, pads the content to sit inside the
 * bubble's body, measures it, works out the screen position from the anchor and the tip gravity,
 * and shows the popup, dimming what lies behind if asked. BubbleDrawable reads its own fields each
 * time it draws.
 */
package com.hn.library.view.poptransformerstip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * 带箭头的气泡提示浮窗
 * <p>
 * The layout is wrapped in a bubble with rounded corners, a shadow and an arrow. Gravities are bit
 * sets: a vertical part (1 above the anchor / arrow on top edge, 2 align top, 4 centre, 8 align
 * bottom, 16 below the anchor / arrow on bottom edge) combined with a horizontal part (32 to the
 * start, 64 align start, 128 centre, 256 align end, 512 to the end). For example tip 65 shows the
 * bubble above the anchor, aligned with its start, and arrow 80 puts the arrow on the bubble's
 * bottom edge near its start. Offsets are in dp. Subclasses fill the layout in initView, which
 * runs when the tip is created.
 */
public abstract class TransformersTip {

    /**
     * One bit per placement, shared by the tip and arrow gravities: vertical choices take the low
     * five bits and horizontal ones the next five.
     */
    private static final int V_TO_TOP = 1;
    private static final int V_ALIGN_TOP = 1 << 1;
    private static final int V_CENTER = 1 << 2;
    private static final int V_ALIGN_BOTTOM = 1 << 3;
    private static final int V_TO_BOTTOM = 1 << 4;
    private static final int H_TO_START = 1 << 5;
    private static final int H_ALIGN_START = 1 << 6;
    private static final int H_CENTER = 1 << 7;
    private static final int H_ALIGN_END = 1 << 8;
    private static final int H_TO_END = 1 << 9;

    private final View mAnchor;
    private final Context mContext;
    private final float mDensity;
    private final PopupWindow mPopupWindow;
    private final FrameLayout mContainer;
    /**
     * Background of mContainer; the setters write its fields directly.
     */
    private final BubbleDrawable mBubble = new BubbleDrawable();

    /**
     * Default: below the anchor and centred on it, which suits the default arrow on the bubble's
     * top edge.
     */
    private int mTipGravity = V_TO_BOTTOM | H_CENTER;
    private int mTipOffsetX;
    private int mTipOffsetY;
    private boolean mBackgroundDimEnabled = true;

    public TransformersTip(View anchor, int layoutId) {
        mAnchor = anchor;
        mContext = anchor.getContext();
        mDensity = mContext.getResources().getDisplayMetrics().density;
        // Arrow defaults to the top edge, centred, pointing up at an anchor above the bubble.
        mBubble.arrowGravity = V_TO_TOP | H_CENTER;
        mBubble.arrowHeight = dp(6);
        mBubble.radius = dp(6);
        mBubble.shadowSize = dp(4);

        mContainer = new FrameLayout(mContext);
        mContainer.setBackground(mBubble);
        // Attached to mContainer, so the layout's root takes FrameLayout layout params.
        LayoutInflater.from(mContext).inflate(layoutId, mContainer, true);

        mPopupWindow = new PopupWindow(mContainer, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent window background, so only the bubble drawn by mContainer is seen.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // With clipping off the window may sit partly off-screen, as a negative x or y from show
        // would place it.
        mPopupWindow.setClippingEnabled(false);
        setDismissOnTouchOutside(true);

        // Runs inside this constructor, so a subclass's own field initialisers have not run yet
        // when initView is called.
        initView(mContainer);
    }

    /**
     * 初始化浮窗内容
     */
    protected abstract void initView(View contentView);

    private int dp(float value) {
        // Rounds to the nearest pixel: 6dp at density 2.75 is 16.5, plus 0.5 truncates to 17.
        return (int) (value * mDensity + 0.5f);
    }

    /**
     * The FrameLayout holding the inflated layout, the same view passed to initView.
     */
    public View getContentView() {
        return mContainer;
    }

    public TransformersTip setBgColor(int color) {
        mBubble.bgColor = color;
        return this;
    }

    public TransformersTip setShadowColor(int color) {
        mBubble.shadowColor = color;
        return this;
    }

    /**
     * Shadow, radius and arrow sizes change the content padding too, which show recomputes each
     * time it runs.
     */
    public TransformersTip setShadowSizeDp(float size) {
        mBubble.shadowSize = dp(size);
        return this;
    }

    public TransformersTip setRadiusDp(float radius) {
        mBubble.radius = dp(radius);
        return this;
    }

    public TransformersTip setArrowHeightDp(float height) {
        mBubble.arrowHeight = dp(height);
        return this;
    }

    /**
     * Takes the same bits as the tip gravity; BubbleDrawable.arrowSide decides which bit wins.
     */
    public TransformersTip setArrowGravity(int gravity) {
        mBubble.arrowGravity = gravity;
        return this;
    }

    /**
     * Shifts the arrow along a top or bottom edge; the Y offset acts only on a left or right edge.
     */
    public TransformersTip setArrowOffsetXDp(float offset) {
        mBubble.arrowOffsetX = dp(offset);
        return this;
    }

    public TransformersTip setArrowOffsetYDp(float offset) {
        mBubble.arrowOffsetY = dp(offset);
        return this;
    }

    /**
     * Several bits of one axis may be set; show checks them in a fixed order.
     */
    public TransformersTip setTipGravity(int gravity) {
        mTipGravity = gravity;
        return this;
    }

    /**
     * Added to the position after gravity is applied, in pixels converted from dp.
     */
    public TransformersTip setTipOffsetXDp(float offset) {
        mTipOffsetX = dp(offset);
        return this;
    }

    public TransformersTip setTipOffsetYDp(float offset) {
        mTipOffsetY = dp(offset);
        return this;
    }

    public TransformersTip setBackgroundDimEnabled(boolean enabled) {
        mBackgroundDimEnabled = enabled;
        return this;
    }

    public TransformersTip setDismissOnTouchOutside(boolean dismiss) {
        // Both flags follow one switch; a focusable popup also takes key events such as back and
        // closes on a touch outside.
        mPopupWindow.setOutsideTouchable(dismiss);
        mPopupWindow.setFocusable(dismiss);
        return this;
    }

    /**
     * 在锚点控件旁显示
     */
    public TransformersTip show() {
        // An anchor with no window token is not attached, and the popup cannot be shown over it,
        // so the call does nothing.
        if (mAnchor.getWindowToken() == null) {
            return this;
        }
        // Reserves the shadow on every side plus the arrow on its side, so the content stays
        // inside the bubble body.
        int[] padding = mBubble.contentPadding();
        mContainer.setPadding(padding[0], padding[1], padding[2], padding[3]);
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        // AT_MOST the screen size lets wrap_content content size itself, up to the screen.
        mContainer.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.AT_MOST));
        int tipWidth = mContainer.getMeasuredWidth();
        int tipHeight = mContainer.getMeasuredHeight();

        int[] location = new int[2];
        // Screen coordinates, matching showAtLocation with TOP|START.
        mAnchor.getLocationOnScreen(location);
        int anchorLeft = location[0];
        int anchorTop = location[1];
        int anchorWidth = mAnchor.getWidth();
        int anchorHeight = mAnchor.getHeight();

        int x;
        // The first set bit wins, in the order start-outside, start-aligned, end-aligned,
        // end-outside; anything else, H_CENTER or no horizontal bit at all, centres. Example:
        // anchor at x 100, 200 wide, tip 300 wide: centred x = 100 + (200 - 300) / 2 = 50,
        // end-aligned x = 0.
        if ((mTipGravity & H_TO_START) != 0) {
            x = anchorLeft - tipWidth;
        } else if ((mTipGravity & H_ALIGN_START) != 0) {
            x = anchorLeft;
        } else if ((mTipGravity & H_ALIGN_END) != 0) {
            x = anchorLeft + anchorWidth - tipWidth;
        } else if ((mTipGravity & H_TO_END) != 0) {
            x = anchorLeft + anchorWidth;
        } else {
            x = anchorLeft + (anchorWidth - tipWidth) / 2;
        }
        int y;
        // Same scheme vertically. Anchor top 500, height 60, tip 120 tall: above gives y 380,
        // below gives 560, centred gives 470.
        if ((mTipGravity & V_TO_TOP) != 0) {
            y = anchorTop - tipHeight;
        } else if ((mTipGravity & V_ALIGN_TOP) != 0) {
            y = anchorTop;
        } else if ((mTipGravity & V_ALIGN_BOTTOM) != 0) {
            y = anchorTop + anchorHeight - tipHeight;
        } else if ((mTipGravity & V_TO_BOTTOM) != 0) {
            y = anchorTop + anchorHeight;
        } else {
            y = anchorTop + (anchorHeight - tipHeight) / 2;
        }
        x += mTipOffsetX;
        y += mTipOffsetY;

        try {
            // TOP|START makes x and y the popup's top-left corner on the screen.
            mPopupWindow.showAtLocation(mAnchor, Gravity.TOP | Gravity.START, x, y);
            if (mBackgroundDimEnabled) {
                // Must follow showAtLocation, since the popup's window and its layout params exist
                // only once it is shown.
                dimBehind();
            }
        } catch (Exception e) {
        }
        return this;
    }

    private void dimBehind() {
        // getRootView climbs to the top of the popup window's view tree; its params are
        // WindowManager.LayoutParams only once it is in a window.
        View root = mPopupWindow.getContentView().getRootView();
        if (root.getLayoutParams() instanceof WindowManager.LayoutParams) {
            WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) root.getLayoutParams();
            // FLAG_DIM_BEHIND with amount 0.4 darkens everything under the popup window;
            // updateViewLayout applies the changed flags to it.
            lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            lp.dimAmount = 0.4f;
            wm.updateViewLayout(root, lp);
        }
    }

    public void dismissTip() {
        // Calling this when the tip is not shown, or twice, does nothing.
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * Rounded bubble with a triangular arrow on one edge and a soft shadow around it.
     */
    private static class BubbleDrawable extends Drawable {
        /**
         * Written by the outer class's setters and read on every draw; sizes are in pixels.
         */
        int bgColor = 0xFFFFFFFF;
        int shadowColor = 0x22000000;
        int shadowSize;
        int radius;
        int arrowHeight;
        int arrowGravity;
        int arrowOffsetX;
        int arrowOffsetY;

        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path mPath = new Path();
        private final RectF mRect = new RectF();

        /**
         * Which edge carries the arrow: 0 left, 1 top, 2 right, 3 bottom.
         */
        private int arrowSide() {
            // Checked in this order, so V_TO_TOP wins over V_TO_BOTTOM and both win over
            // H_TO_START; a gravity with none of the three, H_TO_END or 0 among them, puts the
            // arrow on the right.
            if ((arrowGravity & V_TO_TOP) != 0) {
                return 1;
            }
            if ((arrowGravity & V_TO_BOTTOM) != 0) {
                return 3;
            }
            if ((arrowGravity & H_TO_START) != 0) {
                return 0;
            }
            return 2;
        }

        int[] contentPadding() {
            // Indices 0 to 3 are left, top, right, bottom, the same order as arrowSide's values
            // and setPadding's arguments, so the arrow side's entry gets the arrow height.
            // Example: shadow 8px with a 12px arrow on top gives {8, 20, 8, 8}.
            int[] padding = {shadowSize, shadowSize, shadowSize, shadowSize};
            padding[arrowSide()] += arrowHeight;
            return padding;
        }

        @Override
        public void draw(Canvas canvas) {
            int side = arrowSide();
            android.graphics.Rect b = getBounds();
            // Body rect: the bounds inset by the shadow on all sides, then by the arrow height on
            // the arrow side, the same space contentPadding reserves.
            mRect.set(b.left + shadowSize, b.top + shadowSize, b.right - shadowSize, b.bottom - shadowSize);
            if (side == 0) {
                mRect.left += arrowHeight;
            } else if (side == 1) {
                mRect.top += arrowHeight;
            } else if (side == 2) {
                mRect.right -= arrowHeight;
            } else {
                mRect.bottom -= arrowHeight;
            }
            mPath.reset();
            mPath.addRoundRect(mRect, radius, radius, Path.Direction.CW);

            // The arrow's base is twice its height wide, since half the base equals arrowHeight.
            float half = arrowHeight;
            if (side == 1 || side == 3) {
                float cx;
                // Aligned arrows start after the corner's curve: with radius 12 and arrow height
                // 12, cx sits 24 in from the body's left, so the base begins where the straight
                // edge does. The offset is added after the choice.
                if ((arrowGravity & H_ALIGN_START) != 0) {
                    cx = mRect.left + radius + half;
                } else if ((arrowGravity & H_ALIGN_END) != 0) {
                    cx = mRect.right - radius - half;
                } else {
                    cx = mRect.centerX();
                }
                cx += arrowOffsetX;
                // Base on the body's edge, tip arrowHeight beyond it, in the strip inset above.
                float baseY = side == 1 ? mRect.top : mRect.bottom;
                float tipY = side == 1 ? mRect.top - arrowHeight : mRect.bottom + arrowHeight;
                Path arrow = new Path();
                arrow.moveTo(cx - half, baseY);
                arrow.lineTo(cx, tipY);
                arrow.lineTo(cx + half, baseY);
                arrow.close();
                // Union merges arrow and body into one outline, so the fill and its shadow show no
                // seam.
                mPath.op(arrow, Path.Op.UNION);
            } else {
                float cy;
                // Same placement along a left or right edge, using the vertical align bits and
                // arrowOffsetY.
                if ((arrowGravity & V_ALIGN_TOP) != 0) {
                    cy = mRect.top + radius + half;
                } else if ((arrowGravity & V_ALIGN_BOTTOM) != 0) {
                    cy = mRect.bottom - radius - half;
                } else {
                    cy = mRect.centerY();
                }
                cy += arrowOffsetY;
                float baseX = side == 0 ? mRect.left : mRect.right;
                float tipX = side == 0 ? mRect.left - arrowHeight : mRect.right + arrowHeight;
                Path arrow = new Path();
                arrow.moveTo(baseX, cy - half);
                arrow.lineTo(tipX, cy);
                arrow.lineTo(baseX, cy + half);
                arrow.close();
                mPath.op(arrow, Path.Op.UNION);
            }
            mPaint.setColor(bgColor);
            // The shadow is blurred by shadowSize with no offset, so it fits in the inset around
            // the body; with no size the layer is cleared so an earlier shadow does not linger.
            if (shadowSize > 0) {
                mPaint.setShadowLayer(shadowSize, 0, 0, shadowColor);
            } else {
                mPaint.clearShadowLayer();
            }
            canvas.drawPath(mPath, mPaint);
        }

        @Override
        public void setAlpha(int alpha) {
            mPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            mPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Corners, shadow and the space around the arrow are see-through.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
