/*
 * Keeps a static list of the activities that callers register and unregister. finish closes every
 * activity that is still open and empties the list.
 */
package com.garrilor.common.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 保存所有存活的Activity，用于退出登录等场景一次关闭全部界面
 */
public class ActivityCollector {

    private ActivityCollector() {
    }

    /**
     * An activity added twice appears twice, and each removeActivity call drops one occurrence.
     */
    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 关闭所有已记录的Activity并清空记录
     */
    public static void finish() {
        // 复制一份再遍历，finish期间的回调可能修改原列表
        for (Activity activity : new ArrayList<>(activities)) {
            // Activities already finishing are skipped so finish is not requested twice.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
