/*
 * Holds one key and value pair from an inspection record's details, both set once by the
 * constructor.
 */
package com.brinotia.v30.models.filldata.m;

/**
 * 巡检信息记录详情实体类
 */

public class InspectRecordDetailBean {
    public String key;
    public String value;

    public InspectRecordDetailBean(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
