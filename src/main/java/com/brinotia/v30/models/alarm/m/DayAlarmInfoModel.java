/*
 * Carries one day's alarm records, each with a time, goal text and message content.
 */
package com.brinotia.v30.models.alarm.m;

import java.util.List;

public class DayAlarmInfoModel {

    public List<DayAlarmInfo> list;

    public static class DayAlarmInfo {
        public long time;
        public String goalText;
        public String msgContent;
        public int tag = 0;//无意义, 仅在需要被使用的阶段,充当"数据标签"
    }
}
