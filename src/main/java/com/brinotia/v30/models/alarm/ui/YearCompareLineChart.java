/*
 * A line chart set up for the yearly comparison. Construction applies chart-wide settings such as
 * the no-data text and the tap marker. Each setData call clears the chart, styles the data sets,
 * legend and axes again, then loads the data and widens the x-axis by one unit. Line colours come
 * from a fixed palette by data set index.
 */
package com.brinotia.v30.models.alarm.ui;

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

public class YearCompareLineChart extends LineChart{
    private int textColor = Color.parseColor("#546a79");
    private Context c;
    /**
     * Indexed by data set position; eight-digit entries carry an alpha byte first, as
     * Color.parseColor reads #AARRGGBB. initDataSet needs at most ten data sets, one colour each.
     */
    private String[] mColors = new String[]{
            "#fc4c7a", "#59c2e6", "#F867B0", "#F8E7B8", "#56FD99D4", "#5651B6FD",
            "#56A0F4FF", "#56FE9A69", "#56FD9E51", "#56936CAF"
    };

    public YearCompareLineChart(Context context) {
        this(context, null);
    }

    public YearCompareLineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YearCompareLineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        c = context;
        initChart();
    }

    /**
     * Every set is styled the same way except colour: set i gets mColors[i] for both its line and
     * its dots. Values are not drawn, and lines are smoothed as cubic curves on the left axis.
     * Each set must be a LineDataSet, since it is cast.
     */
    public void initDataSet(LineData lineData) {
        List<ILineDataSet> dataSets = lineData.getDataSets();
        for (int i = 0; i < dataSets.size(); i++) {
            LineDataSet dataSet = (LineDataSet) dataSets.get(i);
            dataSet.setDrawValues(false);
            dataSet.setDrawCircles(true);
            dataSet.setCircleRadius(2f);
            dataSet.setCircleColor(Color.parseColor(mColors[i]));
            dataSet.setDrawCircleHole(false);
            dataSet.setLineWidth(2f);
            dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            dataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
            dataSet.setColor(Color.parseColor(mColors[i]));
            dataSet.setValueFormatter(new DefaultValueFormatter(2));
        }
    }

    private void initChart() {
        setDescription(null);
        setNoDataText("暂无数据");
        setDrawBorders(false);
        setDoubleTapToZoomEnabled(false);
        setKeepPositionOnRotation(true);
        setMarker(new LineMarkView(c, R.layout.layout_line_markview));
        setHardwareAccelerationEnabled(true);
    }

    private void initLegend() {
        Legend legend = getLegend();
        legend.setTextColor(textColor);
        legend.setTextSize(5f);
        legend.setForm(Legend.LegendForm.LINE);
        legend.setOrientation(Legend.LegendOrientation.VERTICAL);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setYOffset(0f);
        legend.setWordWrapEnabled(true);
        legend.setDrawInside(true);
    }

    private void initAxis() {
        XAxis xAxis = getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);//设置最小值,防止例如有12.5这样类型的值显示
        xAxis.setTextColor(textColor);
        xAxis.setAxisLineColor(textColor);
        xAxis.setAxisLineWidth(1.5f);
        xAxis.setTextSize(8f);

        getAxisRight().setEnabled(false);

        YAxis left = getAxisLeft();
        left.setDrawGridLines(false);
        left.setTextColor(textColor);
        // Steps of 0.5 keep left-axis labels at whole or half values; LargeValueFormatter shortens
        // big numbers, e.g. 1500 becomes 1.5k.
        left.setGranularity(0.5f);
        left.setAxisLineWidth(1.5f);
        left.setAxisLineColor(textColor);
        left.setValueFormatter(new LargeValueFormatter());
    }

    @Override
    public void setData(LineData lineData) {
        // Clearing first and resetting the x maximum drops any limit left from a previous call, so
        // the +1 below is not stacked on an old maximum.
        clear();
        getXAxis().resetAxisMaximum();
        initDataSet(lineData);
        initLegend();
        initAxis();
        super.setData(lineData);
        // Once the data has set the axis range, one extra unit leaves room after the last point;
        // e.g. twelve months ending at 12 get a maximum of 13.
        getXAxis().setAxisMaximum(getXAxis().getAxisMaximum() + 1);
        fitScreen();
    }
}
