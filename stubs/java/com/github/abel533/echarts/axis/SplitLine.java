/*
 * Stand-in for the project's lib_echarts copy of ECharts Java's gauge SplitLine: the served
 * com.github.abel533:ECharts jar has no length, which EchartOptionUtil sets. This class comes
 * first on the class path and is serialised by GsonOption like the jar's own.
 */
package com.github.abel533.echarts.axis;

import com.github.abel533.echarts.style.LineStyle;

import java.io.Serializable;

public class SplitLine implements Serializable {
    private Object length;
    private LineStyle lineStyle;

    /** Length of the split lines, in pixels or as a percentage string. */
    public SplitLine length(Object length) {
        this.length = length;
        return this;
    }

    public SplitLine lineStyle(LineStyle lineStyle) {
        this.lineStyle = lineStyle;
        return this;
    }
}
