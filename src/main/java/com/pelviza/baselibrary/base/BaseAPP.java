/*
 * Creates one ActivityCollectorLC when the application starts and registers it to receive activity
 * lifecycle callbacks.
 */
package com.pelviza.baselibrary.base;

import android.app.Application;

import com.pelviza.baselibrary.activitylifecallbacks.ActivityCollectorLC;

/**
 * 全局持有ActivityCollectorLC这个引用
 */

public class BaseAPP extends Application {
    /**
     * Static so any code can reach the single instance, but it stays null until onCreate has run.
     */
    public static ActivityCollectorLC activityCollectorLC;

    @Override
    public void onCreate() {
        super.onCreate();
        activityCollectorLC = new ActivityCollectorLC();
        registerActivityLifecycleCallbacks(activityCollectorLC);
    }
}
