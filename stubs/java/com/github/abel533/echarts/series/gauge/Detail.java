/*
 * Stand-in for the project's lib_echarts copy of ECharts Java's gauge Detail: the served
 * com.github.abel533:ECharts jar's textStyle has no chained setter, which EchartOptionUtil calls.
 * This class comes first on the class path and is serialised by GsonOption like the jar's own.
 */
package com.github.abel533.echarts.series.gauge;

import com.github.abel533.echarts.style.TextStyle;

import java.io.Serializable;

public class Detail implements Serializable {
    private TextStyle textStyle;

    public Detail textStyle(TextStyle textStyle) {
        this.textStyle = textStyle;
        return this;
    }
}
