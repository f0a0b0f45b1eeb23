/*
 * Stand-in for MPAndroidChart: short labels for large numbers with k (thousand), m (million),
 * b (billion) and t (trillion), e.g. 1500 is "1.5k" and 2000000 is "2m". Values under 1000 keep
 * up to two decimals.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

import java.text.DecimalFormat;

public class LargeValueFormatter implements IAxisValueFormatter {

    private static final String[] SUFFIX = new String[] {"", "k", "m", "b", "t"};

    private final DecimalFormat mSmallFormat = new DecimalFormat("###,##0.##");
    private final DecimalFormat mLargeFormat = new DecimalFormat("##0.#");

    public LargeValueFormatter() {
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return makePretty(value);
    }

    private String makePretty(double number) {
        double abs = Math.abs(number);
        if (abs < 1000) {
            return mSmallFormat.format(number);
        }
        int index = 0;
        while (abs >= 1000 && index < SUFFIX.length - 1) {
            abs /= 1000;
            number /= 1000;
            index++;
        }
        return mLargeFormat.format(number) + SUFFIX[index];
    }
}
