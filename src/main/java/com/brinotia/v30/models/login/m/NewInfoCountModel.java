/*
 * Response holder carrying a code, a message and two count values.
 */
package com.brinotia.v30.models.login.m;

public class NewInfoCountModel {

    public int code;
    public DataBean data;
    public String msg;

    public static class DataBean {

        public int alarmCounts;
        public int counts;

    }
}
