/*
 * Robolectric tests that open the debug overlay windows by tapping their labels and then read them
 * back from the shadow window manager. Each test turns the debug flag on, grants overlay drawing
 * and reaches the main screen as user 10001 before it runs. It then finds each window through
 * window() by a view id that only that window holds. Afterwards the flag is turned off and every
 * window manager and the logcat reader are cancelled. Their cancel calls are static, so a window
 * left open would otherwise still be found in the next test.
 */
package com.bellenor.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellenor.live.track.HnTracking;
import com.bellenor.live.track.HnTrackingConstant;
import com.garvedor.module_debug.CacheWindowManager;
import com.garvedor.module_debug.ChooseWindowManager;
import com.garvedor.module_debug.DebugWindowManager;
import com.garvedor.module_debug.PushWindowManager;
import com.garvedor.module_debug.TrackWindowManager;
import com.garvedor.module_debug.bean.LogcatInfo;
import com.garvedor.module_debug.manager.LogcatManager;
import com.hn.library.PushBean;
import com.hn.library.utils.HnLogUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** A debug build (HnLogUtils.LOG_DEBUG on): the main screen shows the debug window, which opens the others. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ConsentedApplication.class)
public class DebugWindowTest {
    /**
     * A new host for each test, since JUnit builds a fresh instance for every test method.
     */
    private final AppHost host = new AppHost();

    @Before
    public void debugBuild() {
        // Set before the main screen opens, so that screen shows the debug window.
        HnLogUtils.LOG_DEBUG = true;
        // Grants overlay drawing in the shadow settings before any window is added.
        ShadowSettings.setCanDrawOverlays(true);
        host.toMainScreen("10001");
    }

    @After
    public void releaseBuild() {
        HnLogUtils.LOG_DEBUG = false;
        // Every manager is cancelled whatever the test opened, because a window still held by the
        // shadow window manager would satisfy window() in the next test.
        DebugWindowManager.cancel();
        TrackWindowManager.cancel();
        PushWindowManager.cancel();
        CacheWindowManager.cancel();
        ChooseWindowManager.cancel();
        LogcatManager.destroy();
    }

    @Test
    public void debugWindow_showsOnTheMainScreenAndCloses() {
        // window() returns the overlay's root view, so later findViewById calls search only that
        // window.
        View debug = window(R.id.tv_debug_track);
        assertNotNull(debug);
        host.click(debug.findViewById(R.id.iv_debug_close));
        // Null means no shown overlay still holds the track label, so the debug window was
        // removed.
        assertNull(window(R.id.tv_debug_track));
    }

    @Test
    public void trackWindow_listsTheTrackingLinesAndScrollsCleansAndSaves() {
        // Tapping the track label swaps the debug window for the track window, as the two lookups
        // after it confirm.
        host.click(window(R.id.tv_debug_track).findViewById(R.id.tv_debug_track));
        View track = window(R.id.rvTrackLog);
        assertNull(window(R.id.tv_debug_track));
        // One tracking line is logged, and the OkHttp line after it must be left out, so a count
        // of exactly 1 shows that the list filters by line.
        HnTracking.INSTANCE.onPageStart(HnTrackingConstant.Companion.getHOME_RANK(), HnTracking.INSTANCE.getRandomStr());
        Log.i("OkHttp", "not a tracking line");
        // Robolectric has no logcat process, so the lines logged so far are fed to LogcatManager's
        // listener by hand.
        logcat();
        RecyclerView list = track.findViewById(R.id.rvTrackLog);
        // runUntil polls for up to 3000 ms, because the fed line may reach the adapter after this
        // call returns.
        assertTrue(host.runUntil(() -> list.getAdapter().getItemCount() == 1, 3000));
        host.click(track.findViewById(R.id.ib_log_down));
        // Clean empties the adapter at once, with no wait. Save then closes the window, as the
        // null lookup after it shows.
        host.click(track.findViewById(R.id.iv_log_clean));
        assertEquals(0, list.getAdapter().getItemCount());
        host.click(track.findViewById(R.id.iv_log_save));
        assertNull(window(R.id.rvTrackLog));
    }

