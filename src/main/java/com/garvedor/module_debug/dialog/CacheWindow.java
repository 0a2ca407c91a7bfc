/*
 * Floating window that shows JVM heap figures in megabytes, recomputed by an RxJava interval
 * timer. The constructor inflates the layout, registers with EventBus and starts the timer. Each
 * tick is scheduled on the io scheduler and updates the text view on the main thread. The
 * disposable field holds the one running subscription, and closeObservable cancels it.
 */
package com.garvedor.module_debug.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.widget.TextView;

import com.hjq.xtoast.XToast;
import com.hn.library.PushBean;
import com.garvedor.module_debug.R;
import com.garvedor.module_debug.ScreenUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Floating window that shows the app's current memory usage, refreshed every two seconds.
 */
public class CacheWindow extends XToast {


    private TextView tvNowMemoryInfo;
    private Activity activity;
    private Disposable disposable;

    public CacheWindow(Activity activity) {
        // The window is built on the Application context. The activity is kept only so setHeight
        // can look up the screen height.
        super(activity.getApplication());
        this.activity = activity;
        setView(R.layout.toast_cache_window);
        setGravity(Gravity.CENTER);
        initView();
    }

    private void initView() {
        // EventBus throws if the same subscriber registers twice, so the window registers only
        // when it is not already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        tvNowMemoryInfo = findViewById(R.id.tvNowMemoryInfo);
        startTimeCount();
    }

    public void startTimeCount() {
        // Disposing any earlier subscription first means calling this again restarts the timer
        // rather than running a second one.
        closeObservable();
        // An initial delay of zero fills the text on the first tick instead of leaving it blank
        // for one period.
        disposable = Observable.interval(0, 2000, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (tvNowMemoryInfo == null) {
                            return;
                        }
                        long MAX_MEMORY = Runtime.getRuntime().maxMemory();
                        long NOW_MEMORY = Runtime.getRuntime().totalMemory();
                        long AVAILABLE_MEMORY = Runtime.getRuntime().freeMemory();
                        // Integer division truncates, for example 268435456 bytes / 1048576 shows
                        // 256M, and 1.9 MB shows 1M.
                        String MAX_MEMORY_INFO = "最大分配内存：" + MAX_MEMORY / (1024 * 1024) + "M";
                        String NOW_MEMORY_INFO = "已分配：" + NOW_MEMORY / (1024 * 1024) + "M";
                        // Free memory is measured inside totalMemory, not inside maxMemory, so
                        // this line restates the allocated figure beside it.
                        String AVAILABLE_MEMORY_INFO = "这" + NOW_MEMORY / (1024 * 1024) + "M中有" + AVAILABLE_MEMORY / (1024 * 1024) + "M空闲";
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append(MAX_MEMORY_INFO);
                        stringBuilder.append("\n");
                        stringBuilder.append(NOW_MEMORY_INFO);
                        stringBuilder.append("\n");
                        stringBuilder.append(AVAILABLE_MEMORY_INFO);
                        tvNowMemoryInfo.setText(stringBuilder.toString());
                    }
                });
    }

    public void closeObservable() {
        // The field is null until the first timer starts.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    // The requested height is ignored; the window always takes the full screen height.
    @Override
    public XToast setHeight(int height) {
        return super.setHeight(ScreenUtils.getScreenHeight(activity));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusData(PushBean mPushBean) {
    }
}
