/*
 * Boots the app process: onCreate stores the static instance, gives WebView a per-process data
 * directory on Android 9 and later, and registers foreground tracking. Routing, image loading,
 * SVGA, IM and four dispatched init tasks start only when the stored "first_agree_urle" preference
 * is true. The same preference gates the memory callbacks, so the image caches are only touched
 * after they may have been set up. The ANR watchdog is started whatever that preference says, but
 * it only runs with debug logging on a test server. MultiDex is installed in attachBaseContext,
 * which runs before onCreate.
 */
package com.bellenor.live;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

import androidx.multidex.MultiDex;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.core.PluginRouteRegister;
import com.alibaba.android.arouter.routes.ARouter$$Providers$$app;
import com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi;
import com.alibaba.android.arouter.routes.ARouter$$Root$$app;
import com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi;
import com.bumptech.glide.Glide;
import com.opensource.svgaplayer.SVGAParser;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.hn.library.HnBaseApplication;
import com.hn.library.config.NetConstant;
import com.hn.library.control.HnUserControl;
import com.hn.library.fresco.FrescoExtKt;
import com.hn.library.fresco.FrescoInit;
import com.hn.library.im.HnImInit;
import com.hn.library.launchstarter.TaskDispatcher;
import com.hn.library.utils.HnLogUtils;
import com.hn.library.utils.HnPrefUtils;
import com.hn.library.utils.anr.ANRError;
import com.hn.library.utils.anr.ANRWatchDog;
import com.hn.library.writelog.HnWriteLogSDCard;
import com.orhanobut.hawk.Hawk;
import com.bellenor.live.foreground.ForegroundCallbacks;
import com.bellenor.live.task.InitBuglyTask;
import com.bellenor.live.task.InitMiitTask;
import com.bellenor.live.task.InitPushTask;
import com.bellenor.live.task.InitUMTask;
import com.bellenor.live.track.HnUncaughtExceptionHandler;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

