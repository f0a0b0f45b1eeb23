/*
 * Line chart view that gives whatever data it receives one fixed look. The constructor sets the
 * chart-wide options once. Each setData call then clears the old data, styles every data set by
 * its position, reapplies the legend and axis settings, hands the data to the base chart and
 * widens the x range by one unit. Callers only need setData; the init methods share nothing but
 * the text colour and the palette.
 */
package com.brinotia.v30.models.curve.ui;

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

public class CurveLineChart extends LineChart {

    private Context c;
    private int textColor = Color.parseColor("#69758f");
    /**
     * Palette indexed by data-set position in initDataSet, so each set needs an entry here;
     * Color.parseColor reads the eight-digit entries as an alpha byte followed by RGB.
     */
    private String[] mColors = new String[] {"#9F6AFF", "#5EC6D3", "#F867B0", "#F8E7B8", "#56FD99D4", "#5651B6FD", "#56A0F4FF", "#56FE9A69", "#56FD9E51", "#56936CAF"};

    public CurveLineChart(Context context) {
        this(context, null);
    }

    public CurveLineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CurveLineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Must be assigned before initChart, which passes it to the marker view.
        this.c = context;
        initChart();
    }

    /**
     * Styles the sets in place before they reach the chart. Every set must really be a LineDataSet
     * or the cast fails. Set i gets colour mColors[i] for both its line and its dots, so three
     * sets use the first three palette entries.
     */
    public void initDataSet(LineData lineData){
        List<ILineDataSet> dataSets = lineData.getDataSets();
        for (int i = 0; i < dataSets.size(); i++) {
            LineDataSet dataSet = (LineDataSet) dataSets.get(i);
            dataSet.setDrawValues(false);
            dataSet.setDrawCircles(true);
            //设置折线点的大小
            dataSet.setCircleRadius(2f);
            //设置折线点的颜色
            dataSet.setCircleColor(Color.parseColor(mColors[i]));
            //节点不绘制空心（实心点）
            dataSet.setDrawCircleHole(false);
            //折线宽度
            dataSet.setLineWidth(2f);
            //设置应该如何在从一个值到下一个值的区间中绘制连接线。
            //（线性，贝塞尔，阶梯）
            dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            dataSet.setAxisDependency(YAxis.AxisDependency.LEFT);

            dataSet.setColor(Color.parseColor(mColors[i]));

            // Two decimal places, used only if value labels are switched back on, since they are
            // turned off above.
            dataSet.setValueFormatter(new DefaultValueFormatter(2));
        }
    }

    /**
     * Options that do not depend on the data, so the constructor applies them once.
     */
    private void initChart(){
        setDescription(null);
        setNoDataText("暂无数据");
        setDrawBorders(false);
        //开启和关闭双击缩放功能。默认未开启
        setDoubleTapToZoomEnabled(false);
        setKeepPositionOnRotation(true);//旋转（防丢失）
        setMarker(new LineMarkView(c, R.layout.layout_line_markview));
        //硬件加速将使用GPU渲染（提高性能）
        setHardwareAccelerationEnabled(true);
    }

    /**
     * Runs on every setData; it sets the same values each time, so repeating it changes nothing.
     */
    private void initLegend(){
        // 图例样式设置
        Legend legend = getLegend();
        legend.setTextColor(textColor);
        legend.setTextSize(5f);
        legend.setForm(Legend.LegendForm.LINE);
        legend.setOrientation(Legend.LegendOrientation.VERTICAL);
        // 图例在报表中的水平对齐方式
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        //图例在报表中的垂直对齐方式
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setYOffset(0f);
        //图例是否换行（适用于垂直方向）。否则，超出部分省略
        legend.setWordWrapEnabled(true);
        //图标水平方向是否在图表区域内（适用于垂直方向）
        legend.setDrawInside(true);
    }

    /**
     * Also runs on every setData with the same fixed values.
     */
    private void initAxis(){
        // X轴设置
        XAxis xAxis = getXAxis();
        //不绘制网格线
        xAxis.setDrawGridLines(false);
        //X轴放到底部
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //两个位置之间的最小间隔
        xAxis.setGranularity(1f);
        xAxis.setTextColor(textColor);
        xAxis.setAxisLineColor(textColor);
        xAxis.setAxisLineWidth(1.5f);
        xAxis.setTextSize(8f);

        // Y轴设置
        YAxis axisLeft = getAxisRight();
        axisLeft.setEnabled(false);
        axisLeft = getAxisLeft();
        //不在轴上绘制格线
        axisLeft.setDrawGridLines(false);
        //Y轴数据文字颜色
        axisLeft.setTextColor(textColor);
        //两个刻度之间的最小间隔
        axisLeft.setGranularity(0.5f);
        axisLeft.setAxisLineWidth(1.5f);
        axisLeft.setAxisLineColor(textColor);
        //改变文字格式LargeValueFormatter
        axisLeft.setValueFormatter(new LargeValueFormatter());
    }

    @Override
    public void setData(LineData lineData) {
        //在设置数据前  清除上次的数据
        clear();
        // Drops the custom maximum from the previous call so the base chart recomputes it from the
        // new data; without this the +1 padding would pile up on each reload.
        getXAxis().resetAxisMaximum();
        // Styling has to happen before super.setData so the first draw already uses it.
        initDataSet(lineData);
        initLegend();
        initAxis();
        // The base call recomputes the axis ranges from the data, so the maximum read on the next
        // line reflects it: x values 0..23 give 23, which is padded to 24 so the last point is not
        // drawn on the edge.
        super.setData(lineData);
        //解决显示不完问题
        getXAxis().setAxisMaximum(getXAxis().getAxisMaximum() + 1);
        // Resets any zoom or pan left over from the previous data.
        fitScreen();
    }
}
