/*
 * Parsed task-alarm reply: a code, a message and records that each hold an alarm text and a time
 * string.
 */
package com.brinotia.v30.models.topmenu.m;

import java.util.List;

public class TaskModel {

    public int code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {

        public String record_alarm_context;
        public String record_alarm_time;
    }
}
