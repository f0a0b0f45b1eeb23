/*
 * A LineChart subclass with fixed styling. The constructor sets chart-level options and a marker
 * view. Each setData call clears the chart, styles every data set from a cycling colour palette,
 * configures the legend and axes, and hands the data to the base class. It then extends the x-axis
 * maximum by one unit and resets zoom. Legend and axis styling is therefore reapplied on every
 * data load rather than once at construction.
 */
package com.brinotia.v30.models.analysis.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.DefaultValueFormatter;
import com.github.mikephil.charting.formatter.LargeValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.garrilor.chartlibrary.LineChart;
import com.garrilor.chartlibrary.LineMarkView;
import com.brinotia.v30.R;

import java.util.List;

/**
 *  电力   LineChart
 */
public class PowerLineChart extends LineChart {
    //折线图
    private int textColor = Color.parseColor("#69758f");
    /**
     * Ten colours; data set i uses mColors[i % 10], so the eleventh set repeats the first colour.
     */
    private String[] mColors = new String[]{
            "#9F6AFF", "#5EC6D3",
            "#F867B0", "#F8E7B8", "#FD99D4",
            "#51B6FD", "#A0F4FF", "#FE9A69",
            "#FD9E51", "#936CAF"
    };

    /**
     * Assigned before initChart runs, because the marker view is built from it.
     */
    private Context c;

    public PowerLineChart(Context context) {
        this(context, null);
    }

    public PowerLineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PowerLineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.c = context;
        initChart();
    }

    /**
     * set datasets properties
     */
    public void initDataSet(LineData data) {
        // Null data skips styling; setData still goes on and passes null to the base class.
        if (data == null) return;
        List<ILineDataSet> listDataSet = data.getDataSets();
        for (int i = 0; i < listDataSet.size(); i++) {
            // Each set is cast to LineDataSet, so any other ILineDataSet implementation throws
            // ClassCastException here.
            LineDataSet dataSet = (LineDataSet) listDataSet.get(i);
            dataSet.setDrawValues(false);
            dataSet.setDrawCircles(true);
            dataSet.setCircleRadius(2f);
            // Circles and line share the same palette colour, so each series reads as one colour.
            dataSet.setCircleColor(Color.parseColor(mColors[i % mColors.length]));
            dataSet.setDrawCircleHole(false);
            dataSet.setLineWidth(2f);
            dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            dataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
            dataSet.setColor(Color.parseColor(mColors[i % mColors.length]));
            // Two decimal places, applied even though value drawing is turned off above.
            dataSet.setValueFormatter(new DefaultValueFormatter(2));
        }
    }

    private void initChart() {
        setDescription(null);
        setNoDataText("暂无数据");
        setDrawBorders(false);
        setDoubleTapToZoomEnabled(false);
        setKeepPositionOnRotation(true);
        LineMarkView mv = new LineMarkView(c, R.layout.layout_line_markview);
        setMarker(mv);
        setHardwareAccelerationEnabled(true);
    }

    private void initLegend() {
        Legend l = getLegend();
        l.setTextColor(textColor);
        l.setTextSize(9f);
        l.setForm(Legend.LegendForm.LINE);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        //图例距X轴的距离
        l.setYOffset(0f);
        //允许多行显示图例
        l.setWordWrapEnabled(true);
        //图例内容是否在图内显示
        l.setDrawInside(true);

    }

    private void initAxis() {
        XAxis xAxis = getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        xAxis.setTextColor(textColor);
        xAxis.setAxisLineColor(textColor);
        xAxis.setAxisLineWidth(1.5f);
        xAxis.setTextSize(8f);

        YAxis rightYAxis = getAxisRight();
        rightYAxis.setEnabled(false);

        YAxis yAxis = getAxisLeft();
        yAxis.setDrawGridLines(false);
        yAxis.setTextColor(textColor);
        // Left-axis labels are kept at least 0.5 apart.
        yAxis.setGranularity(0.5f);
        yAxis.setAxisLineWidth(1.5f);
        // The left axis is pinned to start at 0.
        yAxis.setAxisMinimum(0f);
        yAxis.setAxisLineColor(textColor);
        // LargeValueFormatter shortens big numbers with magnitude suffixes.
        yAxis.setValueFormatter(new LargeValueFormatter());
    }

    @Override
    public void setData(LineData data) {
        // Clears previous data. Resetting the x maximum drops the +1 set on the last call, so it
        // does not grow with each load.
        clear();
        getXAxis().resetAxisMaximum();
        initDataSet(data);
        initLegend();
        initAxis();
        super.setData(data);
        //X轴最大值加1
        getXAxis().setAxisMaximum(getXAxis().getAxisMaximum() + 1f);
        // Resets any zoom or pan from earlier data.
        fitScreen();
    }


}
