package com.brinotia.v30.models.filldata.m;

import java.util.List;

/**
 * The filled-in values of one submitted form, one name/value pair per item.
 */
public class NewTypeFillRecordBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        //字段说明
        private String name;
        //数据
        private String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }
}
