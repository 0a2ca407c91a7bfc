/*
 * Keeps one floating red-envelope badge in an activity's content frame and polls the server for
 * how many red envelopes are available. show creates the view once, adds it hidden to the current
 * container and starts the timer. attach and detach move the view between activity roots: adding
 * it to a new container restarts polling, and detaching stops polling and cancels the pending
 * request. Each poll result shows the view with the count when the count is positive and hides it
 * otherwise. remove clears the shared view, container and subscription at once and removes the
 * view from its parent later, on the main thread.
 */
package com.bellenor.live.floatingview;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;

import com.hn.library.config.NetConstant;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.utils.HnToastUtils;
import com.lzy.okgo.OkGo;
import com.bellenor.live.floatingview.utils.EnContext;
import com.bellenor.live.room.model.HnRedEnvelopeListModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class RedEnvelopeFloatingView {

    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private volatile static RedEnvelopeFloatingView mInstance;
    /**
     * Null until show creates the view and again after remove; show does nothing while it is set.
     */
    private EnRedEnvelopeFloatingView mEnRedEnvelopeFloatingView;
    /**
     * Frame the view lives in, or the frame attach recorded before any view existed.
     */
    private FrameLayout mContainer;
    private HnRedEnvelopeListModel redEnvelopeListModel;
    /**
     * Timer subscription; it is disposed before a new one is created, so startToGetRedEnvelopeList
     * never leaves two timers running.
     */
    private Disposable mRedEnvelopeObservable;

    private RedEnvelopeFloatingView() {
    }

    public static RedEnvelopeFloatingView getInstance() {
        if (mInstance == null) {
            synchronized (RedEnvelopeFloatingView.class) {
                if (mInstance == null) {
                    mInstance = new RedEnvelopeFloatingView();
                }
            }
        }
        return mInstance;
    }

    private void showRedEnvelopeFloatingView(final Context context, OnRedEnvelopeFloatCallClickListener listener, Activity activity) {
        synchronized (this) {
            // Repeated show calls keep the existing view and its first listener.
            if (mEnRedEnvelopeFloatingView != null) {
                return;
            }
            // A container recorded earlier by attach wins over the given activity's root.
            if (mContainer == null) {
                mContainer = getActivityRoot(activity);
            }
            // Built with the application context, so the view's own context is not the activity.
            mEnRedEnvelopeFloatingView = new EnRedEnvelopeFloatingView(context.getApplicationContext(), listener);
            FrameLayout.LayoutParams params = getLayoutParams();
            mEnRedEnvelopeFloatingView.setLayoutParams(params);
            addViewToWindow(mEnRedEnvelopeFloatingView);
        }
    }

    /**
     * Gives the activity's android.R.id.content frame, or null when the activity is null or the
     * lookup throws.
     */
    private FrameLayout getActivityRoot(Activity activity) {
        if (activity == null) {
            return null;
        }
        try {
            return activity.getWindow().getDecorView().findViewById(android.R.id.content);
        } catch (Exception e) {
            return null;
        }
    }

    private FrameLayout.LayoutParams getLayoutParams() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Pins the badge to the right edge, vertically centred.
        params.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        return params;
    }

    /**
     * A null container means the view is not added and polling does not start. The view starts
     * GONE, so it appears only after a poll reports a positive count.
     */
    private void addViewToWindow(EnRedEnvelopeFloatingView mEnRedEnvelopeFloatingView) {
        if (mContainer == null) {
            return;
        }
        startToGetRedEnvelopeList();
        mEnRedEnvelopeFloatingView.setVisibility(View.GONE);
        mContainer.addView(mEnRedEnvelopeFloatingView);
    }

    public RedEnvelopeFloatingView show(OnRedEnvelopeFloatCallClickListener listener, Activity activity) {
        this.showRedEnvelopeFloatingView(EnContext.get(), listener, activity);
        return this;
    }

    public RedEnvelopeFloatingView attach(Activity activity) {
        return attach(getActivityRoot(activity));
    }

    /**
     * With no view yet, or a null container, only the target is recorded, so a later show adds the
     * view there; passing null forgets the container.
     */
    public RedEnvelopeFloatingView attach(FrameLayout container) {
        if (container == null || mEnRedEnvelopeFloatingView == null) {
            mContainer = container;
            return this;
        }
        // Already in this frame: neither re-added nor is polling restarted.
        if (mEnRedEnvelopeFloatingView.getParent() == container) {
            return this;
        }
        if (mContainer != null && mEnRedEnvelopeFloatingView.getParent() == mContainer) {
            mContainer.removeView(mEnRedEnvelopeFloatingView);
        }
        // Also removes the view from any parent other than the recorded container; failures are
        // only logged.
        try {
            if (mEnRedEnvelopeFloatingView.getParent() != null) {
                ((ViewGroup) mEnRedEnvelopeFloatingView.getParent()).removeView(mEnRedEnvelopeFloatingView);
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        mContainer = container;
        // Re-adding restarts polling with an immediate request.
        addViewToWindow(mEnRedEnvelopeFloatingView);
        return this;
    }

    public RedEnvelopeFloatingView detach(Activity activity) {
        return detach(getActivityRoot(activity));
    }

    public RedEnvelopeFloatingView detach(FrameLayout container) {
        if (mEnRedEnvelopeFloatingView != null) {
            if (container != null) {
                // Removal happens only while the view is attached to a window.
                if (ViewCompat.isAttachedToWindow(mEnRedEnvelopeFloatingView)) {
                    container.removeView(mEnRedEnvelopeFloatingView);
                }
            }
        }
        // The container is forgotten only if it is the one being detached, so detaching some other
        // activity's root keeps the current frame.
        if (mContainer == container) {
            mContainer = null;
        }
        // Polling stops and the request is cancelled whichever container was passed, so the badge
        // stays frozen until the next attach.
        if (mRedEnvelopeObservable != null) {
            mRedEnvelopeObservable.dispose();
            mRedEnvelopeObservable = null;
        }
        OkGo.getInstance().cancelTag("RedEnvelopeFloatingView");
        return this;
    }

    /**
     * View removal is posted to the main thread because views may only be removed there. The
     * references are cleared at once, so show can build a new view straight away.
     */
    public synchronized RedEnvelopeFloatingView remove() {
        // Locals keep the old view and frame for the posted runnable after the fields are cleared.
        final EnRedEnvelopeFloatingView view = mEnRedEnvelopeFloatingView;
        final FrameLayout container = mContainer;
        if (view == null) {
            return this;
        }
        mEnRedEnvelopeFloatingView = null;
        mContainer = null;
        if (mRedEnvelopeObservable != null) {
            mRedEnvelopeObservable.dispose();
            mRedEnvelopeObservable = null;
        }
        OkGo.getInstance().cancelTag("RedEnvelopeFloatingView");

        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                view.removeOnFloatClickListener();
                if (ViewCompat.isAttachedToWindow(view)) {
                    if (container != null) {
                        container.removeView(view);
                    }
                }
            }
        });
        return this;
    }

    private void startToGetRedEnvelopeList() {
        // Disposing first means refreshRedEnvelopeList and each attach restart the timer instead
        // of adding a second one.
        if (mRedEnvelopeObservable != null) {
            mRedEnvelopeObservable.dispose();
        }
        // Poll immediately, then every five minutes
        mRedEnvelopeObservable = Observable.interval(0, 5 * 60 * 1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long along) throws Exception {
                        getRedEnvelopeList();
                    }
                });
    }

    private void getRedEnvelopeList() {
        // Dropping the earlier tagged request keeps at most one poll in flight.
        OkGo.getInstance().cancelTag("RedEnvelopeFloatingView");
        OkGo.<HnRedEnvelopeListModel>get(NetConstant.setHttpUrl("/live/redenvelopet/redEnvelopeDelivery")).tag("RedEnvelopeFloatingView")
                .execute(new JsonCallback<HnRedEnvelopeListModel>() {
                    @Override
                    public void onRequestSuccess(HnRedEnvelopeListModel redEnvelopeListModel, String message) {
                        RedEnvelopeFloatingView.this.redEnvelopeListModel = redEnvelopeListModel;
                        if (mEnRedEnvelopeFloatingView != null) {
                            // A missing data block, a null count or a count of zero or less hides
                            // the badge. For example, red_number 3 shows the view with 3, and
                            // red_number 0 hides it.
                            if (RedEnvelopeFloatingView.this.redEnvelopeListModel.getD() != null) {
                                if (RedEnvelopeFloatingView.this.redEnvelopeListModel.getD().getRed_number() != null) {
                                    if (RedEnvelopeFloatingView.this.redEnvelopeListModel.getD().getRed_number() > 0) {
                                        if (mEnRedEnvelopeFloatingView != null) {
                                            mEnRedEnvelopeFloatingView.setVisibility(View.VISIBLE);
                                            mEnRedEnvelopeFloatingView.updateNum(redEnvelopeListModel.getD().getRed_number());
                                        }
                                    } else {
                                        mEnRedEnvelopeFloatingView.setVisibility(View.GONE);
                                    }
                                } else {
                                    mEnRedEnvelopeFloatingView.setVisibility(View.GONE);
                                }
                            } else {
                                mEnRedEnvelopeFloatingView.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String message) {
                        // A failed poll hides the badge and shows the server's message as a toast.
                        if (mEnRedEnvelopeFloatingView != null) {
                            mEnRedEnvelopeFloatingView.setVisibility(View.GONE);
                        }
                        HnToastUtils.showBottomToast(message);
                    }
                });
    }

    /**
     * Hides the badge and stops polling but keeps the view and container, so
     * refreshRedEnvelopeList can start polling again.
     */
    public void hiddenView() {
        if (mEnRedEnvelopeFloatingView != null) {
            mEnRedEnvelopeFloatingView.setVisibility(View.GONE);
            if (mRedEnvelopeObservable != null) {
                mRedEnvelopeObservable.dispose();
            }
            OkGo.getInstance().cancelTag("RedEnvelopeFloatingView");
        }
    }

    /**
     * Does nothing until show has created a view.
     */
    public void refreshRedEnvelopeList(){
        if(mEnRedEnvelopeFloatingView != null){
            startToGetRedEnvelopeList();
        }
    }

    /**
     * Handed to the view when show creates it; remove detaches it again on the main thread.
     */
    public interface OnRedEnvelopeFloatCallClickListener {
        void onCallClick();
    }
}
