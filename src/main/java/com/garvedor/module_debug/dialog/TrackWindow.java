/*
 * Captures logcat through LogcatManager and shows, in a floating XToast list, only error lines
 * from this app's process that carry the tracking marker. Each received line is checked for its
 * process id and then posted as a LogRunnable to the list's UI thread. There it is filtered by
 * level and marker, or merged into the previous entry when level, tag and time match. Buttons stop
 * the capture, clear it or scroll to the end, a tap is passed to the adapter and a long press
 * copies a line. The window height is half the screen height minus the status bar.
 */
package com.garvedor.module_debug.dialog;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.hjq.xtoast.XToast;
import com.hn.library.utils.HnToastUtils;
import com.garvedor.module_debug.R;
import com.garvedor.module_debug.TrackWindowManager;
import com.garvedor.module_debug.adapter.TrackAdapter;
import com.garvedor.module_debug.bean.LogcatInfo;
import com.garvedor.module_debug.manager.LogcatManager;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * 日志窗口
 */
public class TrackWindow extends XToast implements View.OnClickListener, LogcatManager.Listener {
    /**
     * Marker text: a new error entry is listed only if its log text or its tag contains this
     * string.
     */
    private String content = "HnTracking";
    private TrackAdapter mAdapter;
    private RecyclerView rvTrack;
    private View mSaveView, mCleanView, mDownView;
    private Activity activity;

    public TrackWindow(Activity activity) {
        super(activity.getApplication());
        this.activity = activity;
        setView(R.layout.toast_track_window);
        setGravity(Gravity.CENTER);

        // Views and adapter must exist before capture starts, because onReceiveLog posts to
        // rvTrack and LogRunnable reads mAdapter.
        initView();

        // 开始录制日志
        LogcatManager.start(this);
    }

    private void initView() {
        mSaveView = findViewById(R.id.iv_log_save);
        mCleanView = findViewById(R.id.iv_log_clean);
        rvTrack = (RecyclerView) findViewById(R.id.rvTrackLog);
        mDownView = findViewById(R.id.ib_log_down);
        mAdapter = new TrackAdapter(new ArrayList<>());
        rvTrack.setLayoutManager(new LinearLayoutManager(activity));
        rvTrack.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                mAdapter.onItemClick(position);
            }
        });
        mAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(final BaseQuickAdapter adapter, View view, final int position) {
                Activity activity = TrackWindow.this.activity;
                if (activity == null) {
                    return true;
                }

                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the full log text of the pressed entry, including any lines merged into
                // it, as plain text.
                ClipData clip = ClipData.newPlainText("text", mAdapter.getData().get(position).getLog());
                clipboard.setPrimaryClip(clip);
                HnToastUtils.showBottomToast("已复制到剪贴板");

                return true;
            }
        });

        mSaveView.setOnClickListener(this);
        mCleanView.setOnClickListener(this);
        mDownView.setOnClickListener(this);
    }

    @Override
    public void onReceiveLog(LogcatInfo info) {
        int mProcessId = android.os.Process.myPid();
        // Only lines whose pid matches this process are shown; the pid arrives as text, so a
        // non-numeric value makes parseInt throw NumberFormatException.
        if (Integer.parseInt(info.getPid()) == mProcessId) {
            // View.post runs the LogRunnable on the UI thread, where the adapter may be changed.
            rvTrack.post(new LogRunnable(info));
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mSaveView) {
            //停止录制日志
            TrackWindowManager.cancel();
            LogcatManager.destroy();
        } else if (v == mCleanView) {
            // Clean empties both the manager's buffer and the shown list.
            LogcatManager.clear();
            mAdapter.clearData();
        } else if (v == mDownView) {
            try {
                // With an empty list the target index is -1; any exception from the scroll is
                // discarded.
                rvTrack.smoothScrollToPosition(mAdapter.getData().size() - 1);
            } catch (Exception e) {
            }
        }
    }

    private class LogRunnable implements Runnable {
        private LogcatInfo info;

        private LogRunnable(LogcatInfo info) {
            this.info = info;
        }

        @Override
        public void run() {
            // Every level other than "E" is dropped, so only error lines reach the list.
            if (!info.getLevel().equals("E")) {
                return;
            }

            if (mAdapter.getData().size() > 0) {
                LogcatInfo msg = mAdapter.getData().get(mAdapter.getData().size() - 1);
                // A line with the same level, tag and time as the last entry is treated as a
                // continuation: two E lines with equal tag and time become one entry, and no
                // marker check applies to the second.
                if (info.getLevel().equals(msg.getLevel()) && info.getTag().equals(msg.getTag())
                        && info.getTime().equals(msg.getTime())) {
                    // If the last entry already contains both "headers" and "body", the
                    // continuation line is dropped instead of appended.
                    if (!msg.getLog().contains("headers") || !msg.getLog().contains("body")) {
                        mAdapter.getData().get(mAdapter.getData().size() - 1).addLog(info.getLog());
                        mAdapter.notifyItemChanged(mAdapter.getData().size() - 1);
                    }
                } else {
                    // A line that starts a new entry is added only when the marker appears in its
                    // log or tag, then the list scrolls to it.
                    if (info.getLog().contains(content) || info.getTag().contains(content)) {
                        mAdapter.addItem(info);
                        rvTrack.smoothScrollToPosition(mAdapter.getData().size() - 1);
                    }
                }
            } else {
                // With an empty list there is nothing to merge into, so the marker check alone
                // decides.
                if (info.getLog().contains(content) || info.getTag().contains(content)) {
                    mAdapter.addItem(info);
                    rvTrack.smoothScrollToPosition(mAdapter.getData().size() - 1);
                }
            }

        }
    }

    /**
     * 获取屏幕高度像素大小（不含状态栏）
     */
    public static int getScreenHeight(Context context) {
        // The context must be an Activity because of the cast; the result is display height minus
        // status bar, e.g. 1920 − 50 = 1870.
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels - getStatusBarHeight(context);
    }

    //获取状态栏高度
    public static int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        try {
            // The status bar resource id is read by reflection from the platform's internal
            // dimension class; any failure leaves the height at 0.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = (Integer) field.get(o);
            statusBarHeight = context.getApplicationContext().getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A height of 0 falls back to 25 dp, e.g. 50 px at density 2.0.
        return statusBarHeight == 0 ? dip2px(context, 25f) : statusBarHeight;
    }

    public static int dip2px(Context context, float dpValue) {
        // 获取当前手机的像素密度（1个dp对应几个px）
        float scale = context.getApplicationContext().getResources()
                .getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to nearest, e.g. 25 dp at density 1.5 gives 37.5 + 0.5
        // = 38 px.
        return (int) (dpValue * scale + 0.5f); // 四舍五入取整
    }

    @Override
    public XToast setHeight(int height) {
        // The argument is ignored; the height is half of getScreenHeight for the activity, e.g.
        // 1870 becomes 935.
        return super.setHeight(getScreenHeight(activity) / 2);
    }
}
