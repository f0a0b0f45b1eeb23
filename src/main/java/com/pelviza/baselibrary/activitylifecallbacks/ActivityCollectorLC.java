/*
 * Keeps ActivityCollector in step with the live activities through lifecycle callbacks: each
 * created activity is added and each destroyed one is removed, while the remaining callbacks do
 * nothing. These callbacks only run once this object is registered with the Application.
 */
package com.pelviza.baselibrary.activitylifecallbacks;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.garrilor.common.utils.ActivityCollector;

/**
 * 通过Activity生命周期回调把每个Activity登记到ActivityCollector：
 * 创建时加入，销毁时移除，这样ActivityCollector.finish()能关闭所有存活的界面
 */
public class ActivityCollectorLC implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        ActivityCollector.addActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Without this removal the collector would keep holding activities that have already been
        // destroyed.
        ActivityCollector.removeActivity(activity);
    }
}
