/*
 * Stands for MPAndroidChart's Utils: sizes given in dp turned into pixels.
 */
package com.github.mikephil.charting.utils;

import android.content.res.Resources;

public final class Utils {

    private Utils() {
    }

    /**
     * dp to pixels with the display density, e.g. 10dp is 20px at density 2.
     */
    public static float convertDpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
