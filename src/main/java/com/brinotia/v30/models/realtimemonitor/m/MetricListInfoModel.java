/*
 * Holds one metric record: its identifier and name, company, factory and structure codes, unit and
 * type, creator and modifier user ids, modification time, creating department, two integer fields
 * and a current value. Each field is private and has a plain getter and setter with no checks, so
 * any string field may be null. MetricListAdapter reads the name, unit and value to fill a row. It
 * carries the same fields as ParamListBean, but through accessors instead of public fields.
 */
package com.brinotia.v30.models.realtimemonitor.m;

public class MetricListInfoModel {

    private String metricUid;
    private String metricName;
    private String cmpyCode;
    private String facCode;
    private String structCode;
    private String metricUnit;
    private String metricType;
    private String creUserId;
    private String modUserId;
    /**
     * The modification time is kept as a string as received, with no parsing.
     */
    private String modTime;
    private String creDept;
    /**
     * The two int fields default to 0 when never set, while the string fields default to null.
     */
    private int delFlag;
    private int metricStruct;
    /**
     * The value is kept as a string, which lets MetricListAdapter pass it straight to a TextView
     * with no formatting.
     */
    private String value;

    public String getMetricUid() {
        return metricUid;
    }

    public void setMetricUid(String metricUid) {
        this.metricUid = metricUid;
    }

    public String getMetricName() {
        return metricName;
    }

    public void setMetricName(String metricName) {
        this.metricName = metricName;
    }

    public String getCmpyCode() {
        return cmpyCode;
    }

    public void setCmpyCode(String cmpyCode) {
        this.cmpyCode = cmpyCode;
    }

    public String getFacCode() {
        return facCode;
    }

    public void setFacCode(String facCode) {
        this.facCode = facCode;
    }

    public String getStructCode() {
        return structCode;
    }

    public void setStructCode(String structCode) {
        this.structCode = structCode;
    }

    public String getMetricUnit() {
        return metricUnit;
    }

    public void setMetricUnit(String metricUnit) {
        this.metricUnit = metricUnit;
    }

    public String getMetricType() {
        return metricType;
    }

    public void setMetricType(String metricType) {
        this.metricType = metricType;
    }

    public String getCreUserId() {
        return creUserId;
    }

    public void setCreUserId(String creUserId) {
        this.creUserId = creUserId;
    }

    public String getModUserId() {
        return modUserId;
    }

    public void setModUserId(String modUserId) {
        this.modUserId = modUserId;
    }

    public String getModTime() {
        return modTime;
    }

    public void setModTime(String modTime) {
        this.modTime = modTime;
    }

    public String getCreDept() {
        return creDept;
    }

    public void setCreDept(String creDept) {
        this.creDept = creDept;
    }

    public int getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(int delFlag) {
        this.delFlag = delFlag;
    }

    public int getMetricStruct() {
        return metricStruct;
    }

    public void setMetricStruct(int metricStruct) {
        this.metricStruct = metricStruct;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
