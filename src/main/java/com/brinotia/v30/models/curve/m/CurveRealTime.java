/*
 * Holds the real-time response as named curves, each a list of points with an integer x and a
 * float y.
 */
package com.brinotia.v30.models.curve.m;

import java.util.List;

/**
 * 实时曲线数据，可包含多条曲线
 */
public class CurveRealTime
{
    public List<Result> result;

    public static class Result
    {
        public List<Values> data;
        public String name;

        public static class Values
        {

            public int x;
            public float y;
        }
    }
}
