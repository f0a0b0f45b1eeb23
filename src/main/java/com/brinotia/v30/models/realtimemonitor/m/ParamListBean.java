/*
 * Holds the same metric fields as MetricListInfoModel, but as public fields without accessors;
 * unset strings are null and unset ints are 0.
 */
package com.brinotia.v30.models.realtimemonitor.m;

public class ParamListBean {

    public String metricUid;
    public String metricName;
    public String cmpyCode;
    public String facCode;
    public String structCode;
    public String metricUnit;
    public String metricType;
    public String creUserId;
    public String modUserId;
    public String modTime;
    public String creDept;
    public int delFlag;
    public int metricStruct;
    public String value;
}