public class HnApplication extends HnBaseApplication {
    /**
     * Set first thing in onCreate. getAppContext dereferences it, so calling that before onCreate
     * throws NullPointerException.
     */
    public static HnApplication application;
    private final String PackageName = "com.wanyou.chat.app";

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        // From API 28, several processes of one app may not share a WebView data directory, so
        // each process uses its own name as the suffix. The call throws if a WebView was already
        // used in this process, and any failure is swallowed so startup goes on.
        if (Build.VERSION.SDK_INT >= 28) {
            String processName = getProcessName();
            try {
                WebView.setDataDirectorySuffix(processName);
            } catch (Throwable e) {
            }
        }
        // Registered before the agreement check, so foreground tracking runs even when the rest of
        // the setup is skipped.
        ForegroundCallbacks.init(this);
        // When this flag is false at launch, only foreground tracking and the ANR watchdog are set
        // up. initImAndOpenInstall is public, so it can be run later once the flag changes.
        if (HnPrefUtils.getBoolean("first_agree_urle", false)) {
            // Network setup comes first, ahead of the IM start and the dispatched tasks that
            // follow.
            initOkGo();
            initImAndOpenInstall();
            synchronizedInitOther();
        }
        initAnrDog();
    }

    /**
     * 初始化阿里ARouter路由
     */
    private void initArouter() {
        // Hawk storage is set up here with a log interceptor that discards every message. Because
        // it sits in this method, it shares the same agreement gate.
        Hawk.init(getApplicationContext())
                .setLogInterceptor(message -> {
                })
                .build();
        if (HnLogUtils.LOG_DEBUG) { // 这两行必须写在init之前，否则这些配置在init结速后将失效
            ARouter.openLog();     // 打印日志
            ARouter.openDebug();   // 开启调试模式(如果在InstantRun模式下运行，必须开启调试模式! 线上版本需要关闭,否则有安全风险)
        }
        // Root tables and provider tables of the app and arouterapi modules are registered as two
        // separate pairs, both before ARouter.init runs.
        PluginRouteRegister.register(new ARouter$$Root$$app(), new ARouter$$Root$$arouterapi());
        PluginRouteRegister.register(new ARouter$$Providers$$app(), new ARouter$$Providers$$arouterapi());
        ARouter.init(this); // 尽可能早，推荐在Application中初始化
    }

    private void initAnrDog() {
        // Both the debug log switch and the test-server switch must be true. With logging off, the
        // watchdog is never created.
        if (HnLogUtils.LOG_DEBUG && NetConstant.SERVER_IS_TEST) {
            // 3000 ms is how long the main thread may block before a report. Ignoring the debugger
            // means pauses at breakpoints still count. Only the main thread's stack is reported.
            new ANRWatchDog(3000)
                    .setIgnoreDebugger(true)
                    .setReportMainThreadOnly()
                    .setANRListener(new ANRWatchDog.ANRListener() {
                        @Override
                        public void onAppNotResponding(ANRError e) {
                            HnLogUtils.e("", "ANRWatchDog ------------------------------------------------> ");
                            // The cause's stack frames are joined with CRLF, so the same text goes
                            // both to logcat and to the SD-card log.
                            StringBuilder sbError = new StringBuilder();
                            StackTraceElement[] sts = e.getCause().getStackTrace();
                            for (int i = 0; i < sts.length; i++) {
                                sbError.append(sts[i].toString());
                                sbError.append("\r\n");
                            }
                            HnLogUtils.e("", "ANRWatchDog ---> ANR出现：" + e.getMessage());
                            HnLogUtils.e("", "ANRWatchDog ---> ANR出现：" + e.getCause().getMessage());
                            HnLogUtils.e("", "ANRWatchDog ---> ANR出现：" + sbError.toString());
                            // The entry's title carries the current user id. Its body is the ANR
                            // message, the cause message and the joined stack, each on its own
                            // line.
                            HnWriteLogSDCard.writeLog("ANR出现 userId：" + HnUserControl.getInstance().getUserId(),
                                    e.getMessage() + "\r\n" + e.getCause().getMessage() + "\r\n" + sbError.toString());
                            HnLogUtils.e("", "ANRWatchDog ------------------------------------------------> ");
                        }
                    })
                    .start();
        }
    }

    private void initUncaughtHandler() {
        HnUncaughtExceptionHandler.getInstance().init(this);
        HnUncaughtExceptionHandler.getInstance().start();
    }

    /**
     * Runs Hawk and routing setup, then Fresco with the shared pipeline config, then the shared
     * SVGA parser, and finally the IM start, in that order.
     */
    public void initImAndOpenInstall() {
        initArouter();
        initFresco();
        SVGAParser.Companion.shareParser().init(this);
        HnImInit.start(this);
    }

    /**
     * All four tasks are queued on one dispatcher instance created after TaskDispatcher.init.
     * await is called on that same instance right after start, holding onCreate at that point for
     * as long as the dispatcher makes it wait.
     */
    private void synchronizedInitOther() {
        //初始化任务分发器
        TaskDispatcher.init(this);
        //初始化TaskDispatcher实例
        TaskDispatcher dispatcher = TaskDispatcher.createInstance();
        dispatcher.addTask(new InitUMTask())
                .addTask(new InitBuglyTask())
                .addTask(new InitMiitTask())
                .addTask(new InitPushTask())
                .start();
        dispatcher.await();
    }

    private void initFresco() {
        Fresco.initialize(this, FrescoInit.getImagePipelineConfig(this));
    }

    /*
        关闭反射弹窗   作用：使用反射调用系统API的时候代码不报错，但是会弹窗
    */
    private void disableAPIDialog() {
        // 9.0 以下直接返回
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        try {
            Class clazz = Class.forName("android.app.ActivityThread");
            Method currentActivityThread = clazz.getDeclaredMethod("currentActivityThread");
            currentActivityThread.setAccessible(true);
            Object activityThread = currentActivityThread.invoke(null);
            Field mHiddenApiWarningShown = clazz.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
        }
    }

    private boolean shouldInit() {
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext, so it comes before onCreate and before any class from a
        // secondary dex is needed. On runtimes with native multidex it does nothing.
        MultiDex.install(base);
    }

    /**
     * 内存回收
     */
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        try {
            // The flag is checked again because Fresco was only initialised when it was true. The
            // surrounding catch drops any failure from cache clearing.
            if (!HnPrefUtils.getBoolean("first_agree_urle", false)) return;
            // 60 is the value of ComponentCallbacks2.TRIM_MEMORY_MODERATE. MODERATE (60) and
            // COMPLETE (80) clear both image caches, while the RUNNING levels (5, 10, 15),
            // UI_HIDDEN (20) and BACKGROUND (40) only reach the super call.
            if (level >= 60) {
                Glide.get(this).clearMemory();
                FrescoExtKt.clearCacheAll();
                // Glide's trim runs after its memory cache was already cleared and gets the
                // original level.
                Glide.get(this).trimMemory(level);
            }
        } catch (Exception e) {
        }

    }


    @Override
    public void onLowMemory() {
        super.onLowMemory();
        try {
            if (!HnPrefUtils.getBoolean("first_agree_urle", false)) return;
            // Same clearing as a high trim level, but without Glide's trimMemory step.
            Glide.get(this).clearMemory();
            FrescoExtKt.clearCacheAll();
        } catch (Exception e) {
        }
    }

    public static boolean aliFaceInitStatus = false;

    /**
     * Returns the application context of the stored instance rather than the instance itself.
     */
    public static Context getAppContext() {
        return application.getApplicationContext();
    }
}