    @Test
    public void pushWindow_listsPushesAndCleans() {
        host.click(window(R.id.tv_debug_push).findViewById(R.id.tv_debug_push));
        View push = window(R.id.rv_push_list);
        // The push is posted on the default EventBus. host.step() lets the push window's
        // subscriber add it before the adapter is counted.
        EventBus.getDefault().post(new PushBean("{\"type\":\"red_envelope_coming\"}", "12:00:00"));
        host.step();
        RecyclerView list = push.findViewById(R.id.rv_push_list);
        assertEquals(1, list.getAdapter().getItemCount());
        host.click(push.findViewById(R.id.iv_log_clean));
        assertEquals(0, list.getAdapter().getItemCount());
        host.click(push.findViewById(R.id.iv_log_close));
        assertNull(window(R.id.rv_push_list));
    }

    @Test
    public void memoryWindow_showsTheHeapEveryTwoSeconds() {
        host.click(window(R.id.tv_debug_cache).findViewById(R.id.tv_debug_cache));
        TextView memory = window(R.id.tvNowMemoryInfo).findViewById(R.id.tvNowMemoryInfo);
        // A 3000 ms wait covers one two-second refresh with margin.
        assertTrue(host.runUntil(() -> memory.getText().toString().startsWith("最大分配内存："), 3000));
        // The label is cleared and awaited again, which shows that it is rewritten on a timer and
        // not set once.
        memory.setText("");
        assertTrue(host.runUntil(() -> memory.getText().toString().startsWith("最大分配内存："), 3000));
    }

    @Test
    public void bubble_minimisesThePushWindowAndBringsItBack() {
        host.click(window(R.id.tv_debug_push).findViewById(R.id.tv_debug_push));
        // The down arrow minimises the push window into the bubble that holds ivExpand. Tapping
        // the bubble brings the list window back.
        host.click(window(R.id.rv_push_list).findViewById(R.id.iv_log_down));
        assertNull(window(R.id.rv_push_list));
        host.click(window(R.id.ivExpand).findViewById(R.id.ivExpand));
        assertNotNull(window(R.id.rv_push_list));
    }

    /** The overlay window holding a view with this id, if one is shown. */
    static View window(int id) {
        // Scans every view the shadow window manager holds and returns the first whose tree
        // contains the id. It returns null when no view does.
        ShadowWindowManagerImpl wm = Shadow.extract(AppHost.app().getSystemService(Context.WINDOW_SERVICE));
        for (View v : wm.getViews()) {
            if (v.findViewById(id) != null) {
                return v;
            }
        }
        return null;
    }

    /** Plays the device's logcat: this process's lines so far, in `logcat -v threadtime` form, to LogcatManager's reader. */
    private static void logcat() {
        try {
            // Reads LogcatManager's private static sListener by reflection. If the field is
            // renamed, the catch below fails the test.
            java.lang.reflect.Field f = LogcatManager.class.getDeclaredField("sListener");
            f.setAccessible(true);
            LogcatManager.Listener listener = (LogcatManager.Listener) f.get(null);
            // Indexed by ShadowLog's item type, which holds android.util.Log priorities, with two
            // placeholders filling indexes 0 and 1. For example, type 4 (Log.INFO) picks 'I'.
            String levels = "??VDIWEFA";
            for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
                // Each line is built in the threadtime layout, with this process's id as both pid
                // and tid, so LogcatInfo.create gets a line of this process.
                listener.onReceiveLog(LogcatInfo.create(String.format("08-01 12:00:00.000  %d  %d %c %s: %s",
                        android.os.Process.myPid(), android.os.Process.myPid(), levels.charAt(item.type), item.tag, item.msg)));
            }
        } catch (ReflectiveOperationException e) {
            // A reflection failure becomes a test error instead of a silent skip.
            throw new IllegalStateException(e);
        }
    }
}
