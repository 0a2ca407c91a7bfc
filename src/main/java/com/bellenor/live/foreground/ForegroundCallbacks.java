/*
 * Tracks whether the app is in the foreground from activity lifecycle events and moves the
 * floating views as activities resume and pause. A resume marks the app foreground at once; a
 * pause marks it background only if no activity resumes within CHECK_DELAY milliseconds. This uses
 * one pending Runnable, which every resume and pause cancels. Once the "first_agree_urle"
 * preference is set, each change is written to Hawk, and, except for splash, login and guide
 * activities, an EventBus event asks for the websocket service to start. Stopping an activity may
 * show a toast that the app is running in the background.
 */
package com.bellenor.live.foreground;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.hn.library.manager.HnAppManager;
import com.hn.library.utils.HnLogUtils;
import com.hn.library.utils.HnPrefUtils;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.HnUiUtils;
import com.orhanobut.hawk.Hawk;
import com.seldarel.event.EventBusBean;
import com.bellenor.live.HnMainActivity;
import com.bellenor.live.HnSplashActivity;
import com.bellenor.live.floatingview.FloatingView;
import com.bellenor.live.floatingview.RedEnvelopeFloatingView;
import com.bellenor.live.live.LiveRoomActivity;
import com.bellenor.live.room.activity.HnRoomActivity;
import com.bellenor.live.room.activity.HnRoomEnterActivity;
import com.bellenor.live.ui.login.activity.HnGuideActivity;
import com.bellenor.live.ui.login.activity.HnLoginActivity;
import com.bellenor.live.ui.web.HnWebActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ForegroundCallbacks implements Application.ActivityLifecycleCallbacks {

    /**
     * Milliseconds, as passed to postDelayed.
     */
    public static final long CHECK_DELAY = 300;
    /**
     * Created and registered only by init; get() returns null before that.
     */
    private static ForegroundCallbacks instance;
    private boolean foreground = false;
    /**
     * True from a pause until the next resume; the delayed check marks background only while both
     * this and foreground are true.
     */
    private boolean paused = true;
    /**
     * Bound to the looper of the thread that creates the singleton.
     */
    private Handler handler = new Handler();
    private Runnable check;
    /**
     * Started minus stopped activities; zero or less means none is visible.
     */
    private long counts = 0;

    /**
     * Only the first call registers with the Application, so repeated calls never register twice.
     */
    public static ForegroundCallbacks init(Application application) {
        if (instance == null) {
            instance = new ForegroundCallbacks();
            application.registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    public static ForegroundCallbacks get(Application application) {
        if (instance == null) {
            init(application);
        }
        return instance;
    }

    /**
     * Still returns null if nothing was initialised and the application context is not an
     * Application.
     */
    public static ForegroundCallbacks get(Context ctx) {
        if (instance == null) {
            Context appContext = ctx.getApplicationContext();
            if (appContext instanceof Application) {
                init((Application) appContext);
            }
        }
        return instance;
    }

    public static ForegroundCallbacks get() {
        return instance;
    }

    public boolean isForeground() {
        return foreground;
    }

    public boolean isBackground() {
        return !foreground;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // The main activity always gets the floating view. Other activities get it only when they
        // are not login, room-enter or room screens, and when no room or live-room activity is
        // open.
        if (activity instanceof HnMainActivity) {
            FloatingView.get().attach(activity);
        } else if (!(activity instanceof HnLoginActivity) && !(activity instanceof HnRoomEnterActivity) && !(activity instanceof HnRoomActivity) && !(activity instanceof LiveRoomActivity) && HnAppManager.getInstance().getActivity(HnRoomActivity.class) == null && HnAppManager.getInstance().getActivity(LiveRoomActivity.class) == null) {
            FloatingView.get().attach(activity);
        }
        if (!(activity instanceof HnWebActivity)) {
            // Any resume outside the web activity clears the flag that otherwise suppresses the
            // background toast in onActivityStopped.
            HnPrefUtils.setBoolean("Web_Activity_Show", false);
        }

        ForegroundActivityManager.getInstance().setCurrentActivity(activity);
        ForegroundActivityManager.getInstance().setActive(true);
        paused = false;
        // Read before foreground is set, so startService runs only on a real change back from
        // background.
        boolean wasBackground = !foreground;
        foreground = true;

        // Cancelling the pending check keeps a quick pause-then-resume between two activities from
        // counting as going to background.
        if (check != null)
            handler.removeCallbacks(check);

        if (wasBackground) {
            startService(activity, false);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (!(activity instanceof HnMainActivity)) {
            // The red-envelope badge is detached from every activity except the main one, which
            // stops its polling.
            RedEnvelopeFloatingView.getInstance().detach(activity);
        }
        if (!(activity instanceof HnLoginActivity) && !(activity instanceof HnRoomEnterActivity) && !(activity instanceof HnRoomActivity) && !(activity instanceof LiveRoomActivity)) {
            FloatingView.get().detach(activity);
        }
        ForegroundActivityManager.getInstance().setActive(false);
        paused = true;

        if (check != null)
            handler.removeCallbacks(check);

        // Treat the app as backgrounded only if no activity resumes within the delay
        handler.postDelayed(check = new Runnable() {
            @Override
            public void run() {
                // For example, A pauses at 0 ms and B resumes at 100 ms, so the check is
                // cancelled. If nothing resumes by 300 ms, the check runs with paused still true,
                // marks the app background and passes the paused activity.
                if (foreground && paused) {
                    foreground = false;
                    startService(activity, true);
                }
            }
        }, CHECK_DELAY);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        ForegroundActivityManager.getInstance().setCurrentActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        counts++;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    private ActivityManager manager;

    @Override
    public void onActivityStopped(Activity activity) {
        try {
            counts--;
            // After agreement, the top task's package is compared with this activity's; a
            // different package means another app is in front. Otherwise the started count
            // decides.
            boolean b = HnPrefUtils.getBoolean("first_agree_urle", false);
            if (b) {
                if (manager == null) {
                    manager = ((ActivityManager) HnUiUtils.getContext().getSystemService(Context.ACTIVITY_SERVICE));
                }
                if (manager == null) {
                    return;
                }
                List<ActivityManager.RunningTaskInfo> rti = manager.getRunningTasks(1);
                // An empty task list ends the check without a toast.
                if (rti.isEmpty()) {
                    return;
                }
                String currentPackageName = rti.get(0).topActivity.getPackageName();
                String currentClassName = rti.get(0).topActivity.getClassName();
                String packageName = activity.getPackageName();
                HnLogUtils.e("onActivityStopped", "packageName：" + packageName + "，currentClassName：" + currentClassName + "，currentPackageName：" + currentPackageName);
                if (!TextUtils.isEmpty(packageName) && !packageName.equals(currentPackageName)) {
                    HnToastUtils.showBottomToast("玩柚正在后台运行~");
                }
            } else {
                // For example, with two started activities, stopping one leaves 1 and no toast,
                // and stopping the last leaves 0 and shows it, unless a web page is involved.
                if (counts <= 0 && !(activity instanceof HnWebActivity) && !HnPrefUtils.getBoolean("Web_Activity_Show", false)) {
                    HnToastUtils.showBottomToast("玩柚正在后台运行~");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    /**
     * Synchronized, and a null activity is ignored.
     */
    private synchronized void startService(Activity activity, boolean is_app_in_background) {
        if (activity==null){
            return;
        }
        boolean b = HnPrefUtils.getBoolean("first_agree_urle", false);
        if (b) {
            // The state is saved before the activity type is checked, so splash, login and guide
            // still record it but never post the websocket event.
            Hawk.put("app_in_background", is_app_in_background);
            try {
                if (activity instanceof HnSplashActivity || activity instanceof HnLoginActivity || activity instanceof HnGuideActivity) {
                    return;
                }
                EventBus.getDefault().post(new EventBusBean(0, "start_websocket_service", null));
            } catch (Exception e) {
            }
        }
    }
}
