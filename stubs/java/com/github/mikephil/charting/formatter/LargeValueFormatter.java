/*
 * Stands for MPAndroidChart's LargeValueFormatter: short labels for large numbers with k
 * (thousand), m (million), b (billion) and t (trillion), e.g. 1500 is "1.5k" and 2000000 is "2m";
 * up to two decimals are kept.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

import java.text.DecimalFormat;

public class LargeValueFormatter implements IAxisValueFormatter {

    private static final String[] SUFFIX = new String[] {"", "k", "m", "b", "t"};

    private final DecimalFormat mFormat = new DecimalFormat("0.##");

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        double number = value;
        int index = 0;
        while (Math.abs(number) >= 1000 && index < SUFFIX.length - 1) {
            number /= 1000;
            index++;
        }
        return mFormat.format(number) + SUFFIX[index];
    }
}
