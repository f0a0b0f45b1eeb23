/*
 * A LineChart preset with one fixed look. Construction sets chart-wide behaviour and a marker.
 * Each setData call restyles the data sets, legend and axes before the data goes to the library.
 * Line colours come from a palette of ten that repeats by data set index, and after each load the
 * x axis is extended one unit past the data.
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
 * 通用样式的折线图
 */

public class CleanLineChart extends LineChart{
    private Context context;
    private int textColor = Color.parseColor("#69758f");
    /**
     * The palette is indexed by data set position modulo its length, so the eleventh set (index
     * 10) gets the first colour again.
     */
    private String[] mColors = new String[]{"#9F6AFF", "#5EC6D3", "#F867B0","#F8E7B8",
            "#FD99D4","#51B6FD","#A0F4FF","#FE9A69","#FD9E51","#936CAF"};

    public CleanLineChart(Context context) {
        this(context, null);
    }

    public CleanLineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CleanLineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The context is stored before initChart runs, because initChart builds the marker view
        // from it.
        this.context = context;
        initChart();
    }

    public void initDataSet(LineData lineData){
        List<ILineDataSet> lineDataSets = lineData.getDataSets();
        for(int i = 0; i < lineDataSets.size(); i++){
            // Every data set must be a LineDataSet, because the cast throws ClassCastException for
            // any other ILineDataSet type.
            LineDataSet lineDataSet = (LineDataSet)lineDataSets.get(i);
            lineDataSet.setDrawValues(false);
            lineDataSet.setDrawCircles(true);
            lineDataSet.setCircleRadius(2f);
            lineDataSet.setCircleColor(Color.parseColor(mColors[i % mColors.length]));
            lineDataSet.setDrawCircleHole(false);
            lineDataSet.setLineWidth(2f);
            // Cubic Bezier mode draws smoothed curves through the points instead of straight
            // segments.
            lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
            lineDataSet.setColor(Color.parseColor(mColors[i % mColors.length]));
            lineDataSet.setValueFormatter(new DefaultValueFormatter(2));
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
        // The marker is linked back to this chart and then installed as the popup for highlighted
        // values.
        LineMarkView markerView = new LineMarkView(context, R.layout.layout_line_markview);
        markerView.setChartView(this);
        setMarker(markerView);
        setHardwareAccelerationEnabled(true);
    }

    /**
     * 初始化lagend显示样式
     */
    private void initLegend() {
        Legend legend = getLegend();  //设置比例图
        legend.setTextColor(textColor);
        legend.setTextSize(5f);
        legend.setForm(Legend.LegendForm.LINE);  //样式
        legend.setOrientation(Legend.LegendOrientation.VERTICAL);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setYOffset(0f);
        legend.setWordWrapEnabled(true);
        legend.setDrawInside(false);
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
        // The right axis is hidden because initDataSet binds every set to the left axis.
        yAxisRight.setEnabled(false);

        /* y左轴 */
        YAxis yAxisLeft = getAxisLeft();
        yAxisLeft.setDrawGridLines(false);  //绘制网格线
        yAxisLeft.setTextColor(textColor);
        yAxisLeft.setGranularity(0.5f);  //设置最小的间隔，防止出现重复相同值
        yAxisLeft.setAxisLineWidth(1.5f);
        yAxisLeft.setAxisLineColor(textColor);
        yAxisLeft.setValueFormatter(new LargeValueFormatter());
    }

    /**
     * 设置数据
     */
    @Override
    public void setData(LineData data) {
        // The order matters. The old data is cleared and the x maximum is reset so that it is
        // recomputed from the new data instead of keeping the previous value plus one. The sets
        // are styled before super.setData, so the library lays them out with these settings.
        clear();
        getXAxis().resetAxisMaximum();
        initDataSet(data);
        initLegend();
        initAxis();
        super.setData(data);
        // After super.setData has computed the axis range from the data, one unit is added, so x
        // values 0 to 6 give a maximum of 7. fitScreen then removes any zoom or pan left over from
        // earlier data.
        getXAxis().setAxisMaximum(getXAxis().getAxisMaximum() + 1f);
        fitScreen();
    }
}
