/*
 * Holds a code, a message and a list of message-record rows, each keeping id, time, content and
 * name as strings.
 */
package com.brinotia.v30.models.warning.m;

import java.util.List;

public class MessageRecordListModel {


    public int code;
    public String msg;
    public List<DataBean> data;


    public static class DataBean {

        public String record_id;
        public String record_alarm_time;
        public String record_alarm_context;
        public String record_recname;
    }
}
