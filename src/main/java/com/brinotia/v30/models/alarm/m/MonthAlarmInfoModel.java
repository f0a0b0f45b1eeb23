/*
 * Carries the list of alarm times for a month, each kept as a string.
 */
package com.brinotia.v30.models.alarm.m;

import java.util.List;

public class MonthAlarmInfoModel {

    public List<AlarmTime> list;

    public static class AlarmTime {
        public String time;
    }
}
