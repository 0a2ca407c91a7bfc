/*
 * Shows a sequence of GuidePage overlays one at a time on top of an Activity's window. It records
 * in SharedPreferences, under the label, that the guide has appeared. show() attaches the first
 * page, and a click on a page that allows it advances to the next page. Running past the last
 * page, or calling remove(), detaches the overlay and notifies the listener. mShowing gates every
 * step, so repeated show or remove calls, and clicks after removal, do nothing.
 */
package com.hn.library.userguide.newbieguide.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.hn.library.userguide.newbieguide.listener.OnGuideChangedListener;
import com.hn.library.userguide.newbieguide.listener.OnLayoutInflatedListener;
import com.hn.library.userguide.newbieguide.model.GuideHighLight;
import com.hn.library.userguide.newbieguide.model.GuidePage;
import com.hn.library.userguide.newbieguide.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导层控制器：把引导层盖在 Activity 的 DecorView 上，逐页显示，最后一页之后移除。
 */
public class Controller {

    private static final String SP_NAME = "NewbieGuide";

    private final Activity activity;
    private final String label;
    private final boolean alwaysShow;
    private final OnGuideChangedListener onGuideChangedListener;
    private final List<GuidePage> guidePages;
    private final SharedPreferences sp;

    private FrameLayout mParentView;
    private GuideLayout mCurrentLayout;
    /**
     * Starts at -1 so the first increment in showNextPage lands on page 0.
     */
    private int mCurrentIndex = -1;
    private boolean mShowing = false;

    public Controller(Activity activity, String label, boolean alwaysShow,
                      OnGuideChangedListener listener, List<GuidePage> pages) {
        this.activity = activity;
        this.label = label;
        this.alwaysShow = alwaysShow;
        this.onGuideChangedListener = listener;
        // Copies the list, so later changes to the caller's list cannot alter the guide while it
        // runs.
        this.guidePages = new ArrayList<>(pages);
        this.sp = activity.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 显示引导。不是每次都显示时，同一个 label 显示过就不再显示
     */
    public void show() {
        if (mShowing || guidePages.isEmpty()) {
            return;
        }
        if (!alwaysShow && sp.getBoolean(label, false)) {
            LogUtil.w("guide [" + label + "] has shown");
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        // The overlay is added as a direct child of the decor view, which requires a FrameLayout.
        if (!(decorView instanceof FrameLayout)) {
            LogUtil.e("decor view is not a FrameLayout, guide [" + label + "] not shown");
            return;
        }
        mParentView = (FrameLayout) decorView;
        mShowing = true;
        // The guide is marked as shown when display starts, so a guide that is dismissed early is
        // still not shown again unless alwaysShow is set.
        sp.edit().putBoolean(label, true).apply();
        mCurrentIndex = -1;
        showNextPage();
        if (onGuideChangedListener != null) {
            onGuideChangedListener.onShowed(this);
        }
    }

    private void showNextPage() {
        if (!mShowing) {
            return;
        }
        // The previous page is removed before the next one is added, so only one overlay is
        // attached at a time.
        if (mCurrentLayout != null) {
            mParentView.removeView(mCurrentLayout);
            mCurrentLayout = null;
        }
        mCurrentIndex++;
        // Past the last page, the guide ends through remove(), which fires onRemoved.
        if (mCurrentIndex >= guidePages.size()) {
            remove();
            return;
        }
        GuidePage page = guidePages.get(mCurrentIndex);
        mCurrentLayout = new GuideLayout(activity, page);
        // On a page that is not everywhere-cancelable, clicks are consumed and do nothing. Such a
        // page must be advanced by code, e.g. through the Controller passed to the inflated
        // layout's listener.
        mCurrentLayout.setOnClickListener(v -> {
            if (page.isEverywhereCancelable()) {
                showNextPage();
            }
        });
        mParentView.addView(mCurrentLayout, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (page.getLayoutResId() != 0) {
            // Inflated with the page layout as parent but not attached, then added so it sits
            // above the mask.
            View view = LayoutInflater.from(activity).inflate(page.getLayoutResId(), mCurrentLayout, false);
            mCurrentLayout.addView(view);
            OnLayoutInflatedListener listener = page.getOnLayoutInflatedListener();
            if (listener != null) {
                listener.onLayoutInflated(view, this);
            }
        }
    }

    /**
     * 移除引导（不管在第几页）
     */
    public void remove() {
        if (!mShowing) {
            return;
        }
        // The flag is cleared before onRemoved, so a listener's show() call passes the mShowing
        // check; without alwaysShow, the stored flag still stops it.
        mShowing = false;
        if (mCurrentLayout != null && mParentView != null) {
            mParentView.removeView(mCurrentLayout);
        }
        mCurrentLayout = null;
        if (onGuideChangedListener != null) {
            onGuideChangedListener.onRemoved(this);
        }
    }

    /**
     * 半透明遮罩，在高亮区域挖空
     */
    @SuppressLint("ViewConstructor")
    private static class GuideLayout extends FrameLayout {

        private final GuidePage page;
        private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        GuideLayout(Context context, GuidePage page) {
            super(context);
            this.page = page;
            setWillNotDraw(false);
            // Being clickable makes the mask consume touches, so views beneath it do not react
            // even when the page ignores clicks.
            setClickable(true);
            // 挖空需要软件绘制
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            holePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // The mask colour must be filled first; each highlight then erases its area from that
            // fill.
            canvas.drawColor(page.getBackgroundColor());
            for (GuideHighLight highLight : page.getHighLights()) {
                RectF rect = highLight.getRectF(this);
                // A highlight without a rect is skipped and leaves no hole.
                if (rect == null) {
                    continue;
                }
                switch (highLight.getShape()) {
                    case CIRCLE:
                        // The radius comes from the larger side, e.g. an 80x40 rect gives radius
                        // 40, so the circle spans the whole width.
                        canvas.drawCircle(rect.centerX(), rect.centerY(),
                                Math.max(rect.width(), rect.height()) / 2f, holePaint);
                        break;
                    case OVAL:
                        canvas.drawOval(rect, holePaint);
                        break;
                    case ROUND_RECTANGLE:
                        canvas.drawRoundRect(rect, highLight.getRound(), highLight.getRound(), holePaint);
                        break;
                    case RECTANGLE:
                    default:
                        canvas.drawRect(rect, holePaint);
                        break;
                }
            }
        }
    }
}
