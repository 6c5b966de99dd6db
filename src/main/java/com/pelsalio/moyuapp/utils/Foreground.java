/*
 * Tracks whether the app is in the foreground and which activity was resumed last, using one
 * shared instance that init registers as the lifecycle listener. A resume sets foreground at once.
 * A pause schedules a check 500 ms later that clears the flag only if no activity resumed in
 * between, so moving between the app's own activities does not flip it. Nothing is tracked until
 * init has run.
 */
package com.pelsalio.moyuapp.utils;

import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.pelsalio.moyuapp.MyApplication;
import com.socks.library.KLog;

public class Foreground implements Application.ActivityLifecycleCallbacks{

    private static Foreground instance = new Foreground();
    private static String TAG = Foreground.class.getSimpleName();

    /**
     * Delay in milliseconds for the pause check; it must outlast the gap between one activity
     * pausing and the next one resuming.
     */
    private final int CHECK_DELAY = 500;
    private boolean foreground = false;
    private boolean paused = true;
    private Runnable check;

    private Handler handler = new Handler();

    /**
     * Raised in onActivityStarted and lowered in onActivityStopped, so it equals the started
     * activities not yet stopped.
     */
    private int activityNumber = 0;
    private Activity curActivity;

    private Foreground() {
    }

    public static Foreground get() {
        return instance;
    }

    public static void init(Application application) {
        application.registerActivityLifecycleCallbacks(instance);//初始化生命周期监听
    }

    //添加一个获取当前活动activity的方法：
    public Activity getCurActivity(){
        return curActivity;
    }

    public String getCurActivityClassName(){
        if(curActivity != null){
            return curActivity.getClass().getName();
        }
        return "null";
    }

    public boolean isForeground() {
        return foreground;
    }

    /**
     * Returns KeyguardManager's answer on whether input is currently restricted by the lock
     * screen.
     */
    public boolean isLockScreenOn() {
        boolean isLocked;
        KeyguardManager mKeyguardManager = (KeyguardManager) MyApplication.getInstance().getSystemService(Context.KEYGUARD_SERVICE);
        isLocked = mKeyguardManager.inKeyguardRestrictedInputMode();

        if (isLocked) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Each created activity is passed to ActivityTask, keyed by its simple class name.
        ActivityTask.getInstance().add(activity.getClass().getSimpleName(), activity);

        KLog.d(" Created -->> " + activity.getClass().getName());
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        KLog.d(" Destroyed -->> " + activity.getClass().getName());
    }

    // 延迟检查，若期间没有activity恢复则视为已进入后台
    @Override
    public void onActivityPaused(Activity activity) {
        paused = true;
        KLog.d(" Paused -->> " + activity.getClass().getName());

        // Cancelling the earlier check keeps only one pending, so the delay counts from the latest
        // pause.
        if (check != null)
            handler.removeCallbacks(check);

        handler.postDelayed(check = new Runnable() {
            @Override
            public void run() {
                if (foreground && paused) {
                    foreground = false;
                }
            }
        }, CHECK_DELAY);
    }

    @Override
    public void onActivityResumed(Activity activity) {//当一个activity进入onResume时当前的activity肯定是这个activity
        this.curActivity = activity;
        paused = false;
        foreground = true;

        // Removing the pending check stops it clearing foreground after this resume; the paused
        // flag guards the same case if the check already started.
        if (check != null)
            handler.removeCallbacks(check);

        KLog.d(" Resumed -->> " + activity.getClass().getName());
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {//当一个activity进入onStart时堆栈内activity数量加1，如果加1后只有1个那说明这个activity是打开的第一个activity
        activityNumber++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        activityNumber--;
        KLog.d(" Stopped -->> " + activity.getClass().getName());
    }

}
