package com.brinotia.v30.models.filldata.m;

import java.util.ArrayList;

/**
 * 巡检填报记录详情
 */
public class InspectRecordDetailResult {
    /**
     * The record's items. The adapter edits them in place, and SPHelper stores them as drafts.
     */
    public ArrayList<DataBean> data;
    /**
     * 审核状态，0 表示未审核
     */
    public int auditFlag;

    public static class DataBean {
        //字段说明
        public String name;
        //数据
        public String value;
        //字段名
        public String column;

        public String getColumn() {
            return column;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
