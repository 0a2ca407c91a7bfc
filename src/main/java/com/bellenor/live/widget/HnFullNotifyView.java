/*
 * Shows full-width notices one at a time on top of the current activity's content. Each notice is
 * an SVGA animation played once, with the sender's avatar and the notice text put into it.
 * addQueue adds to a first-in, first-out queue and starts showing only when no notice view exists.
 * attachToActivity takes the next item, inflates the view, loads the avatar with Glide, then loads
 * the asset animation, and only then adds the view. When the animation finishes, or the asset
 * fails to load, detachToActivity removes the view, clears childView and calls attachToActivity
 * again, so the queue keeps draining. childView acts as the busy flag and mLeftBitmap holds the
 * current avatar; get() returns one shared instance that holds both.
 */
package com.bellenor.live.widget;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.hn.library.config.NetConstant;
import com.hn.library.ext.SVGALoadUtilKt;
import com.hn.library.manager.HnAppManager;
import com.hn.library.svga.SVGAUtilKt;
import com.hn.library.utils.HnLogUtils;
import com.hn.library.utils.HnUiUtils;
import com.hn.library.utils.HnUtils;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.seldarel.model.HnFullNotifyModel;
import com.bellenor.live.R;
import com.bellenor.live.utils.HnBitmapUtil;

