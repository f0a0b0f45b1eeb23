/*
 * Builds the same three-gauge layout as the millimetre-based builder: po4 on a central 0–1 gauge
 * labelled BOD/COD, bod on a left 0–7 gauge and anm on a right 0–1 gauge. Here every radius, line
 * width, tick length and font size is a fixed number rather than one converted from millimetres on
 * the device. The gauges also sit lower: the centre gauge at 50%, 60% and both side gauges at 70%
 * of the height instead of 60%.
 */
package com.brinotia.v30.utils;

import android.content.Context;

import com.github.abel533.echarts.Title;
import com.github.abel533.echarts.axis.AxisLine;
import com.github.abel533.echarts.axis.AxisTick;
import com.github.abel533.echarts.axis.SplitLine;
import com.github.abel533.echarts.code.FontWeight;
import com.github.abel533.echarts.json.GsonOption;
import com.github.abel533.echarts.series.Gauge;
import com.github.abel533.echarts.series.gauge.Detail;
import com.github.abel533.echarts.style.LineStyle;
import com.github.abel533.echarts.style.TextStyle;

import java.util.HashMap;

public class EchartOptionUtil2 {
    /**
     * 生成图表
     *
     * @param context
     * @param bod
     * @param anm
     * @param po4
     * @return
     */
    public static GsonOption buildGaugeOption(Context context, float bod, float anm, float po4) {
        // Each map is one data item: value drives the needle and name is the title, which is left
        // empty on the two side gauges.
        HashMap<Object, Object> map = new HashMap<Object, Object>();
        map.put("value", po4);
        map.put("name", "BOD/COD");
        HashMap<Object, Object> map2 = new HashMap<Object, Object>();
        map2.put("value", bod);
        map2.put("name", "");
        HashMap<Object, Object> map3 = new HashMap<Object, Object>();
        map3.put("value", anm);
        map3.put("name", "");
        // Series order is central, left, right, and all three share z 3.
        GsonOption option = new GsonOption();
        // Worked ticks: 10 splits on 0–1 give steps of 0.1 on the central gauge, 7 splits on 0–7
        // give steps of 1 on the left, and 5 splits on 0–1 give steps of 0.2 on the right. A
        // radius of 80 for the centre against 50 for the sides makes the central gauge the
        // largest. The left gauge ends at 45 degrees and the right runs from 135 to -45, each a
        // half circle given ECharts' default start angle of 225.
        option.series(
                new Gauge()
                        .z(3)
                        .min(0)
                        .max(1)
                        .splitNumber(10)
                        .center("50%", "60%")
                        .radius(80)
                        .axisLine(new AxisLine().lineStyle(new LineStyle()
                                .width(10)))
                        .axisTick(new AxisTick().length(14)
                                .lineStyle(new LineStyle().color("auto")))
                        .splitLine(new SplitLine().length(18)
                                .lineStyle(new LineStyle().color("auto")))
                        .axisLabel(new com.github.abel533.echarts.Label().color("auto")
                                .textStyle(new TextStyle().fontSize(5)))
                        .title(new Title().textStyle(new TextStyle().fontSize(10)
                                .fontWeight(FontWeight.bolder)))
                        .detail(new Detail().textStyle(new TextStyle().fontWeight(FontWeight.bolder)
                                .fontSize(13)))
                        .data(map),
                new Gauge()
                        .z(3)
                        .min(0)
                        .max(7)
                        .splitNumber(7)
                        .radius(50)
                        .center("16%", "70%")
                        .endAngle(45)
                        .axisLine(new AxisLine().lineStyle(new LineStyle()
                                .width(8)))
                        .axisTick(new AxisTick().length(10)
                                .lineStyle(new LineStyle().color("auto")))
                        .splitLine(new SplitLine().length(12)
                                .lineStyle(new LineStyle().color("auto")))
                        .axisLabel(new com.github.abel533.echarts.Label().color("auto")
                                .textStyle(new TextStyle().fontSize(5)))
                        .title(new Title().textStyle(new TextStyle().fontSize(10)
                                .fontWeight(FontWeight.bolder)))
                        .detail(new Detail().textStyle(new TextStyle().fontWeight(FontWeight.bolder)
                                .fontSize(10)))
                        .data(map2),
                new Gauge()
                        .z(3)
                        .min(0)
                        .max(1)
                        .splitNumber(5)
                        .radius(50)
                        .center("84%", "70%")
                        .startAngle(135)
                        .endAngle(-45)
                        .axisLine(new AxisLine().lineStyle(new LineStyle()
                                .width(8)))
                        .axisTick(new AxisTick().length(10)
                                .lineStyle(new LineStyle().color("auto")))
                        .splitLine(new SplitLine().length(12)
                                .lineStyle(new LineStyle().color("auto")))
                        .axisLabel(new com.github.abel533.echarts.Label().color("auto")
                                .textStyle(new TextStyle().fontSize(5)))
                        .title(new Title().textStyle(new TextStyle().fontSize(10)
                                .fontWeight(FontWeight.bolder)))
                        .detail(new Detail().textStyle(new TextStyle().fontWeight(FontWeight.bolder)
                                .fontSize(10)))
                        .data(map3)
        );
        // Nothing is clamped, so an input above a gauge's max is passed through unchanged.
        return option;
    }
}
