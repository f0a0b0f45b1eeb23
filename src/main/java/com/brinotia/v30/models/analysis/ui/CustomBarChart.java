/*
 * A BarChart preset built like the line chart. Chart behaviour and a marker are set once at
 * construction. Each setData call restyles the bar sets, legend and axes, loads the data and
 * extends the x axis by one unit. Bar colours cycle through a fixed ten-colour palette by data set
 * index, the left axis starts at zero, and the legend is drawn inside the plot.
 */
package com.brinotia.v30.models.analysis.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.formatter.DefaultValueFormatter;
import com.github.mikephil.charting.formatter.LargeValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.garrilor.chartlibrary.LineMarkView;
import com.brinotia.v30.R;

import java.util.List;

public class CustomBarChart extends BarChart {
    private Context context;

    private int textColor = Color.parseColor("#69758f");
    /**
     * Colours are picked by data set index modulo ten, so the first and eleventh sets share a
     * colour.
     */
    private String[] mColors = new String[]{"#9F6AFF", "#5EC6D3", "#F867B0", "#F8E7B8",
            "#FD99D4", "#51B6FD", "#A0F4FF", "#FE9A69", "#FD9E51", "#936CAF"};

    public CustomBarChart(Context context) {
        this(context, null);
    }

    public CustomBarChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomBarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The context must be set before initChart, which builds the marker view from it.
        this.context = context;
        initChart();
    }

    // Chart initDataSet
    public void initDataSet(BarData barData) {
        List<IBarDataSet> barDataSets = barData.getDataSets();
        for (int i = 0; i < barDataSets.size(); i++) {
            // Each set must be a BarDataSet; any other IBarDataSet type fails the cast.
            BarDataSet barDataSet = (BarDataSet) barDataSets.get(i);
            barDataSet.setDrawValues(false);
            barDataSet.setColor(Color.parseColor(mColors[i % mColors.length]));
            barDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
            barDataSet.setColor(Color.parseColor(mColors[i % mColors.length]));
            barDataSet.setValueFormatter(new DefaultValueFormatter(2));
        }
    }


    /**
     * 初始化chart
     */
    private void initChart() {
        setDescription(null);
        setNoDataText("暂无数据");
        setDrawBorders(false);
        setDoubleTapToZoomEnabled(false);
        /* 在旋转期间保持图表的位置(直到下一个动作发生) */
        setKeepPositionOnRotation(true);
        LineMarkView markerView = new LineMarkView(context, R.layout.layout_line_markview);
        setMarker(markerView);
        setHardwareAccelerationEnabled(true);
    }

    /**
     * 初始化lagend显示样式
     */
    private void initLegend() {
        Legend legend = getLegend();  //设置比例图
        legend.setTextColor(textColor);
        legend.setTextSize(9f);
        legend.setForm(Legend.LegendForm.LINE);  //样式
        legend.setOrientation(Legend.LegendOrientation.VERTICAL);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setYOffset(0f);
        legend.setWordWrapEnabled(true);
        // Unlike the line chart's legend, this one is drawn inside the chart area at the top
        // right, with larger text.
        legend.setDrawInside(true);
    }

    /**
     * 初始化轴
     */
    private void initAxis() {
        /* x轴 */
        XAxis xAxis = getXAxis();
        xAxis.setDrawGridLines(false);   //绘制网格线
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);  //x轴的显示位置：底部
        xAxis.setGranularity(1f);   //禁止放大后x轴标签重绘
        xAxis.setTextColor(textColor);
        xAxis.setAxisLineColor(textColor);
        xAxis.setAxisLineWidth(1.5f);
        xAxis.setTextSize(8f);

        /* y右轴 */
        YAxis yAxisRight = getAxisRight();
        yAxisRight.setEnabled(false);

        /* y左轴 */
        YAxis yAxisLeft = getAxisLeft();
        yAxisLeft.setDrawGridLines(false);  //绘制网格线
        yAxisLeft.setTextColor(textColor);
        yAxisLeft.setGranularity(0.5f);  //设置最小的间隔，防止出现重复相同值
        yAxisLeft.setAxisLineWidth(1.5f);
        // The y axis is pinned to start at zero, so every bar is measured from a common base even
        // when all the values are large.
        yAxisLeft.setAxisMinimum(0f);
        yAxisLeft.setAxisLineColor(textColor);
        yAxisLeft.setValueFormatter(new LargeValueFormatter());
    }

    @Override
    public void setData(BarData data) {
        // Clearing the data and resetting the x maximum first keeps the extra unit from adding up
        // over repeated loads. Styling is applied before super.setData so that the library sees
        // it.
        clear();
        getXAxis().resetAxisMaximum();
        initDataSet(data);
        initLegend();
        initAxis();
        super.setData(data);
        // With bars at x 0 to 4, the recomputed maximum of 4 becomes 5, which leaves room after
        // the last bar; fitScreen then undoes any earlier zoom.
        getXAxis().setAxisMaximum(getXAxis().getAxisMaximum() + 1f);
        fitScreen();
    }
}
