/*
 * Response holder carrying a code, a message and two time strings.
 */
package com.brinotia.v30.models.login.m;

public class NewTimeModel {

    public int code;
    public DataBean data;
    public String msg;

    public static class DataBean {

        public String msNewTime;
        public String tzNewTime;
    }
}
