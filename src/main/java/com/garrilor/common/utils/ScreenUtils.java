/*
 * Converts dp and millimetres to pixels with the context's current display metrics, truncating the
 * result toward zero.
 */
package com.garrilor.common.utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * 单位转换工具类，按当前屏幕的显示参数换算成像素
 */
public class ScreenUtils {

    private ScreenUtils() {
    }

    /**
     * dp转px
     */
    public static int dp2px(Context context, float dpVal) {
        // Example: at density 3, 1.5dp gives 4.5, which is truncated to 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpVal, context.getResources().getDisplayMetrics());
    }

    /**
     * 毫米转px
     */
    public static int mm2px(Context context, float mmVal) {
        // Millimetres use the horizontal dpi: px = mm * xdpi / 25.4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM,
                mmVal, context.getResources().getDisplayMetrics());
    }
}
