/*
 * Field-for-field shape of a fault declaration detail response: rel and status wrap a single
 * DataBean record. Unlike the list rows, this record carries echoImgs and holds receiveUser as a
 * String.
 */
package com.brinotia.v30.models.gzsb.m;

public class DelareDetailModel {

    public DataBean data;
    public boolean rel;
    public int status;

    public static class DataBean {

        public String creCmpy;
        public String creDept;
        public String creTime;
        public String creUserId;
        public int delFlag;
        public String echoImgs;
        public String id;
        public String modTime;
        public String photo;
        public String reason;
        public String receiveUser;
        public String solvedPlan;
        public int status;
        public String time;
        public String title;
        public String troubleMsg;
    }
}
