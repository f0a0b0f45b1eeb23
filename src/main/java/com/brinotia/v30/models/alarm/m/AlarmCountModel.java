/*
 * Holds the day, month and year alarm totals, kept as strings.
 */
package com.brinotia.v30.models.alarm.m;

public class AlarmCountModel {
    public String dayCount;
    public String monthCount;
    public String yearCount;
}
