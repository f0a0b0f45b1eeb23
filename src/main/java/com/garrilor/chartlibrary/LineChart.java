package com.garrilor.chartlibrary;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Line chart base for the app's styled charts (CleanLineChart, CurveLineChart, PowerLineChart,
 * YearCompareLineChart). It is the MPAndroidChart LineChart, so LineMarkView recognises it and
 * lists every data set at the highlighted position.
 */
public class LineChart extends com.github.mikephil.charting.charts.LineChart {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
