package com.brinotia.v30.models.filldata.m;

import java.util.List;

/**
 * Fill menu reply. Code 200 means success; each entry names a fill category and its table.
 */
public class FillDataListBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        /**
         * The category's table, passed on as the report name.
         */
        private String attr6;

        public String getName() {
            return name;
        }

        public String getAttr6() {
            return attr6;
        }
    }
}
