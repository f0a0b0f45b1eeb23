package com.garrilor.chartlibrary;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Pie chart base for the app's styled pie charts (PowerPieChart); the MPAndroidChart PieChart.
 */
public class PieChart extends com.github.mikephil.charting.charts.PieChart {

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
