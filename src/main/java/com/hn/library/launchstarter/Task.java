/*
 * An abstract unit of start-up work whose overridable hooks tell TaskDispatcher where to run it,
 * whether await() waits for it and what name to log. mContext is read from TaskDispatcher when the
 * task is constructed, so a task created before TaskDispatcher.init holds null.
 */
package com.hn.library.launchstarter;

import android.content.Context;

/**
 * 启动任务基类：交给TaskDispatcher执行。
 * 默认在后台线程池中运行；runOnMainThread()返回true时在主线程（start()内）直接运行。
 * needWait()返回true时，TaskDispatcher.await()会等它执行完（有超时）。
 */
public abstract class Task implements Runnable {

    /**
     * TaskDispatcher.init传入的Application Context。
     */
    protected final Context mContext = TaskDispatcher.getContext();

    /**
     * 是否必须在主线程执行
     */
    public boolean runOnMainThread() {
        return false;
    }

    /**
     * await()是否需要等待该任务完成
     */
    public boolean needWait() {
        return false;
    }

    /**
     * 任务名，用于日志
     */
    public String getName() {
        return getClass().getSimpleName();
    }

    @Override
    public abstract void run();
}
