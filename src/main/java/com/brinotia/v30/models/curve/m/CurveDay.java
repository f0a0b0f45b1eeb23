/*
 * Holds one response for a range of days: x-axis labels plus named lines, each with its y-values.
 */
package com.brinotia.v30.models.curve.m;

import java.util.List;

/**
 * 日曲线
 */

public class CurveDay
{

    public List<Lines> lines;
    public List<String> xValue;

    public static class Lines
    {

        public String name;
        public List<Float> yValue;
    }
}
