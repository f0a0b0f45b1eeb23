/*
 * Builds an ECharts option with three gauge series: a large central 0–1 gauge labelled BOD/COD
 * that shows po4, a left 0–7 gauge that shows bod, and a right 0–1 gauge that shows anm. Every
 * length and font size is given in millimetres and converted to pixels for the device, so the
 * gauges scale with the screen. The left gauge's radius is converted with AutoSizeUtils.mm2px, and
 * every other size with ScreenUtils.mm2px.
 */
package com.brinotia.v30.utils;

import android.content.Context;

import com.github.abel533.echarts.Title;
import com.github.abel533.echarts.axis.AxisLine;
import com.github.abel533.echarts.axis.AxisTick;
import com.github.abel533.echarts.axis.SplitLine;
import com.github.abel533.echarts.code.FontWeight;
import com.github.abel533.echarts.code.SeriesType;
import com.github.abel533.echarts.json.GsonOption;
import com.github.abel533.echarts.series.Gauge;
import com.github.abel533.echarts.series.gauge.Detail;
import com.github.abel533.echarts.style.LineStyle;
import com.github.abel533.echarts.style.TextStyle;
import com.garrilor.common.utils.ScreenUtils;

import java.util.HashMap;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class EchartOptionUtil {
    /**
     * 生成图表
     *
     * @param context
     * @param bod
     * @param anm
     * @param po4
     * @return
     */
    public static GsonOption buildOption(Context context, float bod, float anm, float po4) {
        // Each map becomes the single data item of its gauge: the value key sets the needle and
        // the name key sets the title under it. Values are not clamped, so an input above a
        // gauge's max is passed through as given.
        HashMap<Object, Object> map = new HashMap<Object, Object>();
        map.put("value", po4);
        map.put("name", "BOD/COD");
        // The side gauges get an empty name, so only the central gauge shows a title.
        HashMap<Object, Object> map2 = new HashMap<Object, Object>();
        map2.put("value", bod);
        map2.put("name", "");
        HashMap<Object, Object> map3 = new HashMap<Object, Object>();
        map3.put("value", anm);
        map3.put("name", "");
        // Series order is central, left, right, and all three share z 3.
        GsonOption option = new GsonOption();
        // Worked ticks: the central gauge splits 0–1 into 10 steps of 0.1, the left splits 0–7
        // into 7 steps of 1, and the right splits 0–1 into 5 steps of 0.2. The central gauge keeps
        // ECharts' default centre and angles. The left sits at 16%, 60% and ends at 45 degrees;
        // the right sits at 84%, 60% and runs from 135 to -45 degrees. With the default start
        // angle of 225, each side gauge therefore sweeps 180 degrees. Axis colours set to auto
        // follow the gauge's own band colours.
        option.series(
                new Gauge()
                        .type(SeriesType.gauge)
                        .z(3)
                        .min(0)
                        .max(1)
                        .splitNumber(10)
                        .radius(ScreenUtils.mm2px(context, 80))
                        .axisLine(new AxisLine().lineStyle(new LineStyle()
                                .width(ScreenUtils.mm2px(context, 10))))
                        .axisTick(new AxisTick().length(ScreenUtils.mm2px(context, 14))
                                .lineStyle(new LineStyle().color("auto")))
                        .splitLine(new SplitLine().length(ScreenUtils.mm2px(context, 18))
                                .lineStyle(new LineStyle().color("auto")))
                        .axisLabel(new com.github.abel533.echarts.Label().color("auto")
                                .textStyle(new TextStyle().fontSize(ScreenUtils.mm2px(context, 5))))
                        .title(new Title().textStyle(new TextStyle().fontSize(ScreenUtils.mm2px(context, 10))
                                .fontWeight(FontWeight.bolder)))
                        .detail(new Detail().textStyle(new TextStyle().fontWeight(FontWeight.bolder)
                                .fontSize(ScreenUtils.mm2px(context, 13))))
                        .data(map),
                new Gauge()
                        .type(SeriesType.gauge)
                        .z(3)
                        .min(0)
                        .max(7)
                        .splitNumber(7)
                        .radius(AutoSizeUtils.mm2px(context, 50))
                        .center("16%", "60%")
                        .endAngle(45)
                        .axisLine(new AxisLine().lineStyle(new LineStyle()
                                .width(ScreenUtils.mm2px(context, 8))))
                        .axisTick(new AxisTick().length(ScreenUtils.mm2px(context, 10))
                                .lineStyle(new LineStyle().color("auto")))
                        .splitLine(new SplitLine().length(ScreenUtils.mm2px(context, 12))
                                .lineStyle(new LineStyle().color("auto")))
                        .axisLabel(new com.github.abel533.echarts.Label().color("auto")
                                .textStyle(new TextStyle().fontSize(ScreenUtils.mm2px(context, 5))))
                        .title(new Title().textStyle(new TextStyle().fontSize(ScreenUtils.mm2px(context, 10))
                                .fontWeight(FontWeight.bolder)))
                        .detail(new Detail().textStyle(new TextStyle().fontWeight(FontWeight.bolder)
                                .fontSize(ScreenUtils.mm2px(context, 10))))
                        .data(map2),
                new Gauge()
                        .type(SeriesType.gauge)
                        .z(3)
                        .min(0)
                        .max(1)
                        .splitNumber(5)
                        .radius(ScreenUtils.mm2px(context, 50))
                        .center("84%", "60%")
                        .startAngle(135)
                        .endAngle(-45)
                        .axisLine(new AxisLine().lineStyle(new LineStyle()
                                .width(ScreenUtils.mm2px(context, 8))))
                        .axisTick(new AxisTick().length(ScreenUtils.mm2px(context, 10))
                                .lineStyle(new LineStyle().color("auto")))
                        .splitLine(new SplitLine().length(ScreenUtils.mm2px(context, 12))
                                .lineStyle(new LineStyle().color("auto")))
                        .axisLabel(new com.github.abel533.echarts.Label().color("auto")
                                .textStyle(new TextStyle().fontSize(ScreenUtils.mm2px(context, 5))))
                        .title(new Title().textStyle(new TextStyle().fontSize(ScreenUtils.mm2px(context, 10))
                                .fontWeight(FontWeight.bolder)))
                        .detail(new Detail().textStyle(new TextStyle().fontWeight(FontWeight.bolder)
                                .fontSize(ScreenUtils.mm2px(context, 10))))
                        .data(map3)
        );
        return option;
    }
}
