/*
 * Shows a floating debug window listing push messages as they arrive, using an XToast built on the
 * application context with a RecyclerView inside. The window subscribes itself to the default
 * EventBus while building its views. Each PushBean posted there is appended to the shared mData
 * list and shown at the bottom of the list. Title-bar buttons clear the list, close the window
 * through PushWindowManager, or swap it for the chooser window, and a long press copies a
 * message's content.
 */
package com.garvedor.module_debug.dialog;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.hjq.xtoast.XToast;
import com.hn.library.PushBean;
import com.hn.library.utils.HnToastUtils;
import com.garvedor.module_debug.ChooseWindowManager;
import com.garvedor.module_debug.PushWindowManager;
import com.garvedor.module_debug.R;
import com.garvedor.module_debug.ScreenUtils;
import com.garvedor.module_debug.adapter.PushAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Push窗口
 */
public class PushWindow extends XToast {
    /**
     * Backing list handed to PushAdapter; new pushes are appended here and the clean button clears
     * it.
     */
    private List<PushBean> mData = new ArrayList<>();
    private RecyclerView rv_push_list;
    private PushAdapter mAdapter;
    private ImageView iv_log_clean, iv_log_close, iv_log_down;
    private RelativeLayout llTitleBar;
    private Activity activity;

    public PushWindow(Activity activity) {
        // The XToast is built on the application context, while the activity is kept for the
        // layout manager, the clipboard and reopening the chooser window.
        super(activity.getApplication());
        this.activity = activity;
        setView(R.layout.toast_push_window);
        setGravity(Gravity.CENTER);

        initView();
    }

    private void initView() {
        // The isRegistered check stops EventBus from throwing on a second registration of the same
        // subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        rv_push_list = findViewById(R.id.rv_push_list);
        iv_log_clean = findViewById(R.id.iv_log_clean);
        iv_log_close = findViewById(R.id.iv_log_close);
        iv_log_down = findViewById(R.id.iv_log_down);
        llTitleBar = findViewById(R.id.llTitleBar);

        iv_log_clean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mData.clear();
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            }
        });

        iv_log_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PushWindowManager.cancel();
            }
        });

        iv_log_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The down button swaps windows: this one is cancelled through its manager before
                // the chooser window is shown for the same activity.
                PushWindowManager.cancel();
                ChooseWindowManager.show(activity);
            }
        });

        initRv();
    }

    private void initRv() {
        rv_push_list.setHasFixedSize(true);
        rv_push_list.setLayoutManager(new LinearLayoutManager(activity));
        mAdapter = new PushAdapter(mData);
        rv_push_list.setAdapter(mAdapter);
        mAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(final BaseQuickAdapter adapter, View view, final int position) {
                Activity activity = PushWindow.this.activity;
                // Without an activity there is no clipboard service to reach; returning true still
                // consumes the long press.
                if (activity == null) {
                    return true;
                }

                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("text", mAdapter.getData().get(position).getContent());
                clipboard.setPrimaryClip(clip);
                HnToastUtils.showBottomToast("已复制到剪贴板");

                return true;
            }
        });
    }

    @Override
    public XToast setHeight(int height) {
        // Whatever height is passed is ignored; the window gets half of what
        // ScreenUtils.getScreenHeight reports, e.g. 1920 becomes 960.
        return super.setHeight(ScreenUtils.getScreenHeight(activity) / 2);
    }

    /**
     * Runs on the main thread for each PushBean posted on the default EventBus; null events are
     * dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusData(PushBean pushBean) {
        if (pushBean == null) {
            return;
        }

        mData.add(pushBean);
        // The adapter check covers events delivered before initRv, since registration happens
        // earlier in initView; notifying the insert and scrolling keeps the newest push in view.
        if (mAdapter != null) {
            mAdapter.notifyItemInserted(mData.size() - 1);
            rv_push_list.smoothScrollToPosition(mData.size() - 1);
        }
    }
}
