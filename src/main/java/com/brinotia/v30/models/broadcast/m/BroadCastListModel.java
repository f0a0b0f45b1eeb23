/*
 * Parsed page of broadcast records: a code, a message and entries that each carry an id, owner,
 * alarm text, int status and alarm time.
 */
package com.brinotia.v30.models.broadcast.m;

import java.util.List;

public class BroadCastListModel {

    public int code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {

        public String record_id;
        public String record_owner;
        public String record_alarm_context;
        public int record_status;
        public String record_alarm_time;
    }
}
