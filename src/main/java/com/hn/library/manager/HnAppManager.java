/*
 * Keeps a process-wide list of open activities in the order they were added, so the most recently
 * added one is treated as the top of the stack. Activities are expected to call addActivity when
 * created. The finish methods call finish() on activities and drop them from the same static list,
 * and exit finishes everything before ending the process. The list is a public static field,
 * shared by every caller whether or not getInstance is used.
 */
package com.hn.library.manager;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * @功能描述:        Activity管理器
 */
public class HnAppManager {
    private static HnAppManager instance;
    /**
     * Starts as an ArrayList; the null checks below replace it with a Stack only if it has been
     * set to null.
     */
    public static List<AppCompatActivity> activitys = new ArrayList<>();

    public static HnAppManager getInstance() {
        if (instance == null) {
            instance = new HnAppManager();
        }
        return instance;
    }

    /**
     * Returns true while at least one activity is still registered.
     */
    public boolean isExit(){
        if(activitys != null && activitys.size() > 0){
            return true;
        }
        return false;
    }

    public int getActivitySize(){
        if(activitys == null){
            activitys = new Stack<>();
        }
        return activitys.size();
    }

    /**
     * 添加activity到stack
     *
     * @param activity
     */
    public void addActivity(AppCompatActivity activity) {
        if (activitys == null) {
            activitys = new Stack<>();
        }
        activitys.add(activity);
    }

    /**
     * 获得栈顶的Activity 获取位于栈顶的Activity 即当前屏幕上的Activity
     * @return
     */
    public AppCompatActivity currentActivity() {
        AppCompatActivity activity = null;
        if (activitys == null || activitys.size() == 0) {
            return activity;
        }
        // The last element is the most recently added activity.
        activity = activitys.get(activitys.size() - 1);
        return activity;
    }

    public List<AppCompatActivity> aaa(){
        // Hands back the live static list itself, so changes the caller makes affect this manager.
        return activitys;
    }

    /**
     * 删除当前activity
     */
    public synchronized void finishActivity() {
        AppCompatActivity activity = currentActivity();
        // Does nothing when the list is empty, because currentActivity then returns null.
        finishActivity(activity);
    }

    /**
     * 删除activity
     *
     * @param activity 要删除的activity
     */
    public synchronized void finishActivity(AppCompatActivity activity) {
        if (activity != null) {
            activity.finish();
            activitys.remove(activity);
        }
    }

    /**
     * 删除第一个为该Class的activity
     *
     * @param cls
     */
    public synchronized void finishActivity(Class<?> cls) {
        // Breaking right after the removal stops the for-each loop before it would advance over
        // the modified list.
        for (AppCompatActivity activity : activitys) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
                break;
            }
        }
    }

    /**
     * finish掉所有的activity
     */
    public synchronized void finishAllActivity() {
        // Walks from newest to oldest, finishing each activity, then empties the list in one step
        // instead of removing entries along the way.
        for (int i = activitys.size() - 1; i >= 0; i--) {
            if (activitys.get(i) != null) {
                activitys.get(i).finish();
            }
        }
        activitys.clear();
    }

    public synchronized void finishOthersActivity(Class<?> cls){
        // Iterating backwards keeps the indices of entries not yet visited valid while
        // finishActivity removes items. Every instance of cls is kept, not just one.
        for (int i = activitys.size() - 1; i >= 0; i--) {
            if (!(activitys.get(i).getClass().equals(cls))){
                finishActivity(activitys.get(i));
            }
        }
    }

    /**
     * 获取该Class的activity对象
     * @param cls
     * @param <T>
     * @return
     */
    public <T extends AppCompatActivity> T getActivity(Class<? extends AppCompatActivity> cls) {
        AppCompatActivity activity = null;
        for (AppCompatActivity a : activitys) {
            // Matches the exact runtime class, so subclasses of cls do not match. The first match
            // in insertion order wins, and null is returned when there is none.
            if (a.getClass().equals(cls)) {
                activity = a;
                break;
            }
        }
        return (T) activity;

    }

    /**
     * 退出应用
     */
    public void exit() {
        try {
            // Finishes all activities first, then ends the process with status 0; status -1 is
            // used only if something throws.
            finishAllActivity();
            System.exit(0);
            android.os.Process.killProcess(android.os.Process.myPid());
        } catch (Exception e) {
            System.exit(-1);
        }
    }
}
