/*
 * Reads this app's version name from PackageManager using the context's own package name.
 */
package com.garrilor.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用信息工具类
 */
public class AppUtils {

    private AppUtils() {
    }

    /**
     * 获取当前应用的版本名称，读取失败时返回null
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A lookup failure is only logged, and the method falls through to return null.
            e.printStackTrace();
        }
        return null;
    }
}
