/*
 * Holds a parsed alarm-list response: a numeric code, a message and a list of records whose fields
 * are all strings.
 */
package com.brinotia.v30.models.topmenu.m;

import java.util.List;

public class AbnormalModel {

    public int code;
    public String msg;
    public List<DataBean> data;

    /**
     * One alarm record; AbNormalPresenter hands these to the view unchanged.
     */
    public static class DataBean {

        public String creTime;
        public String cheAlamExtraInfo;
        public String id;
        public String metricName;
        public String factoryId;
        public String startTime;
        public String cheAlamSolveUserName;
        public String cheAlamReason;
        public String factoryName;
        public String cheAlamSolution;
        public String remark;
    }
}
