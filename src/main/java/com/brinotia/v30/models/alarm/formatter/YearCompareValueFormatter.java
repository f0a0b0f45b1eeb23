/*
 * Labels chart x-axis values as months by truncating the float to an int and appending 月, so 3.7
 * shows as 3月.
 */
package com.brinotia.v30.models.alarm.formatter;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public class YearCompareValueFormatter implements IAxisValueFormatter {
    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return (int) value + "月";
    }
}