import java.util.LinkedList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class HnFullNotifyView {

    private final String TAG = "HnFullNotifyView";
    /**
     * Non-null from inflation until detach, covering the whole time a notice is being prepared or
     * shown. While it is set, addQueue only queues new items.
     */
    private View childView;

    /**
     * Circular copy of the current sender's avatar. Both the finish callback and detachToActivity
     * recycle it, and each checks isRecycled first.
     */
    private Bitmap mLeftBitmap;

    /**
     * Created lazily by get() with double-checked locking. Because the field is volatile, other
     * threads see a fully built instance.
     */
    private volatile static HnFullNotifyView mInstance;

    /**
     * Pending notices in arrival order: offer adds at the tail and poll takes from the head.
     */
    private LinkedList<HnFullNotifyModel.DataBean> mQueue = new LinkedList<>();

    public HnFullNotifyView() {

    }

    public static HnFullNotifyView get() {
        if (mInstance == null) {
            synchronized (HnFullNotifyView.class) {
                if (mInstance == null) {
                    mInstance = new HnFullNotifyView();
                }
            }

        }
        return mInstance;
    }

    /**
     * Returns the content frame of the current activity. It returns null when there is no activity
     * or when the lookup or cast fails.
     */
    private FrameLayout getActivityRoot() {
        if (HnAppManager.getInstance().currentActivity() == null) {
            return null;
        } else {

            try {
                FrameLayout frameLayout = (FrameLayout) HnAppManager.getInstance().currentActivity().getWindow().getDecorView().findViewById(android.R.id.content);
                return frameLayout;
            } catch (Exception e) {
                return null;
            }
        }
    }


    public void addQueue(HnFullNotifyModel.DataBean bean) {
        if (bean == null) {
            return;
        }
        // The item is queued even while a notice is showing; it is picked up when the current
        // notice detaches.
        mQueue.offer(bean);
        if (childView != null) {
            return;
        }
        attachToActivity();
    }


    private void attachToActivity() {
        try {
            // Early returns before poll leave items queued. Nothing retries them until the next
            // addQueue or detach.
            if (mQueue.isEmpty()) {
                return;
            }

            AppCompatActivity act = HnAppManager.getInstance().currentActivity();
            if (act == null || act.isFinishing()) {
                return;
            }

            FrameLayout parentView = getActivityRoot();
            if (parentView == null) {
                return;
            }
            HnLogUtils.e(TAG, "attachToActivity mQueue：" + mQueue.size());

            HnFullNotifyModel.DataBean bean = mQueue.poll();
            // An item with empty text is dropped. childView stays null, so the rest of the queue
            // waits for the next addQueue.
            if (bean == null || TextUtils.isEmpty(bean.getText())) {
                return;
            }
            childView = LayoutInflater.from(act).inflate(R.layout.view_full_notify, null);

            if (childView == null) {
                return;
            }
                // The notice is a 360 by 144 dp box, 30 dp below the top of the content area.
                FrameLayout.LayoutParams tipFullLl = new FrameLayout.LayoutParams(HnUtils.dip2px(act, 360), HnUtils.dip2px(act, 144));
                tipFullLl.gravity = Gravity.TOP | Gravity.CLIP_HORIZONTAL;

                tipFullLl.setMargins(0, HnUtils.dip2px(act, 30), 0, 0);

                childView.setLayoutParams(tipFullLl);

                // This cast needs the layout root to be an SVGAImageView. Otherwise the
                // ClassCastException reaches the outer catch, which detaches and moves on.
                SVGAImageView mSVGAFull = (SVGAImageView) childView;

                mSVGAFull.setClickable(false);

                mSVGAFull.setClearsAfterStop(true);
                mSVGAFull.setClearsAfterDetached(true);

                // One loop means the finish callback fires once per notice. That is what moves the
                // queue forward.
                mSVGAFull.setLoops(1);

                SVGALoadUtilKt.setSVGAFinishCallBack(mSVGAFull, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        try {
                            if (mSVGAFull != null) {
                            mSVGAFull.stopAnimation(true);
                            mSVGAFull.clearAnimation();
                            mSVGAFull.clear();
                            }

                            if (mLeftBitmap != null && !mLeftBitmap.isRecycled()) {
                                mLeftBitmap.recycle();
                            }

                            // If the activity is finishing, its view goes with it and the next
                            // notice is tried on the current activity.
                            if (act.isFinishing()) {
                                childView = null;
                                attachToActivity();
                                return null;
                            }

                            detachToActivity();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return null;
                    }
                });

                //头像
                Glide.with(HnUiUtils.getContext()).asBitmap().load(NetConstant.setImageUriMin(bean.getUser_avatar())).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true).centerCrop().override(120, 120).into(new SimpleTarget<Bitmap>() {

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if (resource != null && !resource.isRecycled()) {
                            mLeftBitmap = HnBitmapUtil.getCirleBitmap(resource);
                        }


                        SVGAUtilKt.loadSVGAFromAssets("super_rich_online.svga", new Function1<SVGAVideoEntity, Unit>() {
                            @Override
                            public Unit invoke(SVGAVideoEntity svgaVideoEntity) {
                                SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();

                                TextPaint textPaint = new TextPaint();
                                textPaint.setColor(Color.WHITE);
                                // Draws the notice text in white at 22 px with fake bold.
                                textPaint.setTextSize(22);
                                textPaint.setFakeBoldText(true);

                                if (mLeftBitmap != null && !mLeftBitmap.isRecycled()) {

                                    dynamicEntity.setDynamicImage(mLeftBitmap, "touxiang");
                                } else {
                                    // If there is no avatar bitmap, the avatar URL is passed under
                                    // the same key instead.
                                    dynamicEntity.setDynamicImage(bean.getUser_avatar(), "touxiang");
                                }

                                dynamicEntity.setDynamicText(new StaticLayout(bean.getText(), 0, bean.getText().length(), textPaint,
                                        0, Layout.Alignment.ALIGN_NORMAL, 1, 0, false), "text");

                                // If detachToActivity ran in the meantime, childView is null and
                                // nothing is added.
                                if (mSVGAFull != null && parentView != null && childView != null) {
                                    parentView.addView(childView);

                                    mSVGAFull.setImageDrawable(new SVGADrawable(svgaVideoEntity, dynamicEntity));
                                    mSVGAFull.stepToFrame(0, true);
                                }
                                return null;
                            }
                        }, new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                // If the asset fails to load, this notice is dropped and the next
                                // one is started.
                                detachToActivity();
                                return null;
                            }
                        });
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // No avatar bitmap: the notice still plays, with the avatar URL as its picture.
                        mLeftBitmap = null;
                        onResourceReady(null, null);
                    }
                });

        } catch (Exception e) {
            // Any failure during setup detaches, so one bad notice does not stall the queue.
            detachToActivity();
        }
    }

    /**
     * Frees the avatar bitmap, removes the shown notice and starts the next one. The view is
     * removed only while it is attached to a window; childView is cleared even if it never was.
     */
    private void detachToActivity() {
        try {


            if (mLeftBitmap != null && !mLeftBitmap.isRecycled()) {
                mLeftBitmap.recycle();
            }

            // With no usable activity, childView is cleared without removing the view and the
            // chain stops here. Queued items wait for the next addQueue.
            if (HnAppManager.getInstance().currentActivity() == null || HnAppManager.getInstance().currentActivity().isFinishing() || childView == null) {
                childView = null;
                return;
            }

            FrameLayout parentView = getActivityRoot();
            if (parentView == null || childView == null) {
                return;
            }

            if (ViewCompat.isAttachedToWindow(childView)) {
                HnLogUtils.e(TAG, "detachToActivity");
                parentView.removeView(childView);
            }
            childView = null;
            attachToActivity();
        } catch (Exception e) {
            // Even if detaching fails, the next notice is still tried.
            attachToActivity();
        }
    }
}
