/*
 * Carries the year's warning entries for the ranking, each a text with its count.
 */
package com.brinotia.v30.models.alarm.m;

import java.util.List;

public class YearAlarmPankInfoModel {
    public List<WarningInfo> list;

    public static class WarningInfo {
        public int warningCount;
        public String warningText;
    }
}
