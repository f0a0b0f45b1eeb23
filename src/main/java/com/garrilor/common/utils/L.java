/*
 * Thin wrappers over android.util.Log: the one-argument d and e log under the tag "L", while
 * e(tag, msg) uses the caller's tag.
 */
package com.garrilor.common.utils;

import android.util.Log;

/**
 * 日志工具类，输出到android.util.Log；单参数的方法使用默认TAG
 */
public class L {

    private L() {
    }

    private static final String TAG = "L";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
