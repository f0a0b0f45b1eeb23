/*
 * A PieChart subclass whose look is fixed at construction: percent values, no hole, touch
 * rotation, a marker and a right-top legend drawn inside the chart. setData wraps the given
 * entries in a single PieDataSet with a ten-colour palette, which the library cycles when there
 * are more slices than colours, then clears highlights and redraws.
 */
package com.brinotia.v30.models.analysis.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.garrilor.chartlibrary.LineMarkView;
import com.garrilor.chartlibrary.PieChart;
import com.brinotia.v30.R;

import java.util.ArrayList;
import java.util.List;

public class PowerPieChart extends PieChart {

    private int textColor = Color.parseColor("#69758f");
    /**
     * Converted to colour ints on every setData call; slice i gets the colour at i modulo 10.
     */
    private String[] mColors = new String[]{
            "#9F6AFF", "#5EC6D3",
            "#F867B0", "#F8E7B8", "#FD99D4",
            "#51B6FD", "#A0F4FF", "#FE9A69",
            "#FD9E51", "#936CAF"
    };


    public PowerPieChart(Context context) {
        this(context, null);
    }

    public PowerPieChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initChart runs before initLegend, and both run before any data exists.
     */
    public PowerPieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initChart();
        initLegend();
    }


    private void initChart() {
        setNoDataText("暂无数据");
        // With percent values on, each slice is shown as its share of the total, and
        // PercentFormatter adds the percent sign.
        setUsePercentValues(true);
        getDescription().setEnabled(true);
        setExtraOffsets(5, 5, 5, 10);
        setDragDecelerationFrictionCoef(0.95f);
        setCenterText("");
        // With the hole off, the hole and transparent-circle settings below only take effect if
        // the hole is enabled later.
        setDrawHoleEnabled(false);
        setHoleColor(Color.WHITE);
        setTransparentCircleColor(Color.BLACK);
        setTransparentCircleAlpha(110);
        setHoleRadius(58f);
        setTransparentCircleRadius(61f);
        setDrawCenterText(true);
        setRotationAngle(0);

        // The description stays enabled but is given empty text, so it shows nothing.
        Description des = new Description();
        des.setText("");
        setDescription(des);
        // enable rotation of the chart by touch
        setRotationEnabled(true);
        setHighlightPerTapEnabled(true);
        LineMarkView mv = new LineMarkView(getContext(), R.layout.layout_line_markview);
        setMarker(mv);

        setDrawEntryLabels(false);
        // Runs at construction, before data is set, over 1400 ms.
        animateY(1400, Easing.EasingOption.EaseInOutQuad);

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

    public void setData(List<PieEntry> entries) {
        // The data set label is empty, so the legend entries carry no set title.
        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);

        // add colors
        ArrayList<Integer> colors = new ArrayList<>();

        for (String cl : mColors) colors.add(Color.parseColor(cl));

        dataSet.setColors(colors);
        PieData data = new PieData(dataSet);
        // Set on the PieData, so it applies to every data set it holds.
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(9f);
        data.setValueTextColor(Color.WHITE);


        super.setData(data);
        // undo all highlights
        highlightValues(null);

        invalidate();
    }


}
