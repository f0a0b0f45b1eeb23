/*
 * Carries a titled set of data series for the year comparison; each series has a type, name,
 * y-axis index and integer values.
 */
package com.brinotia.v30.models.alarm.m;

import java.util.List;

public class YearAlarmCompareInfoModel {

    public String title;
    public List<Series> series;

    public static class Series {
        public int yAxis;
        public String type;
        public String name;
        public List<Integer> data;
    }
}
